package dravidex

import descriptors.ClassifierDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor

import functions.Function1

import kotlin.jvm.internal.Lambda

import types.UnwrappedType

class ClassOrAliasCheck : Lambda<Boolean>(1), Function1<UnwrappedType, Boolean> {

    /**
     * Broader test: any type alias or any type parameter, whatever declares it, is true; no
     * classifier is false.
     */
    override fun invoke(it: UnwrappedType): Boolean {
        val declarationDescriptor: ClassifierDescriptor? = it.constructor.declarationDescriptor
        return declarationDescriptor != null && (declarationDescriptor is TypeAliasDescriptor || declarationDescriptor is TypeParameterDescriptor)
    }

    companion object {
        @JvmField
        val INSTANCE = ClassOrAliasCheck()
    }
}
