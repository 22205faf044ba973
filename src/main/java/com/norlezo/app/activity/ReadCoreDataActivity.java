/*
 * Shows what was read from an NFC tag. A JSON string passed as the "jsonData" extra fills a fixed
 * set of labeled text views. From the first NDEF message in the "message" extra, each record
 * carrying Wi-Fi, MIME, text or URI data is appended as a titled row to the preview layout.
 * onCreate does the work in this order: bind views, start the banner ad, fill the JSON fields,
 * wire the back and drawer buttons, then parse records through NdefParser and add rows with
 * addRecordView. addRecordView needs context and previewLayout to be set before it runs.
 */
package com.norlezo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NdefMessage;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlezo.app.R;
import com.norlezo.app.nfc.NdefParser;
import com.norlezo.app.nfc.RecordResolver;
import com.norlezo.app.nfc.model.WifiConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadCoreDataActivity extends AppCompatActivity {

    /*For converting dp into px*/
    private static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics =
                context.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    static final void dismissPopup(PopupWindow window) {
        window.dismiss();
    }


    /**
     * Set to this activity in onCreate. addRecordView creates all of its views with it, so it must
     * be assigned before any record row is added.
     */
    Context context;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_drawer)
    ImageView imgDrawer;
    /**
     * Tag detail labels. They are filled only from the jsonData extra and keep their layout text
     * when that extra is absent or cannot be parsed.
     */
    @BindView(R.id.trctag)
    TextView trctag;
    @BindView(R.id.trcta)
    TextView trcta;
    @BindView(R.id.trcsn)
    TextView trcsn;
    @BindView(R.id.trcatoa)
    TextView trcatoa;
    @BindView(R.id.trcsak)
    TextView trcsak;
    @BindView(R.id.trcsign)
    TextView trcsign;
    @BindView(R.id.trcpp)
    TextView trcpp;
    @BindView(R.id.trcmi)
    TextView trcmi;
    @BindView(R.id.trcdf)
    TextView trcdf;
    @BindView(R.id.trcsize)
    TextView trcsize;
    @BindView(R.id.trcwr)
    TextView trcwr;
    @BindView(R.id.trccanbe)
    TextView trccanbe;
    @BindView(R.id.main_lyr)
    LinearLayout mainLyr;
    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_core_data);
        context = this;
        // Assigns every @BindView field through ReadCoreDataActivity_ViewBinding. The ad view,
        // toolbar title and detail labels used below are null until this runs.
        ButterKnife.bind(this);

        // Requests from the two registered test devices receive test ads; other devices get normal
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("C8E33CB3443D6718469674FA1F15984A").build();
        // All callbacks are empty, so a failed, opened or closed ad changes nothing on this
        // screen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
        adView.loadAd(adRequest);

        toolbarTitle.setText(getString(R.string.read_core_data));


        // getParcelableArrayExtra returns Parcelable[], which cannot be cast to NdefMessage[] as a
        // whole, so each element is cast on its own; an element of another type throws
        // ClassCastException. Without this extra ndefMessages stays null and no record rows are
        // built.
        Parcelable[] rawMessages = getIntent().getParcelableArrayExtra("message");
        getIntent().getParcelableExtra("tag");
        if (rawMessages != null) {
            ndefMessages = new NdefMessage[rawMessages.length];
            for (int i = 0; i < rawMessages.length; i++) {
                ndefMessages[i] = (NdefMessage) rawMessages[i];
            }
        }

        // getString throws JSONException for a missing key. That jumps to the catch and leaves
        // every label after that key unset, while labels filled before it keep their new values.
        if (getIntent().getStringExtra("jsonData") != null) {
            try {
                JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("jsonData"));
                trctag.setText("" + jsonObject.getString("tagType"));
                trcta.setText("" + jsonObject.getString("technologies"));
                trcsn.setText("" + jsonObject.getString("serialNo"));
                trcatoa.setText("" + jsonObject.getString("ATQA"));
                trcsak.setText("" + jsonObject.getString("SAK"));
                trcwr.setText("" + jsonObject.getString("isWritable"));
                // The trcpp label shows the opposite of isWritable: "Yes" in any letter case gives
                // "No", and any other value, such as "No" or "false", gives "Yes".
                if (jsonObject.getString("isWritable").equalsIgnoreCase("Yes")) {
                    trcpp.setText("No");
                } else {
                    trcpp.setText("Yes");
                }
                trccanbe.setText("" + jsonObject.getString("isReadOnly"));
                trcsak.setText("" + jsonObject.getString("SAK"));
                trcdf.setText("" + jsonObject.getString("dataType"));
                trcsize.setText("" + jsonObject.getString("size"));
                trcmi.setText("" + jsonObject.getString("memory"));
                trcsign.setText("" + jsonObject.getString("sign"));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Builds a new popup menu on every tap, placed relative to the drawer icon's position on
        // screen.
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ReadCoreDataActivity activity = ReadCoreDataActivity.this;

                int[] location = new int[2];
                v.getLocationOnScreen(location);

                //pass the location to popup menu
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];

                LinearLayout viewGroup = activity.findViewById(R.id.popup);
                LayoutInflater layoutInflater
                        = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
                // With a non-null container, inflate attaches the menu to it and returns the
                // container. If R.id.popup is not in this layout the container is null, and the
                // menu's own root view is returned instead.
                final View layout = layoutInflater.inflate(R.layout.menu, viewGroup);

                //instantiate popup window
                final PopupWindow window = new PopupWindow(activity);
                //set popup view
                window.setContentView(layout);

                //set width and height of the popup
                window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                //make it focusable
                window.setFocusable(true);


                //make it outside touchable to dismiss the popups
                window.setBackgroundDrawable(new BitmapDrawable());

                //show the popup at location
                window.showAtLocation(layout, Gravity.NO_GRAVITY, (point.x) + 30, (point.y) + 30);

                ImageView imgclose = layout.findViewById(R.id.close);
                imgclose.setOnClickListener(new ReadCoreDataCloseListener(window));

                // The About, Settings and Share entries each dismiss the popup before starting
                // their target, so the popup is gone when the user comes back to this screen.
                layout.findViewById(R.id.lyr_about).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        activity.startActivity(new Intent(activity, AboutUsActivity.class));
                    }
                });

                layout.findViewById(R.id.lyr_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        activity.startActivity(new Intent(activity, SettingsActivity.class));
                    }
                });

                layout.findViewById(R.id.lyr_share_app).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        // Shares plain text with the app name as subject. The share message gets a
                        // newline and a fixed suffix appended, and the chooser is titled with
                        // choose_one.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                        String shareMessage = activity.getString(R.string.share_message);
                        shareMessage = shareMessage + "\nhttps://appshare.example/app";
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.choose_one)));
                    }
                });
            }
        });


        // Must be found before the record loop, since addRecordView appends every row to this
        // layout.
        previewLayout = findViewById(R.id.llpview);

        // Only the first message is parsed; any further messages in the array are ignored.
        if (ndefMessages != null && ndefMessages.length > 0) {

            List<RecordResolver> records = NdefParser.parse(this, ndefMessages[0]);

            for (int i = 0; i < records.size(); i++) {
                RecordResolver record = records.get(i);
                // Checks Wi-Fi, then MIME, then text, then URI, so a record that resolves to
                // several kinds is shown as the first of them, and one with none gets no row. Rows
                // are labeled with the zero-based index, so the first record is "Record 0", and a
                // skipped record leaves a gap in the numbering.
                if (records.get(i).resolve(i).wifi != null) {
                    WifiConfig wifiModel = record.resolve(i).wifi;
                    // Wi-Fi rows list SSID, pre-shared key and auth type on three lines.
                    addRecordView("Record " + i, wifiModel.ssid + "\n" + wifiModel.preSharedKey + "\n" + wifiModel.authType);
                } else if (records.get(i).resolve(i).mime != null) {
                    addRecordView("Record " + i, records.get(i).resolve(i).mime.mimeType + "\n" + records.get(i).resolve(i).mime.data);
                } else if (records.get(i).resolve(i).text != null) {
                    addRecordView("Record " + i, records.get(i).resolve(i).text.text);
                } else if (records.get(i).resolve(i).uri != null) {
                    addRecordView("Record " + i, records.get(i).resolve(i).uri.uri);
                }
            }
        }


    }

    /**
     * ndefMessages is null when the intent carries no "message" extra. previewLayout is the
     * container that receives record rows.
     */
    NdefMessage[] ndefMessages;
    LinearLayout previewLayout;

    /**
     * Appends one record row to previewLayout: a vertical block with 20 dp side margins and 10 dp
     * top and bottom margins, holding a 16 sp title and a 14 sp summary, followed by a divider.
     */
    private void addRecordView(String type, String summary) {

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dpToPx(context, 20), dpToPx(context, 10), dpToPx(context, 20), dpToPx(context, 10));
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(type);
        textView.setTextColor(getResources().getColor(R.color.colorMainlayout));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        layout.addView(textView);

        TextView summaryView = new TextView(context);
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        summaryParams.setMargins(0, dpToPx(context, 10), 0, 0);
        summaryView.setLayoutParams(summaryParams);
        summaryView.setText(summary);
        summaryView.setTextColor(getResources().getColor(R.color.colorMainlayout));
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(summaryView);

        previewLayout.addView(layout);

        // A 1 dp tall TextView with a background color serves as the divider. It is added after
        // the row, so every row, the last included, is followed by one.
        TextView viewLine = new TextView(context);
        viewLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 1)));
        viewLine.setBackgroundColor(getResources().getColor(R.color.layoutCenter));
        previewLayout.addView(viewLine);
    }

}
