/*
 * Substitution that replaces each constructor listed in typeParameters with a star projection of
 * its type parameter. It returns null for every other constructor, so those are left
 * unsubstituted.
 */
package types.subst

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

internal class TypeParameterSubstitution(
    val typeParameters: List<TypeConstructor>
) : TypeSubstitutor() {

    override fun get(key: TypeConstructor): TypeProjection? {
        if (typeParameters.contains(key)) {
            // Every listed constructor must belong to a type parameter, or this cast throws.
            val keyDeclarationDescriptor = key.declarationDescriptor as TypeParameterDescriptor
            return TypeUtils.makeStarProjection(keyDeclarationDescriptor)
        }
        return null
    }
}
