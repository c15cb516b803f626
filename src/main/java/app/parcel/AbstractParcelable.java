/*
 * Fixes describeContents at 0 for every Parcelable subclass, declaring no special contents.
 */
package app.parcel;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
