/*
 * Shows a scanned Bluetooth result, a JSON string with "name" and "address" keys, in a name row
 * and an address row. onCreateView reads the arguments, binds the views, then parses the JSON and
 * hides any row whose value is empty; onDestroyView releases the binding. Copy takes only the
 * address, while share sends both values as labelled lines.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.norlezo.app.format.DeviceActions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothResultFragment extends Fragment {

    Unbinder unbinder;
    private String resultText;
    private String deviceAddress;
    private String scanType;

    @BindView(R.id.name_line)
    View nameLine;
    @BindView(R.id.txt_ssid)
    TextView txtBluetoothName;
    @BindView(R.id.name_row)
    TableRow nameRow;
    @BindView(R.id.address_line)
    View addressLine;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.address_row)
    TableRow addressRow;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.result_bluetooth, container, false);
        Bundle arguments = getArguments();

        if (arguments != null) {
            resultText = arguments.getString("com.norlezo.app.utils:extra_result");
            scanType = arguments.getString("com.norlezo.app.utils:scan_type");

        }
        // Binding comes before parsing, because the JSON branches write to and hide the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        try {
            final JSONObject jsonObject = new JSONObject(resultText);
            deviceAddress = jsonObject.getString("address");
            // getString throws JSONException when "name" is absent; for input with only an
            // address, deviceAddress is set but the catch skips filling the address view.
            if (!TextUtils.isEmpty(jsonObject.getString("name"))) {
                txtBluetoothName.setText(jsonObject.getString("name"));
            } else {
                // Both the divider and the table row are hidden, so neither stays on screen.
                nameLine.setVisibility(View.GONE);
                nameRow.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(deviceAddress)) {
                txtAddress.setText(deviceAddress);

            } else {
                addressLine.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            // On unparsable JSON the views keep their inflated content and the fragment still
            // returns its view.
            ThrowableExtension.printStackTrace(e);
        }


        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_copy, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_copy:
                if (txtAddress.getText().toString().length() > 0) {
                    DeviceActions.copyToClipboard(getActivity(), txtAddress.getText().toString());
                }

                break;
            case R.id.btn_share:
                // Unlike copy, share has no empty check; it sends "Name:" and the name view's
                // text, a newline, then "Address:" and the address text.
                DeviceActions.shareText(getActivity(),
                        "Name:" + txtBluetoothName.getText().toString()+"\n"+
                        "Address:" +txtAddress.getText().toString());
                break;
        }
    }
}
