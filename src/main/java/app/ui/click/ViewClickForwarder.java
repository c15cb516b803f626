/*
 * Turns each click on a view into an onItemSelected call on the wrapped callback, always with
 * index 1 whatever view was clicked.
 */
package app.ui.click;

import android.view.View;

public final class ViewClickForwarder implements View.OnClickListener
{
    public final IndexCallback listener;

    public interface IndexCallback {
        void onItemSelected(int index);
    }

    public ViewClickForwarder(final IndexCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final View view) {
        this.listener.onItemSelected(1);
    }
}
