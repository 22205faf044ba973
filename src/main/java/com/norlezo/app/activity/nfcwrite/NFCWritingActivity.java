/*
 * Shows the write menu and the saved entries, opens one write form at a time over the menu, and
 * turns each write request into a prepareWrite call. The six menu buttons call showForm, which
 * hides the menu and puts the form on the back stack; when the stack empties again, a listener
 * restores the title and the menu and reloads the list. Saved entries come from the DataBoxes
 * nfcData box. Tapping an entry rebuilds the type and payload its form would send through
 * writeData, writeJson or writeTag, and ticking one stores the new tick.
 */
package com.norlezo.app.activity.nfcwrite;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlezo.app.R;
import com.norlezo.app.activity.nfcwrite.fragments.WriteAddress;
import com.norlezo.app.activity.nfcwrite.fragments.WriteApp;
import com.norlezo.app.activity.nfcwrite.fragments.WriteGeoLocation;
import com.norlezo.app.activity.nfcwrite.fragments.WritePhone;
import com.norlezo.app.activity.nfcwrite.fragments.WriteProfile;
import com.norlezo.app.activity.nfcwrite.fragments.WriteWifi;
import com.norlezo.app.adapters.HistoryAdapter2;
import com.norlezo.app.boxes.DataBoxes;
import com.norlezo.app.models.NFCData;
import com.norlezo.app.models.ResultFields;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host of the write forms. Its first screen lists the six forms and the saved entries; a form is
 * shown over it in R.id.frame and leaves through onBackPressed, which brings the first screen
 * back. Tapping a saved entry writes it again.
 */
public class NFCWritingActivity extends BaseWritingActivity implements View.OnClickListener,
        HistoryAdapter2.HistoryListener {

    TextView toolbarTitle;
    View writeMenu;
    RecyclerView savedList;
    /**
     * Opened once in onCreate; loadSavedEntries and onCheckChanged use its nfcData box.
     */
    DataBoxes dataBoxes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcwriting);

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        writeMenu = findViewById(R.id.write_menu);
        savedList = (RecyclerView) findViewById(R.id.saved_list);
        dataBoxes = new DataBoxes(this);

        toolbarTitle.setText(R.string.title_write_tag);
        savedList.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_drawer).setOnClickListener(this);
        findViewById(R.id.form_app).setOnClickListener(this);
        findViewById(R.id.form_address).setOnClickListener(this);
        findViewById(R.id.form_phone).setOnClickListener(this);
        findViewById(R.id.form_geo).setOnClickListener(this);
        findViewById(R.id.form_profile).setOnClickListener(this);
        findViewById(R.id.form_wifi).setOnClickListener(this);

        // Once the last form is popped, the first screen, its title and the saved list (which a
        // form may have added to) come back.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    toolbarTitle.setText(R.string.title_write_tag);
                    writeMenu.setVisibility(View.VISIBLE);
                    loadSavedEntries();
                }
            }
        });

        // A form restored with the activity keeps the first screen hidden.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            writeMenu.setVisibility(View.GONE);
        }
        loadSavedEntries();
    }

    void loadSavedEntries() {
        // A new adapter over every stored entry replaces the old one, so entries added by a form
        // appear once the list is reloaded.
        savedList.setAdapter(new HistoryAdapter2(this, dataBoxes.nfcData.getAll(), this));
    }

    /**
     * Hides the first screen and shows the form on the back stack.
     */
    void showForm(Fragment form, String tag) {
        writeMenu.setVisibility(View.GONE);
        showFragment(form, tag, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_drawer:
                // The popup is given the drawer icon's position on screen, copied from
                // getLocationOnScreen into x and y.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];
                showMenuPopup(this, point);
                break;
            case R.id.form_app:
                showForm(new WriteApp(), "writeApp");
                break;
            case R.id.form_address:
                showForm(new WriteAddress(), "writeAddress");
                break;
            case R.id.form_phone:
                showForm(new WritePhone(), "writePhone");
                break;
            case R.id.form_geo:
                showForm(new WriteGeoLocation(), "writeGeoLocation");
                break;
            case R.id.form_profile:
                showForm(new WriteProfile(), "writeProfile");
                break;
            case R.id.form_wifi:
                showForm(new WriteWifi(), "writeWifi");
                break;
        }
    }

    public void writeData(String type, String data) {
        prepareWrite(type, data);
    }

    /**
     * The JSONObject is passed on as an object: "app" writes two records only for a JSONObject.
     */
    public void writeJson(String type, JSONObject data) {
        prepareWrite(type, data);
    }

    /**
     * "phone" is written as a tel: URI.
     */
    public void writeTag(String type, Object data) {
        // Every other type is passed unchanged, e.g. "geo" with a ResultFields from
        // onItemSelected.
        prepareWrite(type.equals("phone") ? "tel:" : type, data);
    }

    /**
     * Writes a saved entry again, with the call its form makes.
     */
    @Override
    public void onItemSelected(NFCData data) {
        try {
            // The type name is matched ignoring case; an entry whose type matches none of these
            // six branches writes nothing.
            if (data.dataType.equalsIgnoreCase("Application")) {
                // An Application entry holding a JSON object is written as JSON, and any other
                // text goes as a plain "app" string.
                if (data.data.startsWith("{")) {
                    writeJson("app", new JSONObject(data.data));
                } else {
                    writeData("app", data.data);
                }
            } else if (data.dataType.equalsIgnoreCase("Address")) {
                JSONObject address = new JSONObject(data.data);
                // Street, city, state and country are joined with "+" into a geo query, e.g. A, B,
                // C and D give "geo:0,0?q=A+B+C+D".
                writeData("geo", "geo:0,0?q=" + address.getString("street") + "+" + address.getString("city") + "+"
                        + address.getString("state") + "+" + address.getString("country"));
            } else if (data.dataType.equalsIgnoreCase("Number")) {
                writeTag("phone", data.data);
            } else if (data.dataType.equalsIgnoreCase("Contact")) {
                writeTag("profile", new JSONObject(data.data));
            } else if (data.dataType.equalsIgnoreCase("Geo Location")) {
                JSONObject geo = new JSONObject(data.data);
                ResultFields resultFields = new ResultFields();
                resultFields.label = geo.getString("desc");
                resultFields.latitude = geo.getString("lat");
                resultFields.longitude = geo.getString("long");
                writeTag("geo", resultFields);
            } else if (data.dataType.equalsIgnoreCase("WIFI")) {
                // Wifi entries go straight to prepareWrite as a JSONObject.
                prepareWrite("wifi", new JSONObject(data.data));
            }
        } catch (JSONException e) {
            // Stored data that is not valid JSON, or that lacks a key read above, is printed, and
            // nothing is written.
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Keeps the tick of a saved entry in the store.
     */
    @Override
    public void onCheckChanged(NFCData data, int position, boolean status) {
        data.check = status;
        dataBoxes.nfcData.put(data);
    }
}
