package feature.flags

/**
 * To deal with ui state in a more generic way, we wrap the data and communication results with a corresponding state:
 * [UiState.Success], [UiState.Error] and [UiState.Loading].
 * **/


/** A generic class that holds a value with its loading status.
 * @param <T>resource data related to the status
 * @param data - data related to this status
 *
 */
sealed class UiState<T>{

    /**
     * Every state carries data, so Loading and Error can keep showing the last value.
     */
    abstract val data: T


    /** CATEGORIES OF RESOURCE STATE **/

    data class Success<T>(
        override val data: T,
        val message: String = "",
        val stringRes: Int   = 0
    ): UiState<T>()

    /**
     * Loading has no message or code, only the data to show meanwhile.
     */
    data class Loading<T>(override val data: T) : UiState<T>()


    /**
     * stringRes 0 means no string resource; message is then the text to show.
     */
    data class Error<T>(
        override val data: T,
        val message: String = "",
        val errorCode: Int = 0,
        val stringRes: Int = 0
    ) : UiState<T>()

}
