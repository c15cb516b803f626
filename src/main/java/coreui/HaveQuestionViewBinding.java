package coreui;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The core UI module's name for the have_question_view binding.
 */
public class HaveQuestionViewBinding extends questionbinding.HaveQuestionViewBinding {

    /**
     * Adds nothing; callers get the parent binding's views and behavior under this package's name.
     */
    public HaveQuestionViewBinding(View root, DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
    }
}
