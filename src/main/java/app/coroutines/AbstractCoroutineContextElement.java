/*
 * Base for a context element that is also a one-element context. It holds its key, finds or
 * removes itself only by that key, and joins other contexts through the shared plus logic.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
    public final Key<?> key;

    @Override
    public <E extends Element> E get(Key<E> key) {
        // Gives this element only when key equals its own key, otherwise null.
        return CoroutineContext.Element.ElementHelpers.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        // Gives the empty context when the key matches, otherwise this element unchanged.
        return CoroutineContext.Element.ElementHelpers.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return CoroutineContext.PlusHelpers.plus(this, coroutineContext);
    }

    public AbstractCoroutineContextElement(Key<?> key) {
        this.key = key;
    }

    @Override
    public final Key<?> getKey() {
        return this.key;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // A single element folds with exactly one call of operation.
        return operation.invoke(initial, this);
    }
}
