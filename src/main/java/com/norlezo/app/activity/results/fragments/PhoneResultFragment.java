/*
 * Shows the number from a scanned phone result and lets the user call, copy or share it.
 * onCreateView takes the text after the first colon of the raw result, binds the views, and fills
 * the number field. onViewClicked reads that field back on every click. Calling first asks for the
 * call permission and dials only if it is granted.
 */
package com.norlezo.app.activity.results.fragments;

import android.Manifest;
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
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public class PhoneResultFragment extends Fragment {

    @BindView(R.id.txt_phone_value) TextView txtPhoneValue;
    Unbinder binder;
    private String extraResult;
    private String scanType;
    @OnClick({R.id.txt_phone_value, R.id.btn_copy, R.id.btn_share, R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the number itself behaves like the call button; both do nothing while the
            // field is empty.
            case R.id.btn_call:
            case R.id.txt_phone_value:
                if(txtPhoneValue.getText().toString().length()>0){
                    callPhone();
                }

                break;
            case R.id.btn_copy:
                if(txtPhoneValue.getText().toString().length()>0) {
                    DeviceActions.copyToClipboard(getActivity(), txtPhoneValue.getText().toString());
                }
                break;
            case R.id.btn_share:
                // Unlike copy, share runs even when the number text is empty.
                DeviceActions.shareText(getActivity(), txtPhoneValue.getText().toString());
                break;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.result_phone, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Get result to display
            extraResult = bundle.getString("com.norlezo.app.utils:extra_result");
            scanType = bundle.getString("com.norlezo.app.utils:scan_type");
        }
        binder = ButterKnife.bind(this, view);
        // A limit of 2 keeps later colons in the number, and taking the last element covers input
        // with no colon: "tel:12345" and "12345" both show 12345.
        String[] resultSplit = extraResult.split(":", 2);
        txtPhoneValue.setText(resultSplit[resultSplit.length - 1]);
        return view;
    }
    private void callPhone() {
        // The number is read again when permission is granted, so the call uses the field's text
        // at that moment.
        final PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                DeviceActions.callPhoneNumber(PhoneResultFragment.this.getActivity(), txtPhoneValue.getText().toString());
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            }
        };
        TedPermission.with(getActivity())
                .setPermissionListener(permissionlistener)
                .setPermissions(Manifest.permission.CALL_PHONE)
                .check();

    }

}
