package com.norlezo.app.activity.results;

import android.support.v4.app.Fragment;

import com.norlezo.app.activity.results.fragments.EventResultFragment;

/**
 * Shows a scanned calendar event. The header, the ad and the bottom bar (FragmentResultActivity)
 * belong to this screen; the result itself is EventResultFragment, which gets the launching
 * intent's extras ("com.norlezo.app.utils:extra_result", "com.norlezo.app.utils:scan_type") as its
 * arguments. EventResultFragment shows the event and offers save to calendar and share.
 */
public class EventScanResultActivity extends FragmentResultActivity {

    @Override
    protected Fragment newResultFragment() {
        return new EventResultFragment();
    }
}
