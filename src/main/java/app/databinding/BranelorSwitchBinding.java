/*
 * Binds the branelor_switch layout. inflate builds the view tree and then calls bind, which looks
 * up the indicator, the off and on labels and the alias text under the root. If any of them is
 * missing, bind throws with that view's resource name. The root must be a ConstraintLayout, since
 * bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.clevelansc.R;

/**
 * View binding of the branelor_switch layout.
 */
public final class BranelorSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView labelOff;

  @NonNull
  public final TextView labelOn;

  @NonNull
  public final TextView organizationAliasText;

  private BranelorSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull TextView labelOff, @NonNull TextView labelOn,
      @NonNull TextView organizationAliasText) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.labelOff = labelOff;
    this.labelOn = labelOn;
    this.organizationAliasText = organizationAliasText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BranelorSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.branelor_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BranelorSwitchBinding bind(@NonNull View rootView) {
    // The views are checked in order, and id holds the one being looked up, so the error names the
    // first missing view; for example, with label_on absent, the message names label_on.
    int id = R.id.indicator;
    View indicator = ViewBindings.findChildViewById(rootView, id);
    if (indicator != null) {
      id = R.id.label_off;
      TextView labelOff = ViewBindings.findChildViewById(rootView, id);
      if (labelOff != null) {
        id = R.id.label_on;
        TextView labelOn = ViewBindings.findChildViewById(rootView, id);
        if (labelOn != null) {
          id = R.id.organization_alias_text;
          TextView organizationAliasText = ViewBindings.findChildViewById(rootView, id);
          if (organizationAliasText != null) {
            // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
            return new BranelorSwitchBinding((ConstraintLayout) rootView, indicator, labelOff,
                labelOn, organizationAliasText);
          }
        }
      }
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
