/*
 * Carries a view's saved state across recreation: a pattern string, a dot count and three flags on
 * top of the superclass state. The Parcel constructor must read fields in the order writeToParcel
 * writes them, string, int, then three Booleans, because a parcel is read sequentially.
 */
package app.lockscreen.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class PatternSavedState extends View.BaseSavedState {
    /**
     * Parcelable requires this static CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<PatternSavedState> CREATOR = new PatternSavedStateCreator(12);
    public final int dotCount;
    public final String pattern;
    public final boolean showPath;
    public final boolean stealth;
    public final boolean tactile;

    public PatternSavedState(Parcelable parcelable, String pattern, int dotCount, boolean stealth, boolean tactile, boolean showPath) {
        super(parcelable);
        this.pattern = pattern;
        this.dotCount = dotCount;
        this.stealth = stealth;
        this.tactile = tactile;
        this.showPath = showPath;
    }

    @Override // android.view.View.BaseSavedState, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.pattern);
        parcel.writeInt(this.dotCount);
        // Flags are written as Boolean objects via writeValue, so the reader must use readValue
        // and unbox them.
        parcel.writeValue(Boolean.valueOf(this.stealth));
        parcel.writeValue(Boolean.valueOf(this.tactile));
        parcel.writeValue(Boolean.valueOf(this.showPath));
    }

    public PatternSavedState(Parcel parcel) {
        super(parcel);
        this.pattern = parcel.readString();
        this.dotCount = parcel.readInt();
        this.stealth = ((Boolean) parcel.readValue(PatternSavedState.class.getClassLoader())).booleanValue();
        this.tactile = ((Boolean) parcel.readValue(PatternSavedState.class.getClassLoader())).booleanValue();
        this.showPath = ((Boolean) parcel.readValue(PatternSavedState.class.getClassLoader())).booleanValue();
    }
}
