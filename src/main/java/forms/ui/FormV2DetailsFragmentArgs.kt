/*
 * Holds the single required form argument for the form details screen and rebuilds it from a
 * Bundle. Rebuilding fails when the "form" key is absent, when its value is null, or when FormV2
 * is neither Parcelable nor Serializable.
 */
package forms.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

data class FormV2DetailsFragmentArgs(
    val form: FormV2
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormV2DetailsFragmentArgs {
            // The class loader is set before reading so a parcelled FormV2 can be unmarshalled
            // with this app's classes.
            bundle.classLoader = FormV2DetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("form")) {
                if (!Parcelable::class.java.isAssignableFrom(FormV2::class.java) && !Serializable::class.java.isAssignableFrom(
                        FormV2::class.java
                    )
                ) {
                    throw UnsupportedOperationException(FormV2::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Casting to the nullable type lets a stored null reach the explicit check below
                // instead of failing inside the cast.
                val form = bundle["form"] as FormV2?
                val nullable =
                    form ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                return FormV2DetailsFragmentArgs(nullable)
            }
            // Reached only when the bundle has no "form" key at all.
            throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
        }
    }

}
