package com.branelor.clevelansc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for layout athletics_list_item; the click listeners of its views call back into it.
 */
public class AthleticsListItemBindingImpl extends AthleticsListItemBinding implements app.score.ScoreClickListener.Host {

    public AthleticsListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
    }
}
