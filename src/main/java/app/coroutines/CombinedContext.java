/*
 * Holds a context as a chain: get checks the head element, then recurses into rest, and returns
 * the first match. minusKey removes the matching element by rebuilding only the links in front of
 * it. It returns this unchanged when nothing matches, and the bare element when only the head
 * would remain. fold folds rest first and applies the head element last. plus is delegated to
 * PlusHelpers.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

/**
 * The element added last, in front of the rest of the context.
 */
public final class CombinedContext implements CoroutineContext {
    public final Element element;
    public final CoroutineContext rest;

    public CombinedContext(Element element, CoroutineContext rest) {
        this.element = element;
        this.rest = rest;
    }

    @Override
    public final <E extends Element> E get(Key<E> key) {
        E found = element.get(key);
        return found != null ? found : rest.get(key);
    }

    @Override
    public final CoroutineContext minusKey(Key<?> key) {
        if (element.get(key) != null) {
            return rest;
        }
        CoroutineContext newRest = rest.minusKey(key);
        if (newRest == rest) {
            return this;
        }
        return newRest == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(element, newRest);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return PlusHelpers.plus(this, coroutineContext);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return operation.invoke(rest.fold(initial, operation), element);
    }
}
