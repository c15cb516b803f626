/*
 * Abstract data source that reports a count and emptiness and owns one DataSetObservable created
 * in its constructor.
 */
package app.data.observer;

import android.database.DataSetObservable;

public abstract class ObservableDataSource
{
    public final DataSetObservable observable;

    public abstract int getCount();

    public abstract boolean isEmpty();

    public ObservableDataSource() {
        this.observable = new DataSetObservable();
    }
}
