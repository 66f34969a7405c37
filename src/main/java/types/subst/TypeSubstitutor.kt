package types.subst

import org.jetbrains.kotlin.types.IndexedParametersSubstitution
import org.jetbrains.kotlin.types.KotlinType
import org.jetbrains.kotlin.types.TypeConstructor
import org.jetbrains.kotlin.types.TypeConstructorSubstitution
import org.jetbrains.kotlin.types.TypeProjection
import org.jetbrains.kotlin.types.TypeSubstitution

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
            // Only the first parameter's isReified decides the path. zip pairs parameters with
            // arguments in order and drops extras when the counts differ.
            if (parameter != null && parameter.isReified) {
                val typeConstructors = typeConstructor.parameters.map { it.typeConstructor }
                val substItems = typeConstructors.zip(arguments).toMap()
                return TypeConstructorSubstitution.createByConstructorsMap(substItems, false)
            }

            // Otherwise arguments are matched to parameters by index.
            return IndexedParametersSubstitution(
                parameters.toTypedArray(),
                arguments.toTypedArray(),
                false
            )
        }
    }

    /**
     * A KotlinType lookup reduces to its constructor, so subclasses implement only the constructor
     * overload.
     */
    final override fun get(key: KotlinType): TypeProjection? = this[key.constructor]

    abstract operator fun get(key: TypeConstructor): TypeProjection?
}
