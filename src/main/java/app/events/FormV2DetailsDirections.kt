/*
 * Navigation action that carries a FormV2 from the forms list to its details screen. Each read of
 * arguments builds a new Bundle under the key "form". Equality and hashing depend only on the
 * form, so two directions with equal forms compare equal.
 */
package app.events

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

class FormV2DetailsDirections(
    val form: FormV2
) : NavDirections {

    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the class, not the instance, and Parcelable wins when FormV2
            // implements both.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                // This branch runs only when FormV2 is neither, so the failure shows when
                // arguments is first read, not at construction.
                throw UnsupportedOperationException(FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FormV2DetailsDirections) {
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
        return "ActionFormsV2ListToFormV2DetailsFragment(" +
                "form=" + form +
                ")"
    }
}
