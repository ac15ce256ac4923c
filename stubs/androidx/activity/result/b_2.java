// Stand-in for AndroidX's ActivityResult: h is the result code.
package androidx.activity.result;

import android.content.Intent;

public final class b_2 {
    public final int h;
    public final Intent data;

    public b_2(int h, Intent data) {
        this.h = h;
        this.data = data;
    }
}
