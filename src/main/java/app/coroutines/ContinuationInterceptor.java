/*
 * A context element that wraps continuations. It is found and removed by its single shared Key
 * instance.
 */
package app.coroutines;

import kotlinx.coroutines.internal.DispatchedContinuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    /**
     * initKey always returns 0.
     */
    int KEY_INIT = initKey();

    static int initKey() {
        return 0;
    }

    public static final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        /**
         * CombineOperation finds and removes the interceptor through this one instance.
         */
        public static final Key instance = new Key();
    }

    DispatchedContinuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);
}
