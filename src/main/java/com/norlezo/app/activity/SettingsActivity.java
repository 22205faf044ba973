/*
 * Settings screen for the default camera, saving history and deleting history. Camera and save
 * history are each shown as a pair of tab labels plus a switch kept in step. A tab click or a
 * switch toggle writes PrefsStore and then redraws both controls through the matching update
 * method. That method detaches the switch listener around setChecked so the programmatic change
 * does not call onCheckedChanged again. Delete history is not stored: its Yes tab and its switch
 * only open a confirmation dialog, and closing the dialog turns the switch back off. The screen
 * also routes navigation clicks and refreshes the NFC icon on each resume.
 */
package com.norlezo.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlezo.app.R;
import com.norlezo.app.prefs.PrefsStore;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.ScanHelper;

public class SettingsActivity extends NfcBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;
    @BindView(R.id.txt_cam1)
    TextView txtCam1;
    @BindView(R.id.txt_cam2)
    TextView txtCam2;
    @BindView(R.id.cam_switch)
    Switch camSwitch;
    @BindView(R.id.txt_no)
    TextView txtNo;
    @BindView(R.id.txt_yes)
    TextView txtYes;
    @BindView(R.id.save_history_switch)
    Switch saveHistorySwitch;
    @BindView(R.id.txt_delete_no)
    TextView txtDeleteNo;
    @BindView(R.id.txt_delete_yes)
    TextView txtDeleteYes;
    @BindView(R.id.delete_history_switch)
    Switch deleteHistorySwitch;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        toolbarTitle.setText(getString(R.string.txt_settings));

        updateCamTabs(PrefsStore.getDefaultCamera(this));
        updateSaveHistoryTabs(PrefsStore.getSaveHistory(this));
        // Delete history always opens on No; there is no stored value for it.
        updateDeleteHistoryTabs(0);

        camSwitch.setOnCheckedChangeListener(this);
        deleteHistorySwitch.setOnCheckedChangeListener(this);
        saveHistorySwitch.setOnCheckedChangeListener(this);

    }

    /**
     * Only finishes, without calling the superclass, so back always just closes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so the icon follows NFC being turned on or off while this
        // screen was in the background.
        if (isNfcEnabled()) {
            imgNfcScan.setImageResource(R.drawable.nfc_active);
        } else {
            imgNfcScan.setImageResource(R.drawable.wifi_white);
        }
    }


    /**
     * Index 0 highlights the first camera tab and unchecks the switch; any other value highlights
     * the second tab and checks it. The listener is removed around setChecked because
     * onCheckedChanged would otherwise write the preference again and call this method back.
     */
    private void updateCamTabs(int index) {


        if (index == 0) {
            txtCam1.setBackgroundResource(R.drawable.tab_bg_active);
            txtCam2.setBackgroundResource(R.drawable.tab_bg_normal);

            camSwitch.setOnCheckedChangeListener(null);
            camSwitch.setChecked(false);
            camSwitch.setOnCheckedChangeListener(this);
        } else {
            txtCam1.setBackgroundResource(R.drawable.tab_bg_normal);
            txtCam2.setBackgroundResource(R.drawable.tab_bg_active);

            camSwitch.setOnCheckedChangeListener(null);
            camSwitch.setChecked(true);
            camSwitch.setOnCheckedChangeListener(this);
        }

    }

    /**
     * The mapping is inverted compared with the camera: 0 means history is saved (Yes tab, switch
     * on), and any other value means it is not saved (No tab, switch off).
     */
    private void updateSaveHistoryTabs(int index) {


        if (index == 0) {
            txtYes.setBackgroundResource(R.drawable.tab_bg_active);
            txtNo.setBackgroundResource(R.drawable.tab_bg_normal);

            saveHistorySwitch.setOnCheckedChangeListener(null);
            saveHistorySwitch.setChecked(true);
            saveHistorySwitch.setOnCheckedChangeListener(this);
        } else {

            saveHistorySwitch.setOnCheckedChangeListener(null);
            saveHistorySwitch.setChecked(false);
            saveHistorySwitch.setOnCheckedChangeListener(this);

            txtYes.setBackgroundResource(R.drawable.tab_bg_normal);
            txtNo.setBackgroundResource(R.drawable.tab_bg_active);
        }

    }

    /**
     * Only recolors the tabs; the switch is left as it is and nothing is stored.
     */
    private void updateDeleteHistoryTabs(int index) {


        if (index == 0) {
            txtDeleteNo.setBackgroundResource(R.drawable.tab_bg_active);
            txtDeleteYes.setBackgroundResource(R.drawable.tab_bg_normal);
        } else {
            txtDeleteNo.setBackgroundResource(R.drawable.tab_bg_normal);
            txtDeleteYes.setBackgroundResource(R.drawable.tab_bg_active);
        }
    }

    /**
     * Opened both from the Yes tab and from turning the delete switch on. The button listeners are
     * given this activity.
     */
    private void showDeleteHistoryDialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .create();

        alertDialog.setTitle(R.string.history_tittle);
        String dialogTxt = getString(R.string.history_dialog);
        alertDialog.setMessage(dialogTxt);

        // Setting Positive "Delete" Button
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.btn_txt_delete), new ClearHistoryConfirmListener(this));

        // Setting Negative "NO" Button
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.txt_button_neg), new CancelClearHistoryListener(this));


        // Runs on every close, including after either button. It resets the switch to off with its
        // listener detached, so the reset does not reopen the dialog.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                deleteHistorySwitch.setOnCheckedChangeListener(null);
                deleteHistorySwitch.setChecked(false);
                deleteHistorySwitch.setOnCheckedChangeListener(SettingsActivity.this);
            }
        });

        // Showing Alert Message
        alertDialog.show();

    }

    /**
     * Tab clicks redraw first and then store the same index the update method was given, so the
     * stored value matches what is drawn. Ids not handled by a case are ignored.
     */
    @OnClick({R.id.img_back, R.id.txt_cam1, R.id.txt_cam2, R.id.txt_delete_no, R.id.txt_delete_yes, R.id.btn_share_app, R.id.img_logo, R.id.txt_send_us_feedback, R.id.lyr_nfc, R.id.img_drawer, R.id.btn_history, R.id.lyr_history, R.id.lyr_scan_code, R.id.txt_no, R.id.txt_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_cam1:
                updateCamTabs(0);
                PrefsStore.setDefaultCamera(this, 0);
                break;
            case R.id.txt_cam2:
                updateCamTabs(1);
                PrefsStore.setDefaultCamera(this, 1);
                break;
            case R.id.txt_no:
                // txt_no stores 1 and txt_yes stores 0, following the inverted save-history
                // mapping.
                updateSaveHistoryTabs(1);
                PrefsStore.setSaveHistory(this, 1);
                break;
            case R.id.txt_yes:
                updateSaveHistoryTabs(0);
                PrefsStore.setSaveHistory(this, 0);
                break;
            case R.id.txt_delete_no:
                updateDeleteHistoryTabs(0);
                break;
            case R.id.txt_delete_yes:
                updateDeleteHistoryTabs(1);
                showDeleteHistoryDialog();
                break;
            case R.id.img_logo:
                // Finishes this screen before opening MainActivity, so it is not left in the back
                // stack.
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.img_drawer:
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                //pass the location to popup menu
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];
                // showMenuPopup from the base class places the popup using the drawer icon's
                // on-screen coordinates.
                showMenuPopup(this, point);
                break;
            case R.id.txt_send_us_feedback:
                DeviceActions.sendFeedbackEmail(this);
                break;
            case R.id.lyr_nfc:
                startActivity(new Intent(this, NFCScanningActivity.class));
                break;
            case R.id.btn_share_app:
                shareApp();
                break;
            case R.id.lyr_history:
            case R.id.btn_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.lyr_scan_code:
                ScanHelper.startScan(this);
                break;

        }
    }

    /**
     * For the camera, checked stores 1 and unchecked stores 0. For save history, checked stores 0
     * and unchecked stores 1. Delete history reacts only to being turned on; turning it off does
     * nothing. After storing, the matching update method redraws the tabs and sets the switch to
     * the same state without calling back here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cam_switch:
                if (isChecked) {
                    PrefsStore.setDefaultCamera(this, 1);

                } else {
                    PrefsStore.setDefaultCamera(this, 0);
                }
                updateCamTabs(isChecked ? 1 : 0);
                break;
            case R.id.save_history_switch:
                if (isChecked) {
                    PrefsStore.setSaveHistory(this, 0);
                } else {
                    PrefsStore.setSaveHistory(this, 1);
                }
                updateSaveHistoryTabs(isChecked ? 0 : 1);
                break;
            case R.id.delete_history_switch:
                if (isChecked) {
                    showDeleteHistoryDialog();
                }
                break;
        }
    }
}
