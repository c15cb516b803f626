package app.network2

import feature.flags.Resource
import feature.flags.UiState
import logging.logError
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Response

suspend fun <R : Any> getNetworkResource(block: suspend () -> Response<R>): Resource<R> {
    try {
        block().let { response ->
            if (response.isSuccessful) return Resource.Success(response.body())

            val bodyError = response.errorBody()?.charStream()?.readText() ?: ""
            // A non-JSON or empty error body yields a non-object value, or throws into the catch
            // below and becomes Resource.Exception.
            val json = JSONTokener(bodyError).nextValue()

            // The server's "error" field is preferred over the HTTP status message.
            if (json is JSONObject && json.has("error")) {
                return Resource.Error(
                    code = response.code(),
                    message = json["error"].toString(),
                    data = response.body()
                )
            }

            return Resource.Error(
                code = response.code(),
                message = response.message(),
                data = response.body()
            )
        }
    } catch (ex: Exception) {
        logError(ex.message.toString())

        // A null exception message becomes an empty string, so callers always get a non-null
        // message.
        return Resource.Exception(ex.message ?: "")
    }
}

suspend fun <R: Any> getResource(block: suspend () -> Response<R>): UiState<R> {
    try {
        block().let { response ->

            if (response.isSuccessful) return UiState.Success(data = response.body())

            return UiState.Error(
                code = response.code(),
                message = response.message(),
                data = response.body()
            )
        }
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()

        // Exceptions are reported as code 99999, so no HTTP status is reused for them.
        return UiState.Error(
            code = 99999,
            message = ex.message ?: "",
            data = null
        )
    }
}
