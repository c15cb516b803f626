/*
 * Describes the step from the forms list to a form's details. The FormV2 travels under the "form"
 * key in a Bundle built afresh each time the arguments are read.
 */
package app.documents.adapters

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
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                    putParcelable("form", this@ActionFormsV2ListToFormV2DetailsFragment.form as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                    putSerializable("form", this@ActionFormsV2ListToFormV2DetailsFragment.form as Serializable)
                } else {
                    // This exception surfaces only when arguments is read, for example during
                    // navigate, and not when the action object is constructed.
                    throw UnsupportedOperationException("${FormV2::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
}
