/*
 * Callbacks that decide whether a profile opens for an id and that receive a ready detail sheet.
 */
package app.ui2

import android.content.Context
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet

interface StaffDetailListener {
    fun shouldOpenProfile(context: Context, id: String): Boolean
    fun onDetailSheetReady(sheet: StaffDetailBottomSheet)
}
