/*
 * A key for a subtype of an element that stores a safe-cast function and the root base key.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topKey;

    public AbstractCoroutineContextKey(CoroutineContext.Key<B> key, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(key, "baseKey");
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // If baseKey is itself such a key, its topKey is reused, so every key in a chain of
        // subtypes shares the same root key.
        this.topKey = key instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey) key).topKey : key;
    }
}
