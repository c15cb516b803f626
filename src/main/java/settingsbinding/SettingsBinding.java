/*
 * Holds the views of the settings layout and its two variables. A static table gives each view id
 * a slot, mapBindings fills an array of those slots, and the constructor casts each slot into a
 * typed field. setVersionName writes the version text straight into its view. setViewModel only
 * stores the model, and since executeBindings binds nothing, a rebind request changes no view.
 */
package settingsbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout settings_fragment: holds its views with ids and its variables.
 */
public class SettingsBinding extends ViewDataBinding {

    /**
     * Slots run from 1 to 15 and no id uses slot 0, so the array passed to mapBindings needs 16
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.profile_layout, 2);
        sViewsWithIds.put(R.id.notifications_layout, 3);
        sViewsWithIds.put(R.id.language_layout, 4);
        sViewsWithIds.put(R.id.feedback_layout, 5);
        sViewsWithIds.put(R.id.support_layout, 6);
        sViewsWithIds.put(R.id.about_layout, 7);
        sViewsWithIds.put(R.id.logout_button, 8);
        sViewsWithIds.put(R.id.organization_layout, 9);
        sViewsWithIds.put(R.id.organization_button, 10);
        sViewsWithIds.put(R.id.group_count_text, 11);
        sViewsWithIds.put(R.id.school_count, 12);
        sViewsWithIds.put(R.id.organization_name, 13);
        sViewsWithIds.put(R.id.tv_language, 14);
        sViewsWithIds.put(R.id.version_text, 15);
    }

    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.LinearLayout profileLayout;
    public final android.widget.LinearLayout notificationsLayout;
    public final android.widget.LinearLayout languageLayout;
    public final android.widget.LinearLayout feedbackLayout;
    public final android.widget.LinearLayout supportLayout;
    public final android.widget.LinearLayout aboutLayout;
    public final com.google.android.material.button.MaterialButton logoutButton;
    public final android.widget.LinearLayout organizationLayout;
    public final android.widget.TextView organizationButton;
    public final android.widget.TextView groupCountText;
    public final android.widget.TextView schoolCount;
    public final android.widget.TextView organizationName;
    public final android.widget.TextView tvLanguage;
    /** The app version, shown under the entries. */
    public final android.widget.TextView versionText;
    protected java.lang.String mVersionName;
    protected app.settings.SettingsViewModel mViewModel;

    public SettingsBinding(View root, DataBindingComponent bindingComponent) {
        // 16 is the array size, one more than the highest slot (15); a new view id needs a new
        // slot here and a matching read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each slot number must match the one in sViewsWithIds, and each cast must match the
        // view's class in the layout, or construction throws ClassCastException.
        this.toolbar = (com.google.android.material.appbar.MaterialToolbar) bindings[1];
        this.profileLayout = (android.widget.LinearLayout) bindings[2];
        this.notificationsLayout = (android.widget.LinearLayout) bindings[3];
        this.languageLayout = (android.widget.LinearLayout) bindings[4];
        this.feedbackLayout = (android.widget.LinearLayout) bindings[5];
        this.supportLayout = (android.widget.LinearLayout) bindings[6];
        this.aboutLayout = (android.widget.LinearLayout) bindings[7];
        this.logoutButton = (com.google.android.material.button.MaterialButton) bindings[8];
        this.organizationLayout = (android.widget.LinearLayout) bindings[9];
        this.organizationButton = (android.widget.TextView) bindings[10];
        this.groupCountText = (android.widget.TextView) bindings[11];
        this.schoolCount = (android.widget.TextView) bindings[12];
        this.organizationName = (android.widget.TextView) bindings[13];
        this.tvLanguage = (android.widget.TextView) bindings[14];
        this.versionText = (android.widget.TextView) bindings[15];
        // Stores this binding on the root view's tag, so the root is tied to this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The text is set on the view here directly, because executeBindings writes to no view;
     * without this line the version would never appear.
     */
    public void setVersionName(java.lang.String versionName) {
        this.mVersionName = versionName;
        versionText.setText(versionName);
        requestRebind();
    }

    public java.lang.String getVersionName() {
        return mVersionName;
    }

    /**
     * Only stored for getViewModel; no view of this binding reads it.
     */
    public void setViewModel(app.settings.SettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public app.settings.SettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Returns false for every variable id, so setting variables by id has no effect; the typed
     * setters are the only way in.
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

    /**
     * Always false, so executePendingBindings finds nothing to run.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.settings_fragment, root, attachToRoot);
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.settings_fragment, null, false);
    }

    /**
     * Gives the binding for a view that already holds the settings layout.
     */
    public static SettingsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
