/*
 * Binding for the athletics day picker layout. mapBindings collects the views into an array by the
 * slots in sViewsWithIds, and the constructor takes ctBtn from that array. The layout has no
 * variables and the overrides do no binding, so this class only holds the button.
 */
package athleticsbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout athletics_day_picker: holds its views with ids.
 */
public class AthleticsDayPickerBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots in the bindings array: ct_btn goes to slot 1, which the constructor
     * reads back.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ct_btn, 1);
    }

    public final com.google.android.material.button.MaterialButton ctBtn;

    public AthleticsDayPickerBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree into an array of 2 slots; the size has to be larger than
        // every slot used in sViewsWithIds, here 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AthleticsDayPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ctBtn = (com.google.android.material.button.MaterialButton) bindings[1];
        setRootTag(root);
        // invalidateAll is empty here, so this call schedules no binding work.
        invalidateAll();
    }

    /**
     * Every variable id is rejected: the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * DataBindingUtil finds the binding class registered for this layout id and returns it typed
     * as this class.
     */
    public static AthleticsDayPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.athletics_day_picker, root, attachToRoot);
    }

    public static AthleticsDayPickerBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.athletics_day_picker, null, false);
    }

    /**
     * Binds a view that is already inflated, using the same layout lookup as inflate.
     */
    public static AthleticsDayPickerBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
