package types.subst

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor
import org.jetbrains.kotlin.types.TypeConstructor
import org.jetbrains.kotlin.types.TypeProjection
import org.jetbrains.kotlin.types.TypeUtils

internal class TypeParameterSubstitution(
    val typeParameters: List<TypeConstructor>
) : TypeSubstitutor() {

    /**
     * Each listed type parameter becomes a star projection; any other constructor returns null and
     * is left unsubstituted.
     */
    override fun get(key: TypeConstructor): TypeProjection? {
        if (typeParameters.contains(key)) {
            val keyDeclarationDescriptor = key.declarationDescriptor as TypeParameterDescriptor
            return TypeUtils.makeStarProjection(keyDeclarationDescriptor)
        }
        return null
    }
}
