// Stand-in for the consent SDK's form error: i is the code, j the message.
package com.google.android.gms.internal.ads;

public final class go0 {
    public final int i;
    public final Object j;

    public go0(int i, String j) {
        this.i = i;
        this.j = j;
    }
}
