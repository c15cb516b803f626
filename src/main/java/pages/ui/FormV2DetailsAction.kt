/*
 * Navigation directions that carry one FormV2 as the "form" argument for the action from the forms
 * list to the form details destination. Equality and hashing depend only on the form, so two
 * actions with equal forms are interchangeable.
 */
package pages.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

class FormV2DetailsAction(
    public val form: FormV2,
) : NavDirections {
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The interface check runs on the class at runtime, and Parcelable is tried first. If
            // FormV2 implements neither interface, reading the arguments throws.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            }
            else {
                throw UnsupportedOperationException(FormV2::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormV2DetailsAction) return false

        if (form != other.form) return false

        return true
    }

    override fun hashCode(): Int = form.hashCode()

    override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
