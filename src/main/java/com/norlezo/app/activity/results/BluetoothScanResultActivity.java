/*
 * Shows a scanned Bluetooth device's name and address taken from a JSON extra, and can connect to
 * the device so that pairing is triggered. onCreate loads the banner ad, sets the type icon, and
 * fills or hides the name and address rows; onViewClicked handles copy, share, navigation and the
 * open button. Opening builds an RFCOMM socket for the stored address and hands it to ConnectTask.
 * ConnectTask records the bonded-device count, tries the connection off the UI thread, then
 * reports by comparing the bonded set and count afterwards.
 */
package com.norlezo.app.activity.results;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlezo.app.R;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.NFCScanningActivity;
import com.norlezo.app.activity.NfcBaseActivity;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.ScanHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothScanResultActivity extends NfcBaseActivity {

    @BindView(R.id.txt_ssid)
    TextView txtBluetoothName;
    @BindView(R.id.name_row)
    TableRow nameRow;
    @BindView(R.id.name_line)
    View nameLine;
    @BindView(R.id.img_bar_code)
    ImageView imgBarCode;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.address_line)
    View addressLine;
    @BindView(R.id.address_row)
    TableRow addressRow;
    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * JSON text from the intent, expected to hold "address" and "name" keys.
     */
    private String resultJson;
    private String scanType;
    /**
     * Read from the JSON before the name. It is used for connecting, while copy reads the
     * displayed text instead.
     */
    private String address;
    Context context;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooh_scan_result);
        ButterKnife.bind(this);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("C8117EBD47B194B5361CBF799B2FF35F")
                .build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        mAdView.loadAd(adRequest);

        resultJson = getIntent().getExtras().getString("com.norlezo.app.utils:extra_result");
        scanType = getIntent().getExtras().getString("com.norlezo.app.utils:scan_type");
        // Kept so the static ConnectTask can be given a Context.
        context = BluetoothScanResultActivity.this;
        setTypeIcon(scanType, imgBarCode);

        try {
            JSONObject deviceJson = new JSONObject(resultJson);
            // getString throws when a key is missing, which skips the rest of the block. With
            // "name" missing, the address field is already set and connecting still works, yet the
            // address text stays unset.
            address = deviceJson.getString("address");
            if (!TextUtils.isEmpty(deviceJson.getString("name")))
                txtBluetoothName.setText(deviceJson.getString("name"));
            else {
                nameLine.setVisibility(View.GONE);
                nameRow.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(address))
                txtAddress.setText(address);
            else {
                addressLine.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_copy, R.id.btn_open, R.id.btn_share, R.id.img_back, R.id.img_drawer, R.id.img_logo, R.id.lyr_nfc, R.id.lyr_scan_code, R.id.lyr_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                // Copy uses the displayed address, so nothing is copied when the address text was
                // never filled.
                if (txtAddress.getText().toString().length() > 0)
                    DeviceActions.copyToClipboard(BluetoothScanResultActivity.this, txtAddress.getText().toString());
                break;
            case R.id.btn_open:
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!bluetoothAdapter.isEnabled()) {
                    // The enable request completes asynchronously, so the check just below
                    // normally still fails and the user must tap again once Bluetooth is on.
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 1);
                }
                // getRemoteDevice throws for an address not in the form 00:11:22:33:44:55, so a
                // missing or malformed address starts no connection.
                if (bluetoothAdapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(address)) {
                    BluetoothDevice mmDevice = bluetoothAdapter.getRemoteDevice(address);
                    BluetoothSocket mmSocket = null;

                    try {
                        // A socket is first made for a random service UUID. If the reflective call
                        // succeeds it is replaced by a channel-1 socket, and if reflection fails
                        // the UUID socket is kept. An IOException here leaves mmSocket null.
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(UUID.randomUUID());
                        // Replace it with the hidden createRfcommSocket(int) on channel 1
                        java.lang.reflect.Method method = null;
                        try {
                            method = mmDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
                            mmSocket = (BluetoothSocket) method.invoke(mmDevice, 1);
                        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        Log.e("Bluetooth", "create() failed", e);
                    }
                    // The task starts even with a null socket. It then skips the connect, and
                    // onPostExecute ends up reporting unable_to_pair.
                    new ConnectTask(context).execute(new BluetoothSocket[]{mmSocket});
                }
                break;
            case R.id.btn_share:
                // Builds text of the form "Name:<name>\nAddress:<address>". A hidden row
                // contributes empty text.
                DeviceActions.shareText(BluetoothScanResultActivity.this, "Name:" + txtBluetoothName.getText().toString() + "\nAddress:" + txtAddress.getText().toString());
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_drawer:
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                Point p = new Point();
                p.x = location[0];
                p.y = location[1];
                showMenuPopup(BluetoothScanResultActivity.this, p);
                break;
            case R.id.img_logo:
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.lyr_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.lyr_nfc:
                startActivity(new Intent(this, NFCScanningActivity.class));
                break;
            case R.id.lyr_scan_code:
                ScanHelper.startScan(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isNfcEnabled())
            imgNfcScan.setImageResource(R.drawable.nfc_active);
        else
            imgNfcScan.setImageResource(R.drawable.wifi_white);
    }

    /**
     * Being static, the task holds no implicit reference to the activity, only the Context passed
     * in. AsyncTask runs onPreExecute and onPostExecute on the UI thread around doInBackground, so
     * the before-count is always taken before the connect starts.
     */
    final static class ConnectTask extends AsyncTask {
        BluetoothAdapter bluetoothAdapter;
        Context context;
        BluetoothDevice device;
        ProgressDialog progressDialog;
        boolean connected = false;
        /**
         * The before-count is taken in onPreExecute, and the after-count in a runnable posted 600
         * ms after the task finishes.
         */
        int pairedBtDeviceCountBefore, pairedBtDeviceCountAfter;

        public ConnectTask(Context context) {
            this.context = context;
        }

        /**
         * connect() blocks until it succeeds or fails. A failure is only logged, the socket is
         * closed either way, and the method always returns null. A socket that could not be
         * created is null and is not tried, so onPostExecute reports unable_to_pair.
         */
        private String connectSocket(BluetoothSocket... socket) {
            BluetoothSocket mmSocket = socket[0];
            if (mmSocket == null)
                return null;
            device = mmSocket.getRemoteDevice();
            try {
                mmSocket.connect();
                connected = true;
            } catch (IOException connectException) {
                connectException.printStackTrace();
            }
            try {
                mmSocket.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw params array is the BluetoothSocket[] passed to execute, so the cast holds
            // for the one caller.
            return connectSocket((BluetoothSocket[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            final Handler handler = new Handler();

            // A device that was already bonded gets already_paired at once. A null device, from a
            // socket that never existed, is never contained, so it falls into the delayed check.
            if (!bluetoothAdapter.getBondedDevices().contains(device)) {

                // Pairing finishes asynchronously, so compare the bonded count a bit later
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any change in the total counts as success. For example, 3 bonded before
                        // and 4 after gives paired_successfully, while 3 and 3 gives
                        // unable_to_pair.
                        pairedBtDeviceCountAfter = bluetoothAdapter.getBondedDevices().size();
                        if (pairedBtDeviceCountBefore == pairedBtDeviceCountAfter)
                            Toast.makeText(context, R.string.unable_to_pair, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, R.string.paired_successfully, Toast.LENGTH_SHORT).show();
                    }
                }, 600);

            } else
                Toast.makeText(context, R.string.already_paired, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            progressDialog = new ProgressDialog(context);
            // The layout is set after show(), because showing creates the dialog with its own
            // content, which the custom layout then replaces.
            progressDialog.show();
            if (progressDialog.getWindow() != null)
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_dialog);
            progressDialog.setIndeterminate(true);
            // The dialog cannot be dismissed by the user, so it stays up until onPostExecute
            // closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            // The bonded count is read before the connect begins; the delayed check in
            // onPostExecute compares against this baseline.
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            pairedBtDeviceCountBefore = pairedDevices.size();
        }
    }

}
