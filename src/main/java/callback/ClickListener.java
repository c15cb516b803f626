package callback;

import android.view.View;

/**
 * Click listener of the data bindings: forwards a click to the binding with the id of the view
 * expression it was made for.
 */
public final class ClickListener implements View.OnClickListener {
  final Listener mListener;
  /**
   * Fixed at construction and passed back on every click, so one Listener can serve several views.
   * The clicked view itself is not passed on.
   */
  final int mSourceId;

  public ClickListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener.onClick(mSourceId);
  }

  public interface Listener {
    void onClick(int sourceId);
  }
}
