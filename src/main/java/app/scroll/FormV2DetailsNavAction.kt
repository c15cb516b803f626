/*
 * Navigation directions from the forms list to a form's details screen, carrying one FormV2. The
 * fixed actionId names the route. Each read of arguments packs the form into a new Bundle.
 * Equality and hashing depend on the form alone, so two actions for equal forms compare equal.
 */
package app.scroll

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

class FormV2DetailsNavAction(
    private val form: FormV2,
) : NavDirections {

    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is tested first, so a FormV2 that is both goes in as Parcelable under the
            // key "form". A type that is neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                bundle.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                bundle.putSerializable("form", form as Serializable)
            } else {
                val className = FormV2::class.java.name
                throw UnsupportedOperationException(
                    className + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FormV2DetailsNavAction) {
            return false
        }
        if (form != other.form) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "ActionFormsV2ListToFormV2DetailsFragment(form=" + form + ")"
    }
}
