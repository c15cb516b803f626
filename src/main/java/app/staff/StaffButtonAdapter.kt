/*
 * Shows one contact button per entry of the view model's buttons map. Each entry's key is a string
 * resource id and its value is the contact address or number. When the count is odd, the first
 * button gets a compact 48dp style with its icon at the start. The other buttons are 80dp tall
 * with the icon on top. Each button gets a ContactClickListener that posts the matching intent
 * back through the view model.
 */
package app.staff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.staff.databinding.StaffDetailButtonBinding
import app.ui.AppUtils
import com.branelor.clevelansc.R

class StaffButtonAdapter(
  val viewModel: StaffDetailViewModel,
) : RecyclerView.Adapter<StaffButtonAdapter.ButtonViewHolder>() {

  /**
   * A HashMap, so the button order follows hash iteration, not insertion.
   */
  private val buttonsMap = HashMap<Int, String>()

  /**
   * Copies the map once at construction. Later changes to viewModel.buttons do not reach this
   * adapter.
   */
  init {
    viewModel.buttons.value?.let {
      buttonsMap.putAll(it)
      notifyDataSetChanged()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = StaffDetailButtonBinding.inflate(inflater)
    return ButtonViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return buttonsMap.size
  }

  override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
    // The keys and values views of one HashMap iterate in the same order, so both lookups at one
    // position name the same entry. elementAt walks the map, so each lookup is linear in its size.
    val contactType = buttonsMap.keys.elementAt(position)
    val value = buttonsMap.values.elementAt(position)
    // Example: with 3 buttons, only position 0 takes the compact style.
    val odd = buttonsMap.size % 2 != 0

    val icon = when (contactType) {
      R.string.email -> R.drawable.ic_email
      R.string.website -> R.drawable.ic_website
      else -> R.drawable.ic_call
    }

    if (position == 0 && odd) {
      holder.binding.contactButton.iconPadding = AppUtils.dpToPx(16)
      holder.binding.contactButton.setIconResource(icon)
      holder.binding.contactButton.height = AppUtils.dpToPx(48)
    } else {
      holder.binding.contactButton.iconPadding = AppUtils.dpToPx(8)
      // Puts the icon in the top slot and clears the start, end and bottom slots.
      TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(holder.binding.contactButton, 0, icon, 0, 0)
      holder.binding.contactButton.includeFontPadding = false
      holder.binding.contactButton.setPadding(0, AppUtils.dpToPx(16), 0, AppUtils.dpToPx(16))
      holder.binding.contactButton.height = AppUtils.dpToPx(80)
    }

    holder.binding.setTitleRes(contactType)
    holder.binding.contactButton.setOnClickListener(ContactClickListener(viewModel, contactType, value, holder))
    // Applies the title binding now rather than on the next frame, so a recycled view never shows
    // its old title.
    holder.binding.executePendingBindings()
  }

  class ButtonViewHolder(
    val binding : StaffDetailButtonBinding,
  ) : RecyclerView.ViewHolder(binding.root)
}
