/*
 * Gives a reflected callable's arity as its count of parameter types.
 */
package app.callables;

import app.reflect.ReflectCallable;

public final class CallableExtensions {
    public static int getArity(ReflectCallable<?> callable) {
        return callable.getParameterTypes().size();
    }
}
