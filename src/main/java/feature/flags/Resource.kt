package feature.flags

/**
 * To deal with errors in a more generic way, we wrap the data and communication results with a corresponding status:
 * [Resource.Success], [Resource.Error] and [Resource.Exception].
 * **/


/** A generic class that holds a value with its loading status.
 * @param <T>resource data related to the status
 * @param data - data related to this status
 */
abstract class Resource<T> {

    /**
     * Nullable here because Exception may carry no data, while Success and Error always do.
     */
    abstract val data: T?
    abstract val message: String
    /**
     * Success defaults to 0; Exception defaults to 99999 when no code is given.
     */
    abstract val errorCode: Int


    /** CATEGORIES OF RESOURCE STATE **/

    data class Success<T>(
        override val data: T,
        override val errorCode: Int    = 0,
        override val message:   String = ""
    ) : Resource<T>()

    data class Error<T>(
        override val data:      T,
        override var message:   String,
        override var errorCode: Int
    ) : Resource<T>()

    /**
     * Message is required; data defaults to null.
     */
    data class Exception<T>(
        override var errorCode: Int = 99999,
        override val message: String,
        override val data:    T? = null
    ) : Resource<T>()

}
