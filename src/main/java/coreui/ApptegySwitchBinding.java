package coreui;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the branelor_switch layout when bound from its root views; the first root view is the
 * binding's root. The layout has no variables.
 */
public class ApptegySwitchBinding extends ViewDataBinding {

    /**
     * The first view in roots becomes the binding root, so roots must hold at least one view or
     * the index throws. Zero means no observed fields.
     */
    public ApptegySwitchBinding(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
    }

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
}
