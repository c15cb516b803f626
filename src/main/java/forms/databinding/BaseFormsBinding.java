/*
 * The abstract base of the forms screen binding. It keeps the screen's views in final fields,
 * which a subclass constructor sets once. The view model sits in a protected field: the subclass's
 * setViewModel fills it and getViewModel reads it. Variables cannot be set by id.
 */
package forms.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.forms.status.FormsViewModel;

/**
 * Base for the forms screen (layout forms_fragment); FormsFragmentBinding fills it in.
 */
public abstract class BaseFormsBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final MaterialButton submitButton;

    public final ConstraintLayout formsContainer;

    public final FrameLayout backgroundView;

    public final CoordinatorLayout formsRoot;

    public final TextView tvFormName;

    public final TextView tvIntroDescription;

    public final TextView tvIntroTitle;

    /**
     * Null until the subclass's setViewModel stores a value.
     */
    protected FormsViewModel viewModel;

    protected BaseFormsBinding(
            DataBindingComponent bindingComponent, View root,
            AppBarLayout appBarLayout,
            MaterialButton submitButton,
            ConstraintLayout formsContainer,
            FrameLayout backgroundView,
            CoordinatorLayout formsRoot,
            TextView tvFormName,
            TextView tvIntroDescription,
            TextView tvIntroTitle
    ) {
        // One LiveData field is observed: the form options of the view model.
        super(bindingComponent, root, 1);
        // The views come from the subclass, so the subclass decides how they are found.
        this.appBarLayout = appBarLayout;
        this.submitButton = submitButton;
        this.formsContainer = formsContainer;
        this.backgroundView = backgroundView;
        this.formsRoot = formsRoot;
        this.tvFormName = tvFormName;
        this.tvIntroDescription = tvIntroDescription;
        this.tvIntroTitle = tvIntroTitle;
    }

    /**
     * A subclass must store the model in viewModel, or getViewModel keeps returning null.
     */
    public abstract void setViewModel(FormsViewModel viewModel);

    /** The view model is the only variable and it is set through setViewModel. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns whatever the subclass last stored, or null.
     */
    public FormsViewModel getViewModel() {
        return viewModel;
    }
}
