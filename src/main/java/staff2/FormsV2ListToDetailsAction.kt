/*
 * Navigation directions from the forms list to a form's detail screen. It carries one FormV2, puts
 * it into the argument Bundle under the key "form", and equality, hashing and toString all go by
 * that form alone.
 */
package staff2

import android.os.Bundle
import android.os.Parcelable
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import androidx.navigation.NavDirections
import java.io.Serializable

class FormsV2ListToDetailsAction(
    private val form: FormV2
) : NavDirections {
    override val actionId: Int get() = R.id.action_formsV2List_to_formV2DetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
            result.putParcelable("form", this.form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
            result.putSerializable("form", this.form as Serializable)
        } else {
            throw UnsupportedOperationException(FormV2::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Two actions are equal when their forms are equal, which matches hashCode using only the
     * form's hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormsV2ListToDetailsAction) return false
        if (form != other.form) return false
        return true
    }

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
    }
}
