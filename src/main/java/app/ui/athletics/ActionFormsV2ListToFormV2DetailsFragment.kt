/*
 * Navigation action that carries one FormV2 to the form details destination, storing it in the
 * argument Bundle under the key "form".
 */
package app.ui.athletics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(val form: FormV2) : NavDirections {
    override val actionId = R.id.action_formsV2List_to_formV2DetailsFragment

    /**
     * A getter, so each read of arguments builds and returns a new Bundle.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Checked at runtime against the class. Parcelable wins if FormV2 implements both
            // interfaces, and Serializable is the fallback. Any other type throws when the
            // arguments are read.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                bundle.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                bundle.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
}
