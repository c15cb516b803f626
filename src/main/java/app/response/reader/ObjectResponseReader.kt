/*
 * Reads GraphQL response fields out of one resolved object for Apollo and reports each step to a
 * ResolveDelegate. Each read checks the field's boolean conditions, resolves the raw value and
 * enforces non-null for required fields. It then calls willResolve, a null or scalar notice and
 * didResolve, in that order. Objects are read by a child reader over the nested value that shares
 * the variables, resolver, adapters and delegate.
 */
package app.response.reader

import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.FieldValueResolver
import com.apollographql.apollo.api.internal.ResolveDelegate
import java.math.BigDecimal
import app.json.FieldReader
import app.json.ReaderAdapter

class ObjectResponseReader<R>(
    val operationVariables: Operation.Variables,
    val rootValue: R,
    val fieldValueResolver: FieldValueResolver<R>,
    val scalarTypeAdapters: ScalarTypeAdapters,
    val resolveDelegate: ResolveDelegate<R>
) : FieldReader {

    /**
     * Taken once per reader; every nested reader takes it again from the same variables.
     */
    val variables: Map<String, Any?> = operationVariables.valueMap()

    override fun readString(field: ResponseField): String? {
        // A skipped field returns null with no delegate callbacks and no non-null check, even if
        // required.
        if (shouldSkipField(field)) return null
        val value = fieldValueResolver.valueFor<String>(rootValue, field)
        // Throws before any callback, so the delegate never sees willResolve for a missing
        // required field.
        validateNonNull(field, value)
        resolveDelegate.willResolve(field, operationVariables, value)
        if (value == null) {
            resolveDelegate.didResolveNull()
        } else {
            resolveDelegate.didResolveScalar(value)
        }
        resolveDelegate.didResolve(field, operationVariables)
        return value
    }

    override fun readInteger(field: ResponseField): Int? {
        if (shouldSkipField(field)) return null
        val value = fieldValueResolver.valueFor<BigDecimal>(rootValue, field)
        validateNonNull(field, value)
        resolveDelegate.willResolve(field, operationVariables, value)
        if (value == null) {
            resolveDelegate.didResolveNull()
        } else {
            resolveDelegate.didResolveScalar(value)
        }
        resolveDelegate.didResolve(field, operationVariables)
        // BigDecimal.toInt drops any fraction, so 3.9 becomes 3, and keeps only the low 32 bits of
        // larger values.
        return value?.toInt()
    }

    override fun <T> readValue(field: ResponseField.CustomTypeField): T? {
        if (shouldSkipField(field)) return null
        val value = fieldValueResolver.valueFor<Any>(rootValue, field)
        validateNonNull(field, value)
        resolveDelegate.willResolve(field, operationVariables, value)
        val result: T?
        if (value == null) {
            result = null
            resolveDelegate.didResolveNull()
        } else {
            val adapter = scalarTypeAdapters.adapterFor<Any>(field.scalarType)
            val scalar = CustomTypeValue.fromRawValue(value)
            @Suppress("UNCHECKED_CAST")
            result = adapter.decode(scalar) as T?
            validateNonNull(field, result)
            // The delegate receives the raw value, not the decoded one.
            resolveDelegate.didResolveScalar(value)
        }
        resolveDelegate.didResolve(field, operationVariables)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> readObject(field: ResponseField, block: FieldReader.() -> T): T? {
        // The block runs against the child reader, and its result is returned as T.
        return readNestedObject(field, ReaderAdapter(block)) as T?
    }

    fun readNestedObject(field: ResponseField, objectReader: ReaderAdapter): Any? {
        if (shouldSkipField(field)) return null
        val objectValue = fieldValueResolver.valueFor<R>(rootValue, field)
        validateNonNull(field, objectValue)
        resolveDelegate.willResolve(field, operationVariables, objectValue)
        // The object notices bracket the child reads and are sent even when the value is null.
        resolveDelegate.willResolveObject(field, objectValue)
        val result: Any?
        if (objectValue == null) {
            result = null
            resolveDelegate.didResolveNull()
        } else {
            val reader = ObjectResponseReader(
                operationVariables,
                objectValue,
                fieldValueResolver,
                scalarTypeAdapters,
                resolveDelegate
            )
            result = objectReader.read(reader)
        }
        resolveDelegate.didResolveObject(field, objectValue)
        resolveDelegate.didResolve(field, operationVariables)
        return result
    }

    // A field is skipped when one of its boolean conditions resolves to false.
    fun shouldSkipField(field: ResponseField): Boolean {
        for (type in field.conditions) {
            if (type is ResponseField.BooleanCondition) {
                // For a condition on variable v, {v: false} skips the field, while {v: true}, a
                // null v or a missing v reads it; conditions that are not boolean are ignored.
                @Suppress("UNCHECKED_CAST")
                val variable = (this.variables as Map<String?, Any?>)[type.variableName] as Boolean?
                if (variable != null && !variable) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Shared by all reads; a field marked optional may resolve to null freely.
         */
        fun validateNonNull(field: ResponseField, value: Any?) {
            if (!field.optional && value == null) {
                throw IllegalStateException("corrupted response reader, expected non null value for ${field.fieldName}")
            }
        }
    }
}
