// Stand-in for the ads SDK, which is not served: the callbacks PinGenerator overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
