/*
 * Describes navigation from the forms list to the form details screen, passing one FormV2 under
 * the key "form" in a fresh Bundle built each time arguments is read.
 */
package app.dining.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(
    val form: FormV2,
) : NavDirections {
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // Parcelable; a type with neither makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(FormV2::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
}
