/*
 * Lists stored history entries (NFC, scanned codes and tasks) from an ObjectBox box, newest first,
 * in a RecyclerView with four filter tabs, and opens a result screen for a tapped entry. onResume
 * reloads allHistory and selects tab 0. selectTab highlights the chosen tab and calls
 * filterHistory, which builds filteredHistory and attaches a fresh HistoryAdapter. The adapter
 * reports check changes back here, which marks entries and shows the delete button. deleteChecked
 * removes checked entries from both lists and the box, then refilters for the current tab;
 * selectedTab is the shared state that stops a repeated tab choice from rebuilding the list.
 */
package com.norlezo.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.norlezo.app.Gfetcs;
import com.norlezo.app.R;
import com.norlezo.app.activity.nfcwrite.BaseWritingActivity;
import com.norlezo.app.activity.results.AppLauncherScanResultActivity;
import com.norlezo.app.activity.results.BarCodeScanResultActivity;
import com.norlezo.app.activity.results.BluetoothScanResultActivity;
import com.norlezo.app.activity.results.ContactScanResultActivity;
import com.norlezo.app.activity.results.EmailScanResultActivity;
import com.norlezo.app.activity.results.EventScanResultActivity;
import com.norlezo.app.activity.results.GeoLocationScanResultActivity;
import com.norlezo.app.activity.results.PhoneScanResultActivity;
import com.norlezo.app.activity.results.SMSScanResultActivity;
import com.norlezo.app.activity.results.TextScanResultActivity;
import com.norlezo.app.activity.results.UrlScanResultActivity;
import com.norlezo.app.activity.results.WIFIResultActivity;
import com.norlezo.app.adapters.HistoryAdapter;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.NetworkHelper;
import com.norlezo.app.format.ScanHelper;
import com.norlezo.app.models.History;
import com.norlezo.app.models.HistoryEntityInfo;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to every HistoryAdapter it creates, so the adapter's tap and check callbacks
 * always come back to this instance.
 */
public class HistoryActivity extends BaseWritingActivity implements HistoryAdapter.OnHistoryClickListener {

