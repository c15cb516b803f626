package model

/**
 * Base of the content models that are told apart by a numeric id.
 */
abstract class BaseModel(open val id: Long = 0) {
    /** The id that tells list items apart, whatever their type. */
    val baseId: Long get() = id
}
