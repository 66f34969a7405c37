/*
 * An immutable set of elements indexed by key. It comes as the empty context, a single element, or
 * a CombinedContext built by plus. Adding a context folds its elements into the base one at a
 * time. Each element replaces any element with the same key, and an interceptor present in the
 * result is placed first in the new CombinedContext.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public interface CoroutineContext {

    public interface Element extends CoroutineContext {
        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        public final class ElementHelpers {
            public static <E extends Element> E get(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with equals, so a single element answers only for its own key.
                if (!Intrinsics.areEqual(element.getKey(), key)) {
                    return null;
                }
                return (E) element;
            }

            public static CoroutineContext minusKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing its own key yields the empty singleton, which callers detect by
                // identity.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }
        }
    }

    public interface Key<E extends Element> {
    }

    public final class PlusHelpers {
        public static CoroutineContext plus(CoroutineContext base, CoroutineContext coroutineContext) {
            Intrinsics.checkNotNullParameter(coroutineContext, "context");
            // Adding the empty context returns base itself.
            if (coroutineContext == EmptyCoroutineContext.INSTANCE) {
                return base;
            }
            // Folding starts from base and feeds each element of the added context to
            // CombineOperation, so an added element wins over a base element with the same key.
            return (CoroutineContext) coroutineContext.fold(base, CombineOperation.INSTANCE);
        }

        /**
         * Adds an element to the accumulated context, keeping any interceptor last.
         */
        public static final class CombineOperation extends Lambda implements Function2 {
            public static final CombineOperation INSTANCE = new CombineOperation();

            public CombineOperation() {
                super(2);
            }

            @Override
            public final Object invoke(Object accArg, Object elementArg) {
                CoroutineContext coroutineContext = (CoroutineContext) accArg;
                Element element = (Element) elementArg;
                Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Any element with this key is dropped first, so the new element replaces it
                // instead of appearing twice.
                CoroutineContext minusKey = coroutineContext.minusKey(element.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                // If nothing else is left, the element alone becomes the new context.
                if (minusKey == emptyCoroutineContext) {
                    return element;
                }
                int keyInit = ContinuationInterceptor.KEY_INIT;
                ContinuationInterceptor.Key key = ContinuationInterceptor.Key.instance;
                ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) minusKey.get(key);
                // With no interceptor present, the element is simply paired with the rest.
                if (continuationInterceptor == null) {
                    return new CombinedContext(element, minusKey);
                }
                CoroutineContext minusKey2 = minusKey.minusKey(key);
                // If only the interceptor remained, it is paired with the element alone.
                if (minusKey2 == emptyCoroutineContext) {
                    return new CombinedContext(continuationInterceptor, element);
                }
                // For acc holding A and interceptor I, adding B makes minusKey2 equal A, giving
                // CombinedContext(I, CombinedContext(B, A)).
                return new CombinedContext(continuationInterceptor, new CombinedContext(element, minusKey2));
            }
        }
    }

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext coroutineContext);

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);
}
