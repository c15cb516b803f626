/*
 * Data binding for have_question_view that casts six mapped views into fields and adds helpers for
 * the expandable question card. setIsExpanded shows or hides the content, text field, counter and
 * button together. initContent keeps the character counter and the button's enabled state in step
 * with the text. Each call to initContent adds another text listener.
 */
package questionbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout have_question_view: holds its views with ids.
 */
public class HaveQuestionViewBinding extends ViewDataBinding {

    /**
     * Slots 1 to 6 of the bindings array, which the private constructor reads in the same order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.expand_button, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.et_question_text, 4);
        sViewsWithIds.put(R.id.character_count, 5);
        sViewsWithIds.put(R.id.action_button, 6);
    }

    public final android.widget.LinearLayout headerView;
    public final android.widget.ImageButton expandButton;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.EditText etQuestionText;
    public final android.widget.TextView characterCount;
    public final android.widget.Button actionButton;

    public HaveQuestionViewBinding(View root, DataBindingComponent bindingComponent) {
        // 7 is the array size needed for the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private HaveQuestionViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which is why the change hooks below do nothing.
        super(bindingComponent, root, 0);
        this.headerView = (android.widget.LinearLayout) bindings[1];
        this.expandButton = (android.widget.ImageButton) bindings[2];
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.etQuestionText = (android.widget.EditText) bindings[4];
        this.characterCount = (android.widget.TextView) bindings[5];
        this.actionButton = (android.widget.Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /** The send button, re-enabled after a failed send. */
    public android.widget.Button getPrimaryButton() {
        return actionButton;
    }

    /** The expand button. */
    public android.widget.ImageButton getSecondaryButton() {
        return expandButton;
    }

    /** The question field, count and send button show only while the card is expanded. */
    public void setIsExpanded(Boolean isExpanded) {
        // Only a non-null TRUE expands the card. Both null and FALSE hide it, so
        // setIsExpanded(null) gives GONE.
        int visibility = Boolean.TRUE.equals(isExpanded) ? View.VISIBLE : View.GONE;
        // GONE rather than INVISIBLE, so the hidden views take up no space.
        contentLayout.setVisibility(visibility);
        etQuestionText.setVisibility(visibility);
        characterCount.setVisibility(visibility);
        actionButton.setVisibility(visibility);
    }

    /** The header reads as one button for accessibility. */
    public void initHeader() {
        headerView.setClickable(true);
    }

    /** The character count and the send button follow the question text. */
    public void initContent() {
        // Shows the current length before any typing, for example "0/500" for an empty field. The
        // button's enabled state is set only after the text first changes, so until then it keeps
        // the state from the layout.
        characterCount.setText(etQuestionText.length() + "/500");
        etQuestionText.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
            // Runs after every edit, including a setText call from code, so the counter and the
            // button stay current.
            @Override public void afterTextChanged(android.text.Editable s) {
                // The counter uses the raw length, spaces included, while the button check trims
                // first. Three spaces show "3/500" with the button disabled.
                characterCount.setText(s.length() + "/500");
                // an empty question has nothing to send (HaveQuestionView.onSendClicked sends as is)
                actionButton.setEnabled(s.toString().trim().length() > 0);
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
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

    public static HaveQuestionViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.have_question_view, root, attachToRoot);
    }

    public static HaveQuestionViewBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.have_question_view, null, false);
    }

    public static HaveQuestionViewBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
