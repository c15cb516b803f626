package coreui;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The core UI module's name for the item_bread_crumb binding.
 */
public class ItemBreadCrumbBinding extends databinding.ItemBreadCrumbBinding {

    /**
     * Adds nothing; construction passes straight through to the parent binding.
     */
    public ItemBreadCrumbBinding(View root, DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
    }
}
