/*
 * Binds the main screen's views to a MainActivityViewModel: it watches five of the view model's
 * LiveData values, tracks what changed in a bit mask, and on each rebind reapplies only the views
 * whose inputs changed. Setters and change callbacks only OR bits into mDirtyFlags under the
 * binding's lock and request a rebind. executeBindings takes and clears the mask, reads the
 * values, and re-registers each LiveData under the local id that onFieldChange later reports. It
 * then writes visibility, text, icons and a layout weight. Taps on the two tabs reach onClick
 * through two ClickListener instances, which turn them into view-model events depending on isBusy.
 */
package app.ui.binding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.main.MainActivityViewModel
import app.models.SchoolsModel
import app.ui.helpers.setVisibleIfFalse
import app.ui.helpers.setVisibleOrGone
import callback.ClickListener
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.BranelorSwitch
import com.branelor.core_ui.customviews.BadgeView
import com.google.android.material.button.MaterialButton
import feature.flags.Event
import androidx.appcompat.content.res.AppCompatResources
import util.BooleanUtils

/**
 * Takes its views from the bindings array built by mapBindings: slot 0 is the root
 * ConstraintLayout, slots 1–6 are views found by their binding tags, and slots 7–14 come from
 * sViewsWithIds. The index each view is cast from must match the layout.
 */
class MainMenuBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ActivityMainBinding(
    component,
    view,
    bindings[5] as BranelorSwitch?,
    bindings[2] as ConstraintLayout?,
    bindings[6] as FrameLayout?,
    bindings[9] as ImageView?,
    bindings[8] as ImageView?,
    bindings[1] as MaterialButton?,
    bindings[7] as BadgeView?,
    bindings[3] as AppCompatTextView?,
    bindings[4] as AppCompatTextView?
), ClickListener.Listener {
    /**
     * Starts with every bit set, but init's invalidateAll replaces it with 0x40 before any bind
     * runs; every method here reads and writes it only inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * Built with id 2, the sourceId that onClick treats as the schools tab; it is attached to
     * tvSchools on a full rebind.
     */
    @JvmField
    val menuClickListener: ClickListener
    /**
     * Built with id 1, which selects the classes branch in onClick; it is attached to tvClasses on
     * a full rebind.
     */
    @JvmField
    val classesClickListener: ClickListener

    /**
     * Public entry: mapBindings walks the inflated view tree into a 15-slot array, using
     * sViewsWithIds to place the views that have no binding tag.
     */
    constructor(view: View, component: DataBindingComponent?) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 15, null, sViewsWithIds))

    /**
     * Clears the tags mapBindings used to find the bound views, assigns the untagged views to
     * their fields, and stores this binding on the root under R.id.dataBinding so it can be looked
     * up from the view. The listeners are created before invalidateAll requests the first bind,
     * because that bind attaches them.
     */
    init {
        this.appSwitch.setTag(null)
        this.menuContainer.setTag(null)
        this.bannerContainer.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.bMenu.setTag(null)
        this.tvClasses.setTag(null)
        this.tvSchools.setTag(null)
        primaryStatusView = bindings[10] as View
        secondaryStatusView = bindings[11] as View
        headerLayout = bindings[12] as ConstraintLayout
        headerTitle = bindings[13] as AppCompatTextView
        loading = bindings[14] as android.widget.ProgressBar
        view.setTag(R.id.dataBinding, this)
        menuClickListener = ClickListener(this, 2)
        classesClickListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Bit 0x20 is part of every value mask in executeBindings, so a new view model re-reads and
     * re-registers every value it feeds to the views.
     */
    override fun setViewModel(viewModel: MainActivityViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * While isBusy is true, both taps are diverted: the schools tab fires restartEvent and the
     * classes tab may fire openSettingsEvent. Otherwise the schools tab fires openSchoolsMenu and
     * the classes tab fires openClosePageEvent. Without a view model, a tap does nothing.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            2 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    if (BooleanUtils.isTrue(viewModel.isBusy.value)) {
                        viewModel.restartEvent.setValue(Any())
                    }
                    else {
                        // The cast needs a non-null schools value, or it throws; toTypedArray
                        // copies the list into a new array for openSchoolsMenu.
                        val schools = viewModel.organizationRepository.schools.value as List<SchoolsModel>
                        val openSchoolsMenu = viewModel.openSchoolsMenu
                        openSchoolsMenu.setValue(schools.toTypedArray())
                    }
                }
            }
            1 -> {
                val viewModel1 = viewModel
                if (viewModel1 != null) {
                    if (BooleanUtils.isTrue(viewModel1.isBusy.value)) {
                        // On the classes side the classes tab opens the classes menu while rooms are
                        // enabled, wrapped anew on each tap as the Event this check reads.
                        val event = Event(viewModel1.isRoomsEnabled.value)
                        // openSettingsEvent fires only when the content read from this Event is
                        // true; isRoomsEnabled is read at tap time, not taken from the last bind.
                        if (BooleanUtils.isTrue(event?.getContentIfNotHandled() as Boolean?)) {
                            viewModel1.openSettingsEvent.setValue(Any())
                        }
                    }
                    else {
                        viewModel1.openClosePageEvent.setValue(Any())
                    }
                }

            }
        }
    }

    /**
     * Stays true from any setter or change callback until executeBindings takes and clears the
     * mask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces the mask rather than ORing into it, leaving only 0x40. Every value group and the
     * listener block test that bit, so the next pass redoes the whole binding.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64
        }

        requestRebind()
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0
     * requiredUpdate, 1 isDrawerOpen, 2 isClassesMode, 3 message, 4 searchQuery. Returning true
     * lets the base class schedule a rebind; an unknown id returns false and changes nothing.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelRequiredUpdate(localFieldId, observable as LiveData<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeViewModelIsDrawerOpen(localFieldId, observable as LiveData<Boolean>?, fieldId)
            }
            2 -> {
                return onChangeViewModelIsClassesMode(localFieldId, observable as LiveData<Boolean>?, fieldId)
            }
            3 -> {
                return onChangeViewModelMessage(localFieldId, observable as LiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeViewModelSearchQuery(localFieldId, observable as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Like the four handlers after it, sets the bit 1 shifted left by its local id, and only for
     * fieldId 0, which is what a LiveData change delivers.
     */
    private fun onChangeViewModelRequiredUpdate(localFieldId: Int, ViewModelRequiredUpdate: LiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsDrawerOpen(localFieldId: Int, ViewModelIsDrawerOpen: LiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsClassesMode(localFieldId: Int, ViewModelIsClassesMode: LiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelMessage(localFieldId: Int, ViewModelMessage: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSearchQuery(localFieldId: Int, ViewModelSearchQuery: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        // Bits 0x1-0x10 mark changed observables, 0x20 the view model, 0x40 a full rebind;
        // higher bits record which branch each value takes.
        var localMDirtyFlags = 0L
        // Snapshot and clear under the lock: a change that arrives during this pass sets fresh
        // bits and asks for another pass instead of being lost.
        synchronized(this) {
            localMDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        var viewModelChanged = false
        var requiredUpdate: Boolean? = null
        var weight = 0.0f
        var menuContainerVisible = false
        var classesMode = false
        var classesTitle: String? = null
        var menuIcon: Drawable? = null
        var menuType: Drawable? = null
        var hasSearchQuery = false
        // 0x7f covers the five observable bits plus view model and full rebind; branch bits cannot
        // be set yet, because they are only added below.
        if ((localMDirtyFlags and 0x7fL) != 0L) {
            // True only when the view model was replaced or a full rebind is pending; it later
            // drives bMenu's visibility.
            viewModelChanged = (localMDirtyFlags and 0x60L) != 0L
            val requiredUpdateFlags = localMDirtyFlags and 0x61L
            if (requiredUpdateFlags != 0L) {
                val dataRequiredUpdate: LiveData<*>? = viewModel?.requiredUpdate
                // Re-registering on each read moves the observation to the current view model's
                // LiveData, or drops it when there is no view model.
                updateLiveDataRegistration(0, dataRequiredUpdate)
                requiredUpdate = dataRequiredUpdate?.value as Boolean?
                val isRequired = ViewDataBinding.safeUnbox(requiredUpdate)
                if (requiredUpdateFlags != 0L) {
                    localMDirtyFlags = localMDirtyFlags or if (isRequired) 256L else 128L
                }
                // safeUnbox turns null into false, so a null or false requiredUpdate gives weight
                // 0f and true gives 1f; the same value is passed to setVisibleOrGone for
                // appSwitch.
                weight = if (isRequired) {
                    1.0f
                }
                else {
                    0.0f
                }
            }
            if ((localMDirtyFlags and 0x62L) != 0L) {
                val dataIsDrawerOpen: LiveData<*>? = viewModel?.isDrawerOpen
                updateLiveDataRegistration(1, dataIsDrawerOpen)
                // Inverted: the menu container is shown while the drawer is closed, and a null
                // value counts as closed.
                menuContainerVisible = !ViewDataBinding.safeUnbox(dataIsDrawerOpen?.value as Boolean?)
            }
            // The mask 0x6c adds the message bit 0x8 to the classesMode triggers, because the
            // tvSchools title depends on both values.
            if ((localMDirtyFlags and 0x6cL) != 0L) {
                val dataIsClassesMode: LiveData<*>? = viewModel?.isClassesMode
                updateLiveDataRegistration(2, dataIsClassesMode)
                classesMode = ViewDataBinding.safeUnbox(dataIsClassesMode?.value as Boolean?)
                if ((localMDirtyFlags and 0x64L) != 0L) {
                    localMDirtyFlags = if (classesMode) {
                        localMDirtyFlags or 0x400L or 0x1000L or 0x4000L
                    }
                    else {
                        localMDirtyFlags or 0x200L or 0x800L or 0x2000L
                    }
                }
                if ((localMDirtyFlags and 0x6cL) != 0L) {
                    // 0x8000 (not classes mode) is the bit that later decides whether message is
                    // read at all; 0x10000 marks classes mode.
                    localMDirtyFlags = localMDirtyFlags or if (classesMode) {
                        0x10000L
                    }
                    else {
                        0x8000L
                    }
                }
                if ((localMDirtyFlags and 0x64L) != 0L) {
                    // In classes mode the classes tab shows the classes string with ic_classes and
                    // the schools tab gets ic_menu. Otherwise the classes tab shows the menu
                    // string with ic_menu and the schools tab gets ic_school.
                    classesTitle = if (classesMode) {
                        this.tvClasses.resources.getString(R.string.classes)
                    }
                    else {
                        this.tvClasses.resources.getString(R.string.menu)
                    }
                    val context = this.tvClasses.context
                    menuIcon = if (classesMode) { AppCompatResources.getDrawable(context, R.drawable.ic_classes) } else { AppCompatResources.getDrawable(context, R.drawable.ic_menu) }
                    menuType = AppCompatResources.getDrawable(this.tvSchools.context, if (!classesMode) { R.drawable.ic_school } else { R.drawable.ic_menu })
                }
            }
            if ((localMDirtyFlags and 0x70L) != 0L) {
                val dataSearchQuery: LiveData<*>? = viewModel?.searchQuery
                updateLiveDataRegistration(4, dataSearchQuery)
                // Any non-null query counts, whatever its text; a missing view model gives false.
                hasSearchQuery = (dataSearchQuery?.value as String?) != null
            }
        }
        var menuTitle: String? = null
        // message is read and registered only outside classes mode. Example: a message change
        // (0x8) with classesMode false sets 0x8000, so tvSchools shows the message. With
        // classesMode true it shows the menu string, and message is not read.
        if ((localMDirtyFlags and 0x8000L) != 0L) {
            val dataMessage: LiveData<*>? = viewModel?.message
            updateLiveDataRegistration(3, dataMessage)
            menuTitle = dataMessage?.value as String?
        }
        // The same mask guards the tvSchools text write below, so the null set in the else branch
        // is never written to the view.
        val menuTitleFlags = localMDirtyFlags and 0x6cL
        if (menuTitleFlags != 0L) {
            if (classesMode) {
                menuTitle = this.tvSchools.resources.getString(R.string.menu)
            }
        }
        else {
            menuTitle = null
        }
        // Each write block tests the same mask as the read that fed it, so a view is touched only
        // when its own input, the view model, or a full rebind is pending.
        if ((localMDirtyFlags and 0x61L) != 0L) {
            setVisibleOrGone(this.appSwitch, requiredUpdate)
            val view: View? = this.tvSchools
            val layoutParams = view?.layoutParams as ConstraintLayout.LayoutParams?
            if (layoutParams != null) {
                // The horizontal weight takes 1 while the classes side can be reached (the switch
                // shows) and 0 otherwise; requestLayout is not called.
                layoutParams.horizontalWeight = weight
            }
        }
        if ((localMDirtyFlags and 0x62L) != 0L) {
            setVisibleOrGone(this.menuContainer, menuContainerVisible)
        }
        if ((localMDirtyFlags and 0x70L) != 0L) {
            setVisibleIfFalse(this.bannerContainer, hasSearchQuery)
        }
        if ((localMDirtyFlags and 0x60L) != 0L) {
            setVisibleOrGone(this.bMenu, viewModelChanged)
        }
        if ((localMDirtyFlags and 0x64L) != 0L) {
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                this.tvClasses.contentDescription = classesTitle
            }
            val classesView: AppCompatTextView? = this.tvClasses
            // Relative drawables are given as start, top, end, bottom: the icon goes on top and
            // the other sides are cleared.
            classesView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, menuIcon, null, null)
            TextViewBindingAdapter.setText(this.tvClasses, classesTitle)
            val schoolsView: AppCompatTextView? = this.tvSchools
            schoolsView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, menuType, null, null)
        }
        // Only a full rebind sets 0x40, such as the first pass after init. So the listeners are
        // attached once per invalidateAll, not on each value change.
        if ((localMDirtyFlags and 0x40L) != 0L) {
            this.tvClasses.setOnClickListener(this.classesClickListener)
            this.tvSchools.setOnClickListener(this.menuClickListener)
        }
        // tvSchools gets the same string as both its content description and its text.
        if (menuTitleFlags != 0L) {
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                this.tvSchools.contentDescription = menuTitle
            }
            TextViewBindingAdapter.setText(this.tvSchools, menuTitle)
        }
    }
    companion object {
        /**
         * Maps views that have no binding tag to slots 7–14 of the bindings array; these slot
         * numbers must match the casts in the constructor and in init.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.roomsMenuBadgeView, 7)
            put(R.id.iv_splash_bg, 8)
            put(R.id.iv_logo_and_text, 9)
            put(R.id.primary_status_view, 10)
            put(R.id.secondary_status_view, 11)
            put(R.id.header_layout, 12)
            put(R.id.header_title, 13)
            put(R.id.loading, 14)
        }
    }
}
