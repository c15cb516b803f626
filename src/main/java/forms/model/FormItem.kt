/*
 * An id-and-name pair, with a no-argument constructor that fills in default values.
 */
package forms.model

data class FormItem(val id: Long, val name: String) {
    constructor() : this(0L, "")
}
