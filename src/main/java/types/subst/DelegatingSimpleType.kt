/*
 * Base for simple types that wrap a delegate and forward its annotations, arguments, member scope,
 * constructor and nullability to it. Refinement refines the delegate and then asks the subclass to
 * wrap the result again through replaceDelegate.
 */
package types.subst

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

abstract class DelegatingSimpleType : SimpleType() {

    abstract val delegate: SimpleType

    override fun getAnnotations() = delegate.annotations

    /**
     * Arguments, member scope and constructor are final, so a subclass cannot make them differ
     * from the delegate's; annotations and nullability stay open to override.
     */
    final override fun getArguments(): List<TypeProjection> = delegate.arguments

    final override fun getMemberScope(): MemberScope = delegate.memberScope

    final override fun getConstructor(): TypeConstructor = delegate.constructor

    override fun isMarkedNullable(): Boolean = delegate.isMarkedNullable

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType {
        val refineType = kotlinTypeRefiner.refineType(delegate) as SimpleType
        return replaceDelegate(refineType)
    }

    /**
     * refine depends on this to rebuild a wrapper of the subclass's kind around the refined
     * delegate.
     */
    abstract fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType
}
