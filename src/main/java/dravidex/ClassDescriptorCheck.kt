/*
 * Single-argument predicate over an unwrapped type, reached through the shared INSTANCE, that
 * tests whether the type's classifier declaration is owned by a type alias.
 */
package dravidex

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

import kotlin.jvm.functions.Function1

import kotlin.jvm.internal.Lambda

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

class ClassDescriptorCheck : Lambda<Boolean>(1), Function1<UnwrappedType, Boolean> {

    // True when the type's classifier is a type parameter declared by a type alias.
    override fun invoke(it: UnwrappedType): Boolean {
        // Starts false, so a type with no declaration descriptor, or a type parameter declared by
        // a class or function, yields false.
        var isAliasParameter = false
        val declarationDescriptor: ClassifierDescriptor? = it.constructor.declarationDescriptor
        if (declarationDescriptor != null) {
            if (declarationDescriptor is TypeParameterDescriptor && declarationDescriptor.containingDeclaration is TypeAliasDescriptor) {
                isAliasParameter = true
            }
        }
        return isAliasParameter
    }

    companion object {
        /**
         * JvmField exposes INSTANCE as a plain static field, so Java callers reuse one stateless
         * object.
         */
        @JvmField
        val INSTANCE = ClassDescriptorCheck()
    }
}
