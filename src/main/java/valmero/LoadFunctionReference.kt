/*
 * Function reference object standing for MemberDeserializer.loadFunction, taking the deserializer
 * as receiver and a ProtoBuf function as argument, shared through INSTANCE.
 */
package valmero

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

import kotlin.jvm.functions.Function2

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class LoadFunctionReference : FunctionReference(2), Function2<MemberDeserializer, ProtoBuf.Function, Any?> {

    override val name: String
        get() = "loadFunction"

    /**
     * Owner, name and JVM signature together identify the referenced member when the reference is
     * inspected through reflection.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    /**
     * The result is typed Any? and is whatever loadFunction returns.
     */
    override fun invoke(memberDeserializer: MemberDeserializer, function: ProtoBuf.Function): Any? {
        return memberDeserializer.loadFunction(function)
    }

    companion object {
        @JvmField
        val INSTANCE = LoadFunctionReference()
    }
}
