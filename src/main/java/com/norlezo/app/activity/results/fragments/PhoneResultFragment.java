package com.norlezo.app.activity.results.fragments;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.f;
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
import com.gun0912.tedpermission.d;

public class PhoneResultFragment extends f {

    @BindView(R.id.txt_phone_value) TextView txtPhoneValue;
    Unbinder binder;
    private String extraResult;
    private String scanType;
    @OnClick({R.id.txt_phone_value, R.id.btn_copy, R.id.btn_share, R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
            case R.id.txt_phone_value:
                if(txtPhoneValue.getText().toString().length()>0){
                    callPhone();
                }

                break;
            case R.id.btn_copy:
                if(txtPhoneValue.getText().toString().length()>0) {
                    DeviceActions.copyToClipboard(j(), txtPhoneValue.getText().toString());
                }
                break;
            case R.id.btn_share:
                DeviceActions.shareText(j(), txtPhoneValue.getText().toString());
                break;
        }
    }



    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.result_phone, container, false);
        Bundle bundle = this.q;
        if (bundle != null) {
            // Get result to display
            extraResult = bundle.getString("com.norlezo.app.utils:extra_result");
            scanType = bundle.getString("com.norlezo.app.utils:scan_type");
        }
        binder = ButterKnife.bind(this, view);
        String[] resultSplit = extraResult.split(":");
        txtPhoneValue.setText(resultSplit[1]);
        return view;
    }
    private void callPhone() {
        com.gun0912.tedpermission.a builder = d.a(j());
        final com.gun0912.tedpermission.b permissionlistener = new com.gun0912.tedpermission.b() {
            @Override
            public void a() {
                DeviceActions.callPhoneNumber(PhoneResultFragment.this.j(), txtPhoneValue.getText().toString());
            }
        };
        builder.a = permissionlistener;

        com.gun0912.tedpermission.a permissionBuilder = (d.a) ((d.a) builder).a();
        permissionBuilder.b = new String[]{Manifest.permission.CALL_PHONE};
        ((d.a) permissionBuilder).b();

    }

}
