package com.norlezo.app.activity.results;

import android.support.v4.app.Fragment;

import com.norlezo.app.activity.results.fragments.UrlResultFragment;

/**
 * Shows a scanned URL. The header, the ad and the bottom bar (FragmentResultActivity) belong to
 * this screen; the result itself is UrlResultFragment, which gets the launching intent's extras
 * ("com.norlezo.app.utils:extra_result", "com.norlezo.app.utils:scan_type") as its arguments.
 * UrlResultFragment expands the URL, checks its reputation and reads the page title.
 */
public class UrlScanResultActivity extends FragmentResultActivity {

    @Override
    protected Fragment newResultFragment() {
        return new UrlResultFragment();
    }
}
