/*
 * Holds the staff detail sheet's shared state. This covers the selected member and position, the
 * contact buttons, and the intents posted by contact clicks.
 */
package app.staff

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI

class StaffDetailViewModel : ViewModel() {
  val intentEvents = MutableLiveData<Intent>()
  /**
   * The same LiveData object as intentEvents, not a copy.
   */
  val intentEventsAlias: MutableLiveData<Intent> = intentEvents
  /** The same events under the name the sheet's observer uses. */
  val actionIntent: MutableLiveData<Intent> get() = intentEvents
  val selectedStaff = MutableLiveData<StaffMemberUI>()
  val selectedPosition = MutableLiveData<Int>()
  /**
   * Keys are string resource ids such as R.string.email, and values are the matching contact text.
   */
  val buttons = MutableLiveData<HashMap<Int, String>>()
}
