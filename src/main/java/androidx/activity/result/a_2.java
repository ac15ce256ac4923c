package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import app.lockscreen.ui.PatternSavedState;

/**
 * Creator of PatternSavedState, which builds it with kind 12.
 */
public final class a_2 implements Parcelable.Creator<PatternSavedState> {
    public final int kind;

    public a_2(int kind) {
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
