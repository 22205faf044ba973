// Stand-in for Google Mobile Ads' AdRequest (stubs/, see README): what an AdView is asked to load,
// built through AdRequest.Builder; nothing is ever requested from an ad service.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code AdListener.onAdFailedToLoad gets when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        /** Test devices matter only to an ad service; the stand-in has none, so the id is not kept. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
