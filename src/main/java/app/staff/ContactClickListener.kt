/*
 * Turns a tap on a staff contact button into an Intent and posts it to the view model's
 * intentEvents. The observer, not the listener, starts the activity. The button's string resource
 * id picks the intent.
 */
package app.staff

import android.content.Intent
import android.net.Uri
import android.view.View
import com.branelor.clevelansc.R

class ContactClickListener(
  private val viewModel: StaffDetailViewModel,
  private val buttonType: Int,
  private val element: String,
  private val holder: StaffButtonAdapter.ButtonViewHolder,
) : View.OnClickListener {

  override fun onClick(v: View?) {
    // Any id other than website or email is treated as a phone number and dialled directly with
    // ACTION_CALL.
    val intent = when (buttonType) {
      R.string.website -> Intent(Intent.ACTION_VIEW, Uri.parse(element)).putExtra("url", element)

      R.string.email -> Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$element")), holder.binding.root.context.getString(R.string.send_staff_member_email))

      else -> Intent(Intent.ACTION_CALL).apply { data = Uri.parse("tel:$element") }
    }

    // postValue may be called off the main thread. If several values are posted before the main
    // thread runs, only the last one is delivered.
    viewModel.intentEvents.postValue(intent)
  }
}
