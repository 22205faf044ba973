/*
 * Shows a plain-text scan result. onCreateView reads the result string from the arguments, binds
 * the views and puts the same string in both the value and title text views. The copy and share
 * buttons hand that text to DeviceActions. Binding happens in onCreateView and is undone in
 * onDestroyView, so the bound fields are usable only between the two.
 */
package com.norlezo.app.activity.results.fragments;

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

public class TextResultFragment extends Fragment {
    String scanType;
    @BindView(R.id.txt_text_value)
    TextView txtTextValue;
    @BindView(R.id.txt_value_title)
    TextView txtValueTitle;

    String resultValue;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.result_text, viewGroup, false);
        if (getArguments() != null) {
            // If arguments are missing, resultValue stays null and both text views show empty
            // text.
            resultValue = getArguments().getString("com.norlezo.app.utils:extra_result");
            scanType = getArguments().getString("com.norlezo.app.utils:scan_type");
        }
        unbinder = ButterKnife.bind(this, view);
        txtTextValue.setText(resultValue);
        txtValueTitle.setText(resultValue);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_copy, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                // Copy and share skip empty text, so an empty result makes both buttons do
                // nothing.
                if (txtTextValue.getText().toString().length() > 0) {
                    DeviceActions.copyToClipboard(getActivity(), txtTextValue.getText().toString());
                }
                return;
            case R.id.btn_share:
                if (txtTextValue.getText().toString().length() > 0) {
                    DeviceActions.shareText(getActivity(), txtTextValue.getText().toString());
                }
                return;
            default:
                return;
        }
    }
}
