/*
 * Builds the Wi-Fi record form. onCreateView inflates the layout, binds the view fields through
 * ButterKnife, loads a banner ad, fills the encryption spinner and wires the buttons. Write and
 * Save run the same checks in the same order, then build a JSON object with keys ssid, pass and
 * encrypt and store it as a WIFI entry. Select Wi-Fi lists the configured networks in a dialog
 * through DeviceListAdapter, which calls onListItemSelected with a row index into wifiConfigs. The
 * view fields are only valid between ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.norlezo.app.activity.nfcwrite.fragments;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.norlezo.app.activity.nfcwrite.NFCWritingActivity;
import com.norlezo.app.adapters.DeviceListAdapter;
import com.norlezo.app.boxes.DataBoxes;
import com.norlezo.app.models.NFCData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen for a Wi-Fi NFC record with SSID, password and encryption type. Write and Save both
 * store the record in nfcData, and only Write also passes it to NFCWritingActivity. It also
 * receives picks from the saved-network dialog.
 */
public class WriteWifi extends Fragment implements DeviceListAdapter.OnDeviceClickListener {
    @BindView(R.id.ssid)
    EditText ssid;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.selectEncryption)
    Spinner selectEncryption;
    @BindView(R.id.write)
    Button write;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls every bound view
     * field, so no handler may touch them after the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.selectWifi)
    Button selectWifi;

    /**
     * Set when the network dialog opens. onListItemSelected indexes into this list, so it must be the
     * same list that was given to the adapter.
     */
    List<WifiConfiguration> wifiConfigs;
    /**
     * Holds the open network picker so onListItemSelected can dismiss it; a new dialog replaces it
     * on each Select Wi-Fi press.
     */
    Dialog deviceDialog;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_write_wifi, viewGroup, false);
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.write_wifi);
        // Binding must come before any use of ssid, adView, the spinner or the buttons below,
        // since those fields stay null until then.
        unbinder = ButterKnife.bind(this, rootView);
        // The two ids register devices that should receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("C8E33CB3443D6718469674FA1F15984A").build();
        adView.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public final void onAdClosed() {
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public final void onAdLeftApplication() {
            }

            @Override
            public final void onAdOpened() {
            }
        });
        adView.loadAd(adRequest);
        // Order is load-bearing: position 0 is the hint and 1 is None, and the spinner listener
        // and both Write and Save compare against these indexes, so inserting or reordering
        // entries breaks those checks.
        List<String> encryptionTypes = new ArrayList<>();
        encryptionTypes.add("Select Encryption Type");
        encryptionTypes.add("None");
        encryptionTypes.add("WEP");
        encryptionTypes.add("TKIP");
        encryptionTypes.add("AES");
        ArrayAdapter<String> encryptionAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, encryptionTypes) {
            // The first entry is only a hint and cannot be picked
            public final boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                }
                return true;
            }
        };
        encryptionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectEncryption.setAdapter(encryptionAdapter);
        selectEncryption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // View.VISIBLE keeps the password field visible for every type except None.
                int visibility = View.VISIBLE;
                // "None" needs no password, so the field is cleared and hidden
                if (position == 1) {
                    password.setText("");
                    visibility = View.GONE;
                }
                password.setVisibility(visibility);
            }

            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        write.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Checks run in order: a blank or whitespace-only SSID, then the hint still
                // selected, then the password; each failure shows a toast and stops.
                if (!ssid.getText().toString().trim().equals("")) {
                    if (selectEncryption.getSelectedItemPosition() != 0) {
                        // Fails only when the type is not None and the trimmed password is empty;
                        // e.g. SSID "Home", WEP and password "   " gives the password-required
                        // toast, while None passes with pass stored as "".
                        if (!(selectEncryption.getSelectedItemPosition() == 1 || !password.getText().toString().trim().equals(""))) {
                            Toast.makeText(getContext(), R.string.password_field_required, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject wifiJson = new JSONObject();
                        try {
                            wifiJson.put("ssid", ssid.getText().toString());
                            // ssid and pass are stored as typed, untrimmed, even though the
                            // emptiness checks used trim.
                            wifiJson.put("pass", password.getText().toString());
                            // encrypt holds the spinner's label text, e.g. "TKIP", not its
                            // position.
                            wifiJson.put("encrypt", selectEncryption.getSelectedItem().toString());
                        } catch (JSONException e) {
                            // On failure the stack trace is printed and the partly filled object
                            // is still stored and used below.
                            ThrowableExtension.printStackTrace(e);
                        }
                        // The record is stored before the activity is asked to write, and a fresh
                        // DataBoxes is built on each click.
                        new DataBoxes(getActivity()).nfcData.put(new NFCData(0, "WIFI", wifiJson.toString(), false));
                        ((NFCWritingActivity) getActivity()).prepareWrite("wifi", wifiJson);
                        return;
                    }
                    Toast.makeText(getContext(), R.string.please_select_encryption, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getContext(), R.string.ssid_field_required, Toast.LENGTH_SHORT).show();
            }
        });
        selectWifi.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Tests that the Wi-Fi network is connected, not just that the radio is on;
                // otherwise the long toast asks the user to turn Wi-Fi on.
                if (((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                    wifiConfigs = ((WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks();
                    deviceDialog = new Dialog(getContext());
                    // Reuses the history screen's layout; tabs and action bar are hidden below so
                    // only the list shows.
                    deviceDialog.setContentView(R.layout.activity_history);
                    deviceDialog.setTitle("Select a device");
                    deviceDialog.setCancelable(true);
                    RecyclerView recyclerView = (RecyclerView) deviceDialog.findViewById(R.id.recycler_history);
                    deviceDialog.findViewById(R.id.tabs).setVisibility(View.GONE);
                    deviceDialog.findViewById(R.id.action_bar).setVisibility(View.GONE);
                    // Only the Wi-Fi list is supplied (the other two sources are null), and this
                    // fragment is the click listener, so a row tap calls onListItemSelected with
                    // that row's position in wifiConfigs.
                    DeviceListAdapter deviceListAdapter = new DeviceListAdapter(getContext(), wifiConfigs, null, null, DeviceListAdapter.ListType.WIFI, WriteWifi.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(deviceListAdapter);
                    deviceDialog.show();
                    return;
                }
                Toast.makeText(getContext(), R.string.first_turn_on_wifi, Toast.LENGTH_LONG).show();
            }
        });
        // Same validation and stored record as Write, but instead of writing it confirms with a
        // toast and leaves the screen.
        save.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (!ssid.getText().toString().trim().equals("")) {
                    if (selectEncryption.getSelectedItemPosition() != 0) {
                        if (!(selectEncryption.getSelectedItemPosition() == 1 || !password.getText().toString().trim().equals(""))) {
                            Toast.makeText(getContext(), R.string.password_field_required, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject wifiJson = new JSONObject();
                        try {
                            wifiJson.put("ssid", ssid.getText().toString());
                            wifiJson.put("pass", password.getText().toString());
                            wifiJson.put("encrypt", selectEncryption.getSelectedItem().toString());
                        } catch (JSONException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        new DataBoxes(getActivity()).nfcData.put(new NFCData(0, "WIFI", wifiJson.toString(), false));
                        Toast.makeText(getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                        return;
                    }
                    Toast.makeText(getContext(), R.string.please_select_encryption, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getContext(), R.string.ssid_field_required, Toast.LENGTH_SHORT).show();
            }
        });
        // Leaves without storing anything.
        cancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        return rootView;
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the superclass has torn down the view.
        unbinder.unbind();
    }

    /**
     * pos is the row picked in the dialog and indexes wifiConfigs. The dialog is closed first,
     * then the SSID field gets that network's SSID without the double quotes the configuration
     * wraps it in.
     */
    @Override
    public void onListItemSelected(int pos) {
        // Guards against a callback arriving when no dialog has been created or it is already
        // closed.
        if (deviceDialog != null && deviceDialog.isShowing()) {
            deviceDialog.dismiss();
        }
        // Example: the configured SSID "\"HomeNet\"" becomes HomeNet; a value without surrounding
        // quotes passes through unchanged.
        ssid.setText(wifiConfigs.get(pos).SSID.replaceAll("^\"(.*)\"$", "$1"));
    }
}
