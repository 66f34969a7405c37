package app.reflect;

import app.callables.CallableExtensions;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Represents a generic member that can be called or constructed.
 */
public interface ReflectCallable<M extends Member> {

    /**
     * @return The return type of this [ReflectCallable].
     */
     Type getReturnType();

    /**
     * @return The types of parameters this [ReflectCallable] expects.
     */
     List<Type> getParameterTypes();

    /**
     * @return The corresponding [M] to this [ReflectCallable].
     */
     M getMember();

    /**
     * Calls the corresponding [M] that [ReflectCallable] represents.
     *
     * @param args The parameters to pass to the member when calling it.
     * @return The result when calling upon the member.
     */
    public Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    /**
     * Stores some validation helper functions for [ReflectCallable].
     */
    public static final class CallableValidator {

        /**
         * Throws an exception if the number of [args] is not the
         * same as the arity of [callable]
         */
        public static <M extends Member> void checkArgumentCount(
          ReflectCallable<? extends M> callable, Object[] args
        ) {
            // A null args array throws here, before the arity is compared. An empty array passes
            // only for a zero-arity callable.
            Intrinsics.checkNotNullParameter(args, "args");
            // The count must match exactly. Extra or missing arguments are rejected before any
            // reflective call can fail.
            if (CallableExtensions.getArity(callable) != args.length) {
                // For example, arity 2 with 3 args gives "Callable expects 2 arguments, but 3 were
                // provided."
                throw new IllegalArgumentException("Callable expects " +
                        CallableExtensions.getArity(callable) + " arguments, but " + args.length + " were provided.");
            }
        }
    }
}
