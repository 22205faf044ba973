package com.norlezo.app.activity.results;

import android.support.v4.app.Fragment;

import com.norlezo.app.activity.results.fragments.GeoResultFragment;

/**
 * Shows a scanned geo location. The header, the ad and the bottom bar (FragmentResultActivity)
 * belong to this screen; the result itself is GeoResultFragment, which gets the launching intent's
 * extras ("com.norlezo.app.utils:extra_result", "com.norlezo.app.utils:scan_type", and
 * "com.norlezo.app.utils:title" when present) as its arguments. GeoResultFragment shows the
 * coordinates or the address, and the optional title extra as its description.
 */
public class GeoLocationScanResultActivity extends FragmentResultActivity {

    @Override
    protected Fragment newResultFragment() {
        return new GeoResultFragment();
    }
}
