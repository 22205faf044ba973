/*
 * Shows the number and message of a scanned SMS result and lets the user send, copy or share it.
 * onCreateView reads the raw result and the scan type from the arguments, binds the views, and
 * parses the text in one of two ways. An NFC scan uses "sms:" and "?body=" markers, and any other
 * scan uses colon-separated fields. Each missing part hides its divider and row. onViewClicked
 * reads the values back from the text views.
 */
package com.norlezo.app.activity.results.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.norlezo.app.format.DeviceActions;

public class SMSResultFragment extends Fragment {
    String scanType;
    @BindView(R.id.img_bar_code) ImageView imgBarCode;
    @BindView(R.id.num_line) View numLine;
    @BindView(R.id.num_row) TableRow numRow;
    @BindView(R.id.msg_line) View msgLine;
    @BindView(R.id.msg_row) TableRow msgRow;
    @BindView(R.id.txt_number_value) TextView txtNumberValue;
    @BindView(R.id.txt_message_value) TextView txtMessageValue;
    Unbinder binder;
    String extraResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.result_sms, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Get result to display
            extraResult = bundle.getString("com.norlezo.app.utils:extra_result");
            scanType = bundle.getString("com.norlezo.app.utils:scan_type");
        }
        binder = ButterKnife.bind(this, view);
        // The scan type is compared without regard to case, so "nfc" and "NFC" both take the
        // marker-based path.
        if(scanType.equalsIgnoreCase("NFC")) {
            if (extraResult.contains("?body=")) {
                // Example: "sms:555?body=hi" gives number "sms:555" and so shows 555, and the
                // message part "?body=hi" shows hi.
                String number = extraResult.substring(extraResult.indexOf("sms:"), extraResult.indexOf("?body="));
                if (!TextUtils.isEmpty(number.replace("sms:", ""))) {
                    txtNumberValue.setText(extraResult.substring(extraResult.indexOf("sms:"), extraResult.indexOf("?body=")).replace("sms:", ""));
                } else {
                    // When nothing lies between the markers, as in "sms:?body=hi", the whole
                    // result with "sms:" removed is shown as the number instead.
                    txtNumberValue.setText(extraResult.replace("sms:", ""));
                }

                // Everything after the first "?body=" is the message, and an empty body hides only
                // the message row.
                if (!TextUtils.isEmpty(extraResult.substring(extraResult.indexOf("?body="), extraResult.length()).replace("?body=", ""))) {
                    txtMessageValue.setText(extraResult.substring(extraResult.indexOf("?body="), extraResult.length()).replace("?body=", ""));
                } else {
                    msgLine.setVisibility(View.GONE);
                    msgRow.setVisibility(View.GONE);
                }
            }else if (extraResult.contains("sms:")) {
                txtNumberValue.setText(extraResult.replace("sms:", ""));
                msgLine.setVisibility(View.GONE);
                msgRow.setVisibility(View.GONE);
            }else {
               numLine.setVisibility(View.GONE);
               numRow.setVisibility(View.GONE);
                msgLine.setVisibility(View.GONE);
                msgRow.setVisibility(View.GONE);
            }
        }else {
            // A limit of 3 keeps colons inside the message: "SMSTO:555:hello:there" gives number
            // 555 and message "hello:there".
            String[] text = extraResult.split(":", 3);
            if (text.length > 1 && !TextUtils.isEmpty(text[1])) {
                txtNumberValue.setText(text[1]);
            } else {
                numLine.setVisibility(View.GONE);
                numRow.setVisibility(View.GONE);
            }

            if (text.length > 2 && !TextUtils.isEmpty(text[2])) {
                txtMessageValue.setText(text[2]);
            } else {
                msgLine.setVisibility(View.GONE);
                msgRow.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @OnClick({R.id.btn_open, R.id.btn_copy, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                // The send action gets both texts even when a row is hidden, in which case that
                // value is an empty string.
                DeviceActions.sendSms(
                        getActivity(),
                        txtNumberValue.getText().toString(),
                        txtMessageValue.getText().toString()
                );
                break;
            case R.id.btn_copy:
                // Copy and share work only on the message text; copy is skipped when it is empty
                // and share is not.
                if(txtMessageValue.getText().toString().length()>0) {
                    DeviceActions.copyToClipboard(getActivity(), txtMessageValue.getText().toString());
                }
                break;
            case R.id.btn_share:
                DeviceActions.shareText(getActivity(), txtMessageValue.getText().toString());
                break;
        }
    }

}
