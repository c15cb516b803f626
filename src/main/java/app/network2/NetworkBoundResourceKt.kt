/*
 * Wraps a suspending Retrofit call and turns its Response into a result type. getNetworkResource
 * yields a Resource and takes the error message from a JSON error body when there is one, while
 * getResource yields a UiState using only the HTTP status message. Both catch any exception thrown
 * while making the call or reading its response.
 */
package app.network2

import feature.flags.Resource
import feature.flags.UiState
import logging.logError
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Response

/**
 * A successful response returns its body through an unchecked cast to R, so a null body passes
 * through as Success data.
 */
suspend fun <R> getNetworkResource(block: suspend () -> Response<R>): Resource<R> {
    try {
        block().let { response ->
            if (response.isSuccessful) return Resource.Success(response.body() as R)

            val bodyError = response.errorBody()?.charStream()?.readText() ?: ""
            val json = JSONTokener(bodyError).nextValue()

            // Only a top-level JSON object with an error key supplies the message, e.g.
            // {"error":"bad token"} gives message bad token; arrays, plain values or objects
            // without that key fall back to response.message().
            if (json is JSONObject && json.has("error")) {
                return Resource.Error(
                    errorCode = response.code(),
                    message = json["error"].toString(),
                    data = response.body() as R
                )
            }

            return Resource.Error(
                errorCode = response.code(),
                message = response.message(),
                data = response.body() as R
            )
        }
    } catch (ex: Exception) {
        // Exceptions from the call and from parsing the error body both land here, so an error
        // body that JSONTokener cannot parse yields Resource.Exception rather than Resource.Error.
        logError(ex.message.toString())

        return Resource.Exception(message = ex.message ?: "")
    }
}

suspend fun <R> getResource(block: suspend () -> Response<R>): UiState<R> {
    try {
        block().let { response ->

            if (response.isSuccessful) return UiState.Success(data = response.body() as R)

            return UiState.Error(
                errorCode = response.code(),
                message = response.message(),
                data = response.body() as R
            )
        }
    } catch (ex: java.lang.Exception) {
        // Unlike getNetworkResource, exceptions here become UiState.Error with the fixed code
        // 99999 and null data, so callers can only tell them apart from HTTP errors by that code.
        ex.printStackTrace()

        return UiState.Error(
            errorCode = 99999,
            message = ex.message ?: "",
            data = null as R
        )
    }
}
