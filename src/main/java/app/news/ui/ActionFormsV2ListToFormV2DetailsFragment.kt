/*
 * Builds the navigation action from the forms list to the form details screen. It puts the FormV2
 * into a new Bundle under the key "form", stored as Parcelable if the class allows, else as
 * Serializable, and throws otherwise.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(val form: FormV2) : NavDirections {
    override val actionId = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the declared FormV2 class, not the instance, so every read of
            // arguments takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", form as Serializable)
            } else {
                throw UnsupportedOperationException(FormV2::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