    /**
     * Index of the tab on screen (0 all, 1 NFC, 2 scan, 3 task), or -1 when none; selectTab does
     * nothing when asked for the index already stored here.
     */
    private int selectedTab = -1;

    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.txt_nfc)
    TextView txtNfc;
    @BindView(R.id.txt_scan)
    TextView txtScan;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;
    @BindView(R.id.lyr_history)
    LinearLayout lyrHistory;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.txt_task)
    TextView txtTask;

    /**
     * Obtained in onResume; deleteChecked writes removals through it, so deletion relies on
     * onResume having run first.
     */
    private Box<History> historyBox;
    /**
     * Every stored entry, sorted by date descending; the filtered lists hold references to the
     * same History objects.
     */
    private List<History> allHistory;
    /**
     * Backs the adapter currently attached, so adapter positions index straight into this list;
     * for the all tab it is the same list object as allHistory.
     */
    private List<History> filteredHistory;
    /**
     * Created on the first barcode tap and reused for later ones.
     */
    ProgressDialog barcodeWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and they are used on the next lines.
        ButterKnife.bind(this);
        toolbarTitle.setText(getString(R.string.txt_history));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerHistory.setLayoutManager(layoutManager);
        // Marks the history section of the navigation as the active one.
        lyrHistory.setBackground(getResources().getDrawable(R.drawable.active_tab_ab));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The box comes from the boxStore held by the application object, cast to Gfetcs.
        historyBox = ((Gfetcs) getApplication()).boxStore.boxFor(History.class);
        // Reloading on every resume picks up entries added or deleted while another screen was in
        // front.
        allHistory = historyBox.query().order(HistoryEntityInfo.dateProperty, QueryBuilder.DESCENDING).build().find();
        // Resetting to -1 makes selectTab(0) pass the list just reloaded above to the adapter.
        selectedTab = -1;
        selectTab(0);
    }

    /**
     * Single handler for all listed views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.txt_all, R.id.txt_nfc, R.id.txt_scan,
            R.id.lyr_nfc, R.id.lyr_history, R.id.btn_delete, R.id.txt_task,
            R.id.img_back, R.id.img_drawer, R.id.img_logo,R.id.lyr_scan_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_all:
                selectTab(0);
                break;
            case R.id.txt_nfc:
                selectTab(1);
                break;
            case R.id.txt_scan:
                selectTab(2);
                break;
            case R.id.txt_task:
                // The task tab is tab index 3; selectTab maps it to filter type 4.
                selectTab(3);
                break;
            case R.id.lyr_nfc:
                startActivity(new Intent(HistoryActivity.this, NFCScanningActivity.class));
                break;
            case R.id.lyr_scan_code:
                // Clearing selectedTab means the next selectTab call rebuilds the list whichever
                // tab it asks for.
                ScanHelper.startScan(this); selectedTab = -1;
                break;
            case R.id.btn_delete:
                deleteChecked();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_logo:
                // Closes this screen before opening MainActivity, so back from there does not
                // return here.
                finish();
                startActivity(new Intent(this, MainActivity.class));

                break;
            // Braces scope the locals; the drawer icon's on-screen top-left corner is passed as
            // the popup's anchor point.
            case R.id.img_drawer: {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];
                showMenuPopup(this, point);
                break;
            }
            case R.id.lyr_history:
                // Starts another instance of this same activity on top of the current one.
                startActivity(new Intent(HistoryActivity.this, HistoryActivity.class));
                break;
        }
    }

    /**
     * Each case makes one tab active and the other three normal, then filters. Example:
     * selectTab(3) while selectedTab is 1 sets selectedTab to 3 and calls filterHistory(4); a
     * second selectTab(3) then does nothing.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                if (selectedTab != 0) {
                    selectedTab = 0;
                    txtTask.setBackgroundResource(R.drawable.tab_bg_normal);
                    txtAll.setBackgroundResource(R.drawable.tab_bg_active);
                    txtNfc.setBackgroundResource(R.drawable.tab_bg_normal);
                    txtScan.setBackgroundResource(R.drawable.tab_bg_normal);
                    filterHistory(0);
                }
                break;
            case 1:
                if (selectedTab != 1) {
                    selectedTab = 1;
                    txtTask.setBackgroundResource(R.drawable.tab_bg_normal);
                    txtNfc.setBackgroundResource(R.drawable.tab_bg_active);
                    txtAll.setBackgroundResource(R.drawable.tab_bg_normal);
                    txtScan.setBackgroundResource(R.drawable.tab_bg_normal);
                    filterHistory(1);
                }
                break;
            case 2:
                if (selectedTab != 2) {
                    selectedTab = 2;
                    txtTask.setBackgroundResource(R.drawable.tab_bg_normal);
                    txtScan.setBackgroundResource(R.drawable.tab_bg_active);
                    txtAll.setBackgroundResource(R.drawable.tab_bg_normal);
                    txtNfc.setBackgroundResource(R.drawable.tab_bg_normal);

                    filterHistory(2);
                }
                break;
            case 3:
                if (selectedTab != 3) {
                    selectedTab = 3;
                    txtTask.setBackgroundResource(R.drawable.tab_bg_active);
                    txtScan.setBackgroundResource(R.drawable.tab_bg_normal);
                    txtAll.setBackgroundResource(R.drawable.tab_bg_normal);
                    txtNfc.setBackgroundResource(R.drawable.tab_bg_normal);

                    // Tab 3 shows task entries, which are stored with type 4.
                    filterHistory(4);
                }
                break;
        }
    }

    // Type 1 holds NFC entries, 2 and 3 scanned codes, 4 tasks; any other value shows everything.
    private void filterHistory(int type) {
        // The filtered branches collect into this new list; the default branch replaces it with
        // allHistory itself.
        List<History> histories = new ArrayList<>();
        if (type == 1) {
            for (History f : allHistory) {
                if (f.type == 1 && f.type != 4) {
                    histories.add(f);
                }
            }
        } else if (type == 2) {
            for (History f : allHistory) {
                // Both type 2 and type 3 entries count as scanned codes.
                if (f.type == 2 || f.type == 3) {
                    histories.add(f);
                }
            }
        } else if (type == 3) {
            for (History f : allHistory) {
                if (f.type == 2 || f.type == 3) {
                    histories.add(f);
                }
            }
        } else if (type == 4) {
            for (History f : allHistory) {
                if (f.type == 4 && f.type != 1) {
                    histories.add(f);
                }
            }
        } else {
            // Aliasing: for the all tab, removals made through filteredHistory also change
            // allHistory.
            histories = allHistory;
        }
        filteredHistory = histories;
        // A new adapter is built on every filter, so all rows are redrawn from filteredHistory and
        // check marks come from each entry's check flag.
        HistoryAdapter adapter = new HistoryAdapter(this, filteredHistory, this);
        recyclerHistory.setAdapter(adapter);
    }

    /**
     * Chooses the target screen by comparing resultType without regard to case, so resultType must
     * be non-null. Each screen gets the stored result and contantName under the same two extra
     * keys.
     */
    @Override
    public final void onHistoryClicked(final History history) {
        if (history.resultType.equalsIgnoreCase("Contact")) {
            Intent intent = new Intent(this, ContactScanResultActivity.class);
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else if (history.resultType.equalsIgnoreCase("SMS")) {
            Intent intent = new Intent(this, SMSScanResultActivity.class);
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else if (history.resultType.equalsIgnoreCase("Number")) {
            Intent intent = new Intent(this, PhoneScanResultActivity.class);
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else if (history.resultType.equalsIgnoreCase("URL")) {
            Intent intent = null;
            // A known short-link or vendor address opens GPageActivity only when getNetworkType is
            // not 0. Otherwise, including every offline case where it returns 0, the plain URL
            // result screen opens.
            int network = NetworkHelper.getNetworkType(this);
            if (network != 0 && (history.result.contains("https://shortlink.example") ||
                    history.result.contains("http://shortlink.example") || history.result.contains("Shortlink.example")
                    || history.result.contains("www.shortlink.example") || history.result.contains("https://vendor.example")
                    || history.result.contains("http://vendor.example") || history.result.contains("Vendor.example")
                    || history.result.contains("www.vendor.example"))) {
                intent = new Intent(this, GPageActivity.class);
            } else {
                intent = new Intent(this, UrlScanResultActivity.class);
            }
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else if (history.resultType.equalsIgnoreCase("Geo Location")) {
            Intent intent = new Intent(this, GeoLocationScanResultActivity.class);
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else if (history.resultType.equalsIgnoreCase("Email")) {
            Intent intent = new Intent(this, EmailScanResultActivity.class);
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else if (history.resultType.equalsIgnoreCase("Event")) {
            Intent intent = new Intent(this, EventScanResultActivity.class);
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else if (history.resultType.equalsIgnoreCase("WIFI")) {
            Intent intent = new Intent(this, WIFIResultActivity.class);
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else if (history.resultType.equalsIgnoreCase("Application")) {
            Intent intent = new Intent(this, AppLauncherScanResultActivity.class);
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else if (history.resultType.equalsIgnoreCase("Bluetooth")) {
            Intent intent = new Intent(this, BluetoothScanResultActivity.class);
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else if (history.resultType.equalsIgnoreCase("Barcode")) {
            // Cancelable, so the user can dismiss it while the request is still running.
            if (barcodeWaitDialog == null) {
                barcodeWaitDialog = new ProgressDialog(this);
                barcodeWaitDialog.setMessage("Please wait...");
                barcodeWaitDialog.setCancelable(true);
            }
            barcodeWaitDialog.show();
            // The raw barcode is appended unencoded to the request path. Both callbacks dismiss
            // the dialog and then start exactly one activity.
            AndroidNetworking.get("https://vendor.example/api/product-url/" + history.result).setPriority(Priority.LOW).build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public final void onError(ANError anError) {
                    // The dialog may already be gone if the user cancelled it, hence the check
                    // before dismissing.
                    if (barcodeWaitDialog != null && barcodeWaitDialog.isShowing()) {
                        barcodeWaitDialog.dismiss();
                    }
                    Intent intent = new Intent(HistoryActivity.this, BarCodeScanResultActivity.class);
                    intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
                    intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
                    startActivity(intent);
                }

                @Override
                public final void onResponse(JSONObject response) {
                    if (barcodeWaitDialog != null && barcodeWaitDialog.isShowing()) {
                        barcodeWaitDialog.dismiss();
                    }
                    String url = "";
                    boolean status = false;
                    try {
                        // If status is missing or not a boolean, the JSONException leaves status
                        // false and the barcode screen opens. If status is true but no url key
                        // exists, url stays the empty string and that is what GPageActivity
                        // receives.
                        status = response.getBoolean("status");
                        if (response.has("url"))
                            url = response.getString("url").replace("\\", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = null;
                    if (status) {
                        intent = new Intent(HistoryActivity.this, GPageActivity.class);
                    } else {
                        intent = new Intent(HistoryActivity.this, BarCodeScanResultActivity.class);
                        // On a false status the raw barcode is shown instead of any returned url.
                        url = history.result;
                    }
                    intent.putExtra("com.norlezo.app.utils:extra_result", url);
                    intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
                    startActivity(intent);
                }
            });
        } else if (history.resultType.equalsIgnoreCase("Calender")) {
            Intent intent = new Intent(this, EventScanResultActivity.class);
            intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
            intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
            startActivity(intent);
        } else {
            // Entries with no matching resultType either run their stored task list, when they
            // have type 4, or are shown as plain text.
            if (history.type == 4) {
                DeviceActions.runTaskList(this, history.result);
            } else {
                Intent intent = new Intent(this, TextScanResultActivity.class);
                intent.putExtra("com.norlezo.app.utils:extra_result", history.result);
                intent.putExtra("com.norlezo.app.utils:scan_type", history.contantName);
                startActivity(intent);
            }
        }
    }

    /**
     * pos is a position in filteredHistory. The delete button is shown while at least one entry in
     * the current filter is checked; for example, checking two rows and unchecking one still
     * leaves it visible.
     */
    @Override
    public final void onHistoryChecked(History history, int pos, boolean isChecked) {

        history.check = isChecked;
        // Writes back the same object, so the flag is also seen through allHistory, which holds
        // the same reference.
        filteredHistory.set(pos, history);

        int count = 0;
        for (int i = 0; i < filteredHistory.size(); i++) {
            if (filteredHistory.get(i).check) count++;
        }

        if (count > 0)
            btnDelete.setVisibility(View.VISIBLE);
        else
            btnDelete.setVisibility(View.GONE);
    }

    /**
     * Iterates with an explicit iterator so checked entries can be removed from filteredHistory
     * during the loop without a ConcurrentModificationException. Each removed entry is also taken
     * out of allHistory and deleted from the box.
     */
    private void deleteChecked() {
        Iterator<History> iterator = filteredHistory.iterator();
        while (iterator.hasNext()) {
            History history = iterator.next();
            if (history.check) {
                iterator.remove();
                allHistory.remove(history);
                historyBox.remove(history);
            }
        }
        // The task tab (3) filters by type 4
        filterHistory(selectedTab == 3 ? 4 : selectedTab);
        // Hidden because every checked entry in the current filter has just been removed.
        btnDelete.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
