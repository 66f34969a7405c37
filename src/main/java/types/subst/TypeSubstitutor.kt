/*
 * Builds type substitutions from a constructor and its arguments, and gives subclasses a base
 * keyed by type constructor rather than by full type. createSubstitution uses a constructor-map
 * substitution when the first parameter is reified and an index-based one otherwise. Subclasses
 * implement only get(TypeConstructor), and get(KotlinType) routes through it.
 */
package types.subst

import kotlin.reflect.jvm.internal.impl.types.IndexedParametersSubstitution
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

abstract class TypeSubstitutor() : TypeSubstitution() {

    companion object {
        fun createSubstitution(type: KotlinType): TypeSubstitution = createSubstitution(
            type.constructor,
            type.arguments
        )

        fun createSubstitution(
            typeConstructor: TypeConstructor,
            arguments: List<TypeProjection>
        ): TypeSubstitution {
            val parameters = typeConstructor.parameters
            val parameter = parameters.firstOrNull()
            // Only the first parameter's reified flag is checked, so a later reified parameter on
            // its own does not select the map path.
            if (parameter != null && parameter.isReified) {
                val typeConstructors = typeConstructor.parameters.map { it.typeConstructor }
                // zip stops at the shorter list: with parameters T and U and one argument, only T
                // gets mapped.
                val substItems = typeConstructors.zip(arguments).toMap()
                return TypeConstructorSubstitution.createByConstructorsMap(substItems)
            }

            return IndexedParametersSubstitution(
                parameters.toTypedArray(),
                arguments.toTypedArray(),
                false
            )
        }
    }

    /**
     * Because this is final, lookups by type always go through the constructor, and a type's
     * arguments and nullability never affect the result.
     */
    final override fun get(key: KotlinType): TypeProjection? = this[key.constructor]

    abstract operator fun get(key: TypeConstructor): TypeProjection?
}
