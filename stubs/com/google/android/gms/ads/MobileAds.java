// Stand-in for Google Mobile Ads' MobileAds (stubs/, see README): initialize does nothing visible;
// there is no ad service behind the stand-in.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /** Sets up nothing: the stand-in loads no ads, so it needs neither the context nor the app id. */
    public static void initialize(Context context, String applicationCode) {
    }
}
