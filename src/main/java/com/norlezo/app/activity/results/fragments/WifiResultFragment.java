/*
 * Shows the SSID, password and security type of a Wi-Fi result, parsed one of two ways depending
 * on the scan type. An NFC result is read as a JSON object with ssid, key and type members. Any
 * other result is read as a WIFI: string by cutting out the text between field markers. Every
 * field that is absent or empty has its table row and divider line hidden. Parsing errors in
 * either path are logged rather than thrown, so the screen still opens with whatever fields were
 * set before the error.
 */
package com.norlezo.app.activity.results.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiResultFragment extends Fragment {
    @BindView(R.id.txt_ssid)
    TextView txtSsid;
    @BindView(R.id.txt_password)
    TextView txtPassword;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.ssid_line)
    View ssidLine;
    @BindView(R.id.ssid_row)
    TableRow ssidRow;
    @BindView(R.id.pass_line)
    View passLine;
    @BindView(R.id.pass_row)
    TableRow passRow;
    @BindView(R.id.type_line)
    View typeLine;
    @BindView(R.id.type_row)
    TableRow typeRow;

    Unbinder unbinder;
    /**
     * Raw result from the arguments; the non-NFC path rewrites it to add an empty password field
     * when none is present.
     */
    private String extraResult;
    private String scanType;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.result_wifi, viewGroup, false);
        if (getArguments() != null) {
            extraResult = getArguments().getString("com.norlezo.app.utils:extra_result");
            scanType = getArguments().getString("com.norlezo.app.utils:scan_type");
        }

        unbinder = ButterKnife.bind(this, view);

        // Both arguments must be present here, because scanType is dereferenced and extraResult is
        // parsed without a null check.
        if (scanType.equalsIgnoreCase("nfc")) {
            try {
                JSONObject wifiJson = new JSONObject(extraResult);
                // A member that is missing or empty hides its divider and row instead of showing
                // blank text.
                if (wifiJson.has("ssid") && !TextUtils.isEmpty(wifiJson.getString("ssid"))) {
                    txtSsid.setText(wifiJson.getString("ssid"));
                } else {
                    ssidLine.setVisibility(View.GONE);
                    ssidRow.setVisibility(View.GONE);
                }

                if (wifiJson.has("key") && !TextUtils.isEmpty(wifiJson.getString("key"))) {
                    txtPassword.setText(wifiJson.getString("key"));
                } else {
                    passLine.setVisibility(View.GONE);
                    passRow.setVisibility(View.GONE);
                }

                if (wifiJson.has("type") && !TextUtils.isEmpty(wifiJson.getString("type"))) {
                    txtType.setText(wifiJson.getString("type"));
                } else {
                    typeLine.setVisibility(View.GONE);
                    typeRow.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            // Field order differs between "WIFI:T:..;S:..;P:..;;" and "WIFI:S:..;T:..;P:..;;"
            boolean startsWithType = extraResult.startsWith("WIFI:T");
            // An open network's code may leave out the password field; an empty one reads the same.
            if (!extraResult.contains(";P:")) {
                // Every ;; becomes ;P:;; so WIFI:S:Cafe;T:nopass;; turns into
                // WIFI:S:Cafe;T:nopass;P:;; and its empty password then hides the password row.
                extraResult = extraResult.replace(";;", ";P:;;");
            }
            try {
                // With the type first, the SSID ends at ;P:, the password at ;; and the type at
                // ;S:, as in WIFI:T:WPA;S:Home;P:pass;;.
                if (startsWithType) {
                    if (!TextUtils.isEmpty(extraResult.substring(extraResult.indexOf("S:"), extraResult.indexOf(";P:")).replace("S:", ""))) {
                        txtSsid.setText(extraResult.substring(extraResult.indexOf("S:"), extraResult.indexOf(";P:")).replace("S:", ""));
                    } else {
                        ssidLine.setVisibility(View.GONE);
                        ssidRow.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(extraResult.substring(extraResult.indexOf("P:"), extraResult.indexOf(";;")).replace("P:", ""))) {
                        txtPassword.setText(extraResult.substring(extraResult.indexOf("P:"), extraResult.indexOf(";;")).replace("P:", ""));
                    } else {
                        passLine.setVisibility(View.GONE);
                        passRow.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(extraResult.substring(extraResult.indexOf("T:"), extraResult.indexOf(";S:")).replace("T:", ""))) {
                        txtType.setText(extraResult.substring(extraResult.indexOf("T:"), extraResult.indexOf(";S:")).replace("T:", ""));
                    } else {
                        typeLine.setVisibility(View.GONE);
                        typeRow.setVisibility(View.GONE);
                    }
                } else {
                    // Each field is the text from its marker up to the next marker, with the
                    // marker removed. For WIFI:S:Home;T:WPA;P:pass;; the SSID is substring(5, 11),
                    // which is S:Home and gives Home. The password runs from P: at 18 to ;; at 24
                    // and gives pass. The type runs from T: at 12 to ;P: at 17 and gives WPA.
                    if (!TextUtils.isEmpty(extraResult.substring(extraResult.indexOf("S:"), extraResult.indexOf(";T:")).replace("S:", ""))) {
                        txtSsid.setText(extraResult.substring(extraResult.indexOf("S:"), extraResult.indexOf(";T:")).replace("S:", ""));
                    } else {
                        ssidLine.setVisibility(View.GONE);
                        ssidRow.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(extraResult.substring(extraResult.indexOf("P:"), extraResult.indexOf(";;")).replace("P:", ""))) {
                        txtPassword.setText(extraResult.substring(extraResult.indexOf("P:"), extraResult.indexOf(";;")).replace("P:", ""));
                    } else {
                        passLine.setVisibility(View.GONE);
                        passRow.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(extraResult.substring(extraResult.indexOf("T:"), extraResult.indexOf(";P:")).replace("T:", ""))) {
                        txtType.setText(extraResult.substring(extraResult.indexOf("T:"), extraResult.indexOf(";P:")).replace("T:", ""));
                    } else {
                        typeLine.setVisibility(View.GONE);
                        typeRow.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; onCreateView must have bound them first, and a second unbind
        // throws.
        unbinder.unbind();
    }

}
