/*
 * Carries one FormV2 to the form details destination as a Navigation action. actionId names the
 * transition, and arguments packs the form under the "form" key each time it is read, building a
 * new Bundle on every read. Equality and hash depend only on the form, so two actions holding
 * equal forms compare equal.
 */
package app.forms.ui

import android.os.Bundle
import android.os.Parcelable
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import androidx.navigation.NavDirections
import java.io.Serializable

class FormV2DetailsAction(
    val form: FormV2
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the FormV2 class, not on the instance. Parcelable wins when the class
        // is both, and the exception is thrown only when the type is neither Parcelable nor
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
            result.putParcelable("form", this.form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
            result.putSerializable("form", this.form as Serializable)
        } else {
            throw UnsupportedOperationException(
                FormV2::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override val actionId: Int get() = R.id.action_formsV2List_to_formV2DetailsFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormV2DetailsAction) return false
        return (form == other.form)
    }

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
    }
}
