// Stand-in for the ads SDK's interstitial load callback: L on failure, M with the loaded ad.
package com.google.android.gms.internal.ads;

import adload.AdLoadError;

public abstract class z31 {
    public abstract void L(AdLoadError error);

    public abstract void M(Object ad);
}
