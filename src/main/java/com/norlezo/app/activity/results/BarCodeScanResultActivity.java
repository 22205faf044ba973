/*
 * Shows a scanned barcode value, looks the code up online, lists the matching offers, and reveals
 * a page button when a page URL is known. onCreate reads the barcode and optional page URL from
 * the intent extras, then setupLookup loads the banner ad, shows the barcode text, requests
 * product data and wires the page button. While resumed the activity is NetworkHelper's static
 * listener, so onChanged repeats the whole lookup and also asks a second endpoint for a page URL.
 * Clicks on the toolbar and action buttons all route through onViewClicked.
 */
package com.norlezo.app.activity.results;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.norlezo.app.R;
import com.norlezo.app.activity.GPageActivity;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.NFCScanningActivity;
import com.norlezo.app.activity.NfcBaseActivity;
import com.norlezo.app.activity.results.offers.ResultOffer;
import com.norlezo.app.activity.results.offers.SearchResponse;
import com.norlezo.app.adapters.ProductAdapter;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.NetworkHelper;
import com.norlezo.app.format.ScanHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BarCodeScanResultActivity extends NfcBaseActivity implements NetworkHelper.Listener{

    @BindView(R.id.txt_text_value)
    TextView txtTextValue;
    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;
    @BindView(R.id.adView)
    AdView mAdView;
    private String scanType;
    /**
     * The scanned value. It is both the display text and the suffix of both request URLs, where it
     * is appended without URL encoding.
     */
    private String barcode;

    @BindView(R.id.recycle_found)
    RecyclerView recycleFound;
    @BindView(R.id.found_online)
    LinearLayout foundOnline;


    ProductAdapter resultAdapter;

    @BindView(R.id.open_g_page)
    TextView openGPage;

    /**
     * Starts as the "url" extra and may be overwritten by an onChanged response. The page button
     * is only revealed while this is non-empty.
     */
    String pageUrl;

    /**
     * Created on the first onChanged and reused afterwards, so repeated changes never stack
     * dialogs.
     */
    ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_scan_result_new);
        ButterKnife.bind(this);

        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle; a missing key only yields null.
        barcode = getIntent().getExtras().getString("com.norlezo.app.utils:extra_result");
        scanType = getIntent().getExtras().getString("com.norlezo.app.utils:scan_type");
        pageUrl = getIntent().getExtras().getString("url");
        // Code here only ever shows the button. An empty or absent URL leaves it as the layout
        // declares it.
        if (!TextUtils.isEmpty(pageUrl)) {
            openGPage.setVisibility(View.VISIBLE);
        }
        setupLookup();
    }

    /**
     * Runs from onCreate and again on every onChanged. Each call re-requests an ad, resets the
     * text, sends a fresh lookup and replaces the page-button listener, and any response that
     * arrives rebuilds the list.
     */
    private void setupLookup() {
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

        txtTextValue.setText(barcode);

        // The response is parsed into SearchResponse. The barcode is concatenated straight into
        // the query string.
        AndroidNetworking.get("https://api.upcitemdb.com/prod/trial/lookup?upc=" + barcode)
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(SearchResponse.class, new ParsedRequestListener<SearchResponse>() {
                    @Override
                    public void onError(ANError anError) {
                        // Any request or parse failure hides the whole online-results section
                        // rather than showing an error.
                        foundOnline.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(SearchResponse result) {
                        // Only a code equal to "OK", ignoring case, counts as a hit; any other
                        // code hides the section.
                        if (result.code.equalsIgnoreCase("OK")) {
                            foundOnline.setVisibility(View.VISIBLE);

                            List<ResultOffer> walmartList = new ArrayList<>();
                            List<ResultOffer> amazonList = new ArrayList<>();
                            List<ResultOffer> otherList = new ArrayList<>();
                            List<ResultOffer> finalList = new ArrayList<>();

                            // Walmart offers first, then Amazon, then all others
                            if (result.items.size() > 0 && result.items.get(0).offers.size() > 0) {
                                for (int i = 0; i < result.items.get(0).offers.size(); i++) {
                                    if (result.items.get(0).offers.get(i).merchant.contains("walmart")) {
                                        walmartList.add(result.items.get(0).offers.get(i));
                                    } else if (result.items.get(0).offers.get(i).merchant.contains("amazon")) {
                                        amazonList.add(result.items.get(0).offers.get(i));
                                    } else {
                                        otherList.add(result.items.get(0).offers.get(i));
                                    }
                                }
                                finalList.addAll(walmartList);
                                finalList.addAll(amazonList);
                                finalList.addAll(otherList);
                                // Writing the sorted list back onto the item lets the adapter,
                                // which receives the whole response, see the new order.
                                result.items.get(0).offers = finalList;
                            }

                            // The layout manager and adapter are recreated on each successful
                            // response, so a repeated lookup replaces the list instead of
                            // appending to it.
                            recycleFound.setLayoutManager(new LinearLayoutManager(BarCodeScanResultActivity.this));
                            resultAdapter = new ProductAdapter(BarCodeScanResultActivity.this, result);
                            recycleFound.setAdapter(resultAdapter);
                        } else {
                            foundOnline.setVisibility(View.GONE);
                        }
                    }
                });
        openGPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A network type of 0 is treated as offline. The page opens only otherwise.
                if (NetworkHelper.getNetworkType(BarCodeScanResultActivity.this) != 0) {
                    Intent gPageIntent = new Intent(BarCodeScanResultActivity.this, GPageActivity.class);
                    // The page URL travels under the same extra key that carries scan results
                    // elsewhere.
                    gPageIntent.putExtra("com.norlezo.app.utils:extra_result", pageUrl);
                    startActivity(gPageIntent);
                } else {
                    Toast.makeText(BarCodeScanResultActivity.this, getResources().getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One handler serves every bound click. The ids listed here must match the views given
     * listeners in the binding class.
     */
    @OnClick({R.id.btn_copy, R.id.btn_share, R.id.img_back, R.id.img_drawer, R.id.img_logo, R.id.img_nfc_scan, R.id.img_qr_scan, R.id.lyr_nfc, R.id.lyr_scan_code, R.id.lyr_history, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                // Copy is skipped for empty text, while search and share pass the text on even
                // when it is empty.
                if (txtTextValue.getText().toString().length() > 0)
                    DeviceActions.copyToClipboard(BarCodeScanResultActivity.this, txtTextValue.getText().toString());
                break;
            case R.id.btn_search:
                DeviceActions.searchWeb(BarCodeScanResultActivity.this, txtTextValue.getText().toString());
                break;
            case R.id.btn_share:
                DeviceActions.shareText(BarCodeScanResultActivity.this, txtTextValue.getText().toString());
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_drawer:
                // The drawer icon's screen position anchors the menu popup that the base class
                // shows.
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                Point p = new Point();
                p.x = location[0];
                p.y = location[1];
                showMenuPopup(BarCodeScanResultActivity.this, p);
                break;
            case R.id.img_logo:
                // Finishing first drops this result screen, so back from the main screen does not
                // return here.
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.img_nfc_scan:
                startActivity(new Intent(this, NFCScanningActivity.class));
                break;
            case R.id.img_qr_scan:
                ScanHelper.startScan(this);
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
        // The listener slot is static and shared, so only the resumed instance receives onChanged.
        // Clearing it in onPause stops callbacks to a paused screen.
        NetworkHelper.listener = this;

        // The icon is refreshed on every resume because NFC may have been toggled while the screen
        // was away.
        if (isNfcEnabled())
            imgNfcScan.setImageResource(R.drawable.nfc_active);
        else
            imgNfcScan.setImageResource(R.drawable.wifi_white);
    }

    @Override
    public void onPause() {
        super.onPause();
        NetworkHelper.listener = null;
    }

    @Override
    public void onChanged() {
        // Repeating setupLookup refreshes the ad and offers before the page-URL request goes out.
        setupLookup();

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(true);
        }

        // Both callbacks dismiss the dialog only if it is still showing, because the user may
        // already have cancelled it.
        progressDialog.show();

        AndroidNetworking.get("https://products.example/api/product-url/" + barcode)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        boolean status = false;
                        try {
                            // getBoolean throws when "status" is missing, which leaves status
                            // false and skips reading "url". Every backslash is stripped from the
                            // URL, so a value of a\/b becomes a/b.
                            status = result.getBoolean("status");
                            if (result.has("url")) {
                                pageUrl = result.getString("url").replace("\\", "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A false status never hides the button, so a URL taken from the intent
                        // keeps it visible.
                        if (status && !TextUtils.isEmpty(pageUrl))
                            openGPage.setVisibility(View.VISIBLE);
                    }
                });
    }
}
