/*
 * Rebuilds a PatternSavedState through its Parcel constructor; newArray only allocates an array of
 * nulls for the framework to fill.
 */
package app.lockscreen.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of PatternSavedState, which builds it with kind 12.
 */
public final class PatternSavedStateCreator implements Parcelable.Creator<PatternSavedState> {
    public final int kind;

    public PatternSavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public PatternSavedState createFromParcel(Parcel parcel) {
        return new PatternSavedState(parcel);
    }

    @Override
    public PatternSavedState[] newArray(int size) {
        return new PatternSavedState[size];
    }
}
