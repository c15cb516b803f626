/*
 * Binds one row of the sections menu: the section's name goes to its text view, and a tap reports
 * the section to the menu's view model. Each setter stores its variable, marks the binding dirty
 * and requests a rebind. executeBindings later reads both variables once, clears the flag and
 * installs the click handler. Until both variables are set, a tap does nothing.
 */
package app.forms.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout sections_menu_item: holds its views with ids and its variables.
 */
public class SectionsMenuItemBinding extends ViewDataBinding {

    /**
     * Places the image, icon and name views in slots 1 to 3 of the four-slot array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.section_image, 1);
        sViewsWithIds.put(R.id.section_icon, 2);
        sViewsWithIds.put(R.id.section_name, 3);
    }

    public final android.widget.ImageView sectionImage;
    public final android.widget.ImageView sectionIcon;
    public final android.widget.TextView sectionName;
    /**
     * Starts true so the first rebind runs; each setter sets it again.
     */
    private boolean dirty = true;
    protected app.models.SectionModel mSection;
    protected app.forms.menu.SectionsMenuViewModel mViewModel;

    public SectionsMenuItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SectionsMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sectionImage = (android.widget.ImageView) bindings[1];
        this.sectionIcon = (android.widget.ImageView) bindings[2];
        this.sectionName = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Tags the root for DataBindingUtil lookups and schedules the first bind.
        invalidateAll();
    }

    public void setSection(app.models.SectionModel section) {
        this.mSection = section;
        dirty = true;
        requestRebind();
    }

    public app.models.SectionModel getSection() {
        return mSection;
    }

    public void setViewModel(app.forms.menu.SectionsMenuViewModel viewModel) {
        this.mViewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public app.forms.menu.SectionsMenuViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; the typed setters are the only way to set the variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: no observable fields are tracked, which matches the zero passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Copies the fields into finals so the handler uses the values from this bind. A later
        // setter takes effect only after the next rebind replaces the handler.
        final app.models.SectionModel section = mSection;
        final app.forms.menu.SectionsMenuViewModel viewModel = mViewModel;
        // A null section shows null as the name.
        sectionName.setText(section == null ? null : section.getName());
        // A tap on the row hands its section to the menu's view model.
        getRoot().setOnClickListener(view -> {
            if (viewModel != null && section != null) viewModel.onSectionClicked(section);
        });
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    public static SectionsMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.sections_menu_item, root, attachToRoot);
    }

    public static SectionsMenuItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.sections_menu_item, null, false);
    }

    public static SectionsMenuItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
