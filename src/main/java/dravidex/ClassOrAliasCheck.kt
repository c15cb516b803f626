/*
 * Predicate over an unwrapped type, reached through the shared INSTANCE, that reports whether the
 * type's classifier is a type alias or any type parameter.
 */
package dravidex

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

import kotlin.jvm.functions.Function1

import kotlin.jvm.internal.Lambda

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

class ClassOrAliasCheck : Lambda<Boolean>(1), Function1<UnwrappedType, Boolean> {

    override fun invoke(it: UnwrappedType): Boolean {
        val declarationDescriptor: ClassifierDescriptor? = it.constructor.declarationDescriptor
        // A type parameter passes whatever declaration owns it, while a null descriptor or an
        // ordinary class returns false.
        return declarationDescriptor != null && (declarationDescriptor is TypeAliasDescriptor || declarationDescriptor is TypeParameterDescriptor)
    }

    companion object {
        @JvmField
        val INSTANCE = ClassOrAliasCheck()
    }
}
