/*
 * Shows a scanned text result in two text views and offers copy, share and open actions on it.
 * onCreateView reads the result and scan type from the fragment arguments, binds the views through
 * ButterKnife and fills both views with the result. onDestroyView releases that binding, so the
 * view fields are usable only between those two calls. The open action treats the text as an app
 * package name: it launches that app or sends the user to its store listing.
 */
package com.norlezo.app.activity.results.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.norlezo.app.format.DeviceActions;

public class AppResultFragment extends Fragment {
    @BindView(R.id.txt_value_title)
    TextView txtValueTitle;
    @BindView(R.id.txt_text_value)
    TextView txtTextValue;

    /**
     * Raw result string from the arguments; it stays null when no arguments were set.
     */
    private String resultText;
    private String scanType;
    Unbinder unbinder;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.result_app_launcher, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            resultText = arguments.getString("com.norlezo.app.utils:extra_result");
            scanType = arguments.getString("com.norlezo.app.utils:scan_type");

        }
        // Binding has to come before the setText calls, because the view fields are null until
        // ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, view);
        txtTextValue.setText(resultText);
        txtValueTitle.setText(resultText);

        return view;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This clears the view fields and the click listeners; a second call throws, so it must
        // pair one-to-one with the bind in onCreateView.
        unbinder.unbind();
    }

    /**
     * Each action reads the displayed text rather than resultText, and does nothing when that text
     * is empty.
     */
    @OnClick({R.id.btn_copy, R.id.btn_share, R.id.btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                if (txtTextValue.getText().toString().length() > 0) {
                    DeviceActions.copyToClipboard(getActivity(), txtTextValue.getText().toString());
                }
                break;
            case R.id.btn_share:
                if (txtTextValue.getText().toString().length() > 0) {
                    DeviceActions.shareText(getActivity(), txtTextValue.getText().toString());
                }

                break;

            case R.id.btn_open:

                if (txtTextValue.getText().toString().length() > 0) {
                    // The shown text is used as a package name: launch the app if it is installed
                    // and has a launcher activity, otherwise open its store page.
                    if (isPackageInstalled(txtTextValue.getText().toString()) && getActivity().getPackageManager().getLaunchIntentForPackage(txtTextValue.getText().toString()) != null) {
                        startActivity(getActivity().getPackageManager().getLaunchIntentForPackage(txtTextValue.getText().toString()));
                    } else {
                        String appPackageName = txtTextValue.getText().toString();
                        try {
                            // A market URI opens the store app; if no installed activity handles
                            // it, startActivity throws ActivityNotFoundException and the web store
                            // page is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }


                }
                break;
        }
    }


    /**
     * Returns true when the package manager resolves the name and false on NameNotFoundException;
     * the returned package info is discarded.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
