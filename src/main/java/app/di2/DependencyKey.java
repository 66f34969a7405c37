/*
 * Identifies a dependency by its class together with a qualifier annotation type, so one class can
 * be registered under several qualifiers. Keys built by of carry DefaultQualifier, the marker for
 * an unqualified key. equals, hashCode and toString all use both fields, so keys work as hash-map
 * keys and read clearly in messages.
 */
package app.di2;

import java.lang.annotation.Annotation;

public final class DependencyKey<T> {
    public final Class<? extends Annotation> annotationType;
    public final Class<T> type;

    public DependencyKey(Class<? extends Annotation> annotationType, Class<T> type) {
        this.annotationType = annotationType;
        this.type = type;
    }

    public static <T> DependencyKey<T> of(Class<T> type) {
        return new DependencyKey<T>(DefaultQualifier.class, type);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Only another DependencyKey can be equal, and then both the type and the qualifier
            // must match.
            if (other != null && DependencyKey.class == other.getClass()) {
                DependencyKey<?> otherKey = (DependencyKey<?>) other;

                if (!type.equals(otherKey.type)) {
                    return false;
                } else {
                    return annotationType.equals(otherKey.annotationType);
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = type.hashCode();
        // Combines both fields in the usual 31-multiplier form, which keeps it consistent with
        // equals.
        return 31 * result + annotationType.hashCode();
    }

    @Override
    public final String toString() {
        var type = this.type;
        var annotationType = this.annotationType;
        // An unqualified key prints only the class name, e.g. of(String.class) gives
        // java.lang.String; a qualified key prints @, the annotation's name, a space, then the
        // class name.
        if(annotationType == DefaultQualifier.class) {
            return type.getName();
        } else {
            return '@' + annotationType.getName() + ' ' + type.getName();
        }
    }

    /**
     * Marks a key that has no qualifier annotation.
     */
    public @interface DefaultQualifier {}
}
