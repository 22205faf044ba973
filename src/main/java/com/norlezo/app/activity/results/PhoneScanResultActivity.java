package com.norlezo.app.activity.results;

import android.support.v4.app.Fragment;

import com.norlezo.app.activity.results.fragments.PhoneResultFragment;

/**
 * Shows a scanned phone number. The header, the ad and the bottom bar (FragmentResultActivity)
 * belong to this screen; the result itself is PhoneResultFragment, which gets the launching
 * intent's extras ("com.norlezo.app.utils:extra_result", "com.norlezo.app.utils:scan_type") as its
 * arguments. PhoneResultFragment shows the number after "tel:" and offers call, copy and share.
 */
public class PhoneScanResultActivity extends FragmentResultActivity {

    @Override
    protected Fragment newResultFragment() {
        return new PhoneResultFragment();
    }
}
