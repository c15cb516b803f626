/*
 * Binds the calendar header and pager: seven day labels, a month title and a ViewPager2, all
 * exposed as public fields. The only bound value is the month title, which comes from the view
 * model's month title LiveData. setViewModel, invalidateAll and onFieldChange each set a bit in
 * mDirtyFlags. The first two request a rebind themselves, while onFieldChange returns true so that
 * the base class schedules one. executeBindings takes and clears the bits under the same lock,
 * registers the title LiveData again in slot 0 and writes its value into monthTitle.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout calendar_view: holds its views with ids and its variables.
 */
public class CalendarViewBinding extends ViewDataBinding {

    /**
     * The day labels take slots 1 to 7, the pager takes slot 8 and the title takes slot 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.day_label1, 1);
        sViewsWithIds.put(R.id.day_label2, 2);
        sViewsWithIds.put(R.id.day_label3, 3);
        sViewsWithIds.put(R.id.day_label4, 4);
        sViewsWithIds.put(R.id.day_label5, 5);
        sViewsWithIds.put(R.id.day_label6, 6);
        sViewsWithIds.put(R.id.day_label7, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.month_title, 9);
    }

    public final android.widget.TextView dayLabel1;
    public final android.widget.TextView dayLabel2;
    public final android.widget.TextView dayLabel3;
    public final android.widget.TextView dayLabel4;
    public final android.widget.TextView dayLabel5;
    public final android.widget.TextView dayLabel6;
    public final android.widget.TextView dayLabel7;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final android.widget.TextView monthTitle;
    /** Bit 0: the month title LiveData changed; bit 1: a new view model; bit 2: invalidateAll. */
    private long mDirtyFlags = -1;
    protected app.calendar.BaseCalendarViewModel mViewModel;

    public CalendarViewBinding(View root, DataBindingComponent bindingComponent) {
        // Ten slots cover indexes 0 to 9, and month_title sits at the top index, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CalendarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the month title LiveData, which executeBindings registers at
        // id 0.
        super(bindingComponent, root, 1);
        this.dayLabel1 = (android.widget.TextView) bindings[1];
        this.dayLabel2 = (android.widget.TextView) bindings[2];
        this.dayLabel3 = (android.widget.TextView) bindings[3];
        this.dayLabel4 = (android.widget.TextView) bindings[4];
        this.dayLabel5 = (android.widget.TextView) bindings[5];
        this.dayLabel6 = (android.widget.TextView) bindings[6];
        this.dayLabel7 = (android.widget.TextView) bindings[7];
        this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[8];
        this.monthTitle = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // This sets bit 2 and requests a rebind, so the first bind writes the title even before
        // any model is set. With no model, the title text becomes empty.
        invalidateAll();
    }

    public void setViewModel(app.calendar.BaseCalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags. A bit set during a bind is therefore either seen by that bind or kept for the
        // next one.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public app.calendar.BaseCalendarViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only field that is registered, the month title LiveData; any other id is
        // reported as not handled.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /** The layout shows the view model's month title (android:text="@{viewModel.monthTitle}"). */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means that a change arriving during
        // this bind sets new bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.calendar.BaseCalendarViewModel viewModel = mViewModel;
        // With no model the LiveData is null. Registering null at slot 0 drops any earlier
        // observation, so an old model's title stops arriving.
        androidx.lifecycle.LiveData<String> title = viewModel != null ? viewModel.getMonthTitle() : null;
        updateLiveDataRegistration(0, title);
        // Any dirty bit rewrites the title, for example 0x2 after setViewModel or 0x1 after the
        // LiveData emits; with flags at 0 the text is left alone.
        if (dirtyFlags != 0) {
            // A null model or a LiveData that holds no value gives empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(monthTitle, title != null ? title.getValue() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. That is enough because executeBindings only checks
            // whether the flags are nonzero, so dropping bits 0 and 1 changes nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports a pending bind from any flag change until the next executeBindings clears
            // the flags.
            return mDirtyFlags != 0;
        }
    }

    public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.calendar_view, root, attachToRoot);
    }

    public static CalendarViewBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.calendar_view, null, false);
    }

    public static CalendarViewBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
