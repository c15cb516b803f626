package app.type

import com.apollographql.apollo.api.ScalarType

/**
 * The custom GraphQL scalars of the badges API and the Kotlin types they decode to.
 */
enum class CustomType : ScalarType {
    AWSJSON {
        override fun typeName(): String = "AWSJSON"

        // AWSJSON values stay raw JSON strings; they are not parsed into objects.
        override fun className(): String = "kotlin.String"
    }
}
