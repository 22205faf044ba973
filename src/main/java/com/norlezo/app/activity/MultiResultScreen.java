/*
 * Shows each payload passed in the "records" extra as a row through ResultTypeAdapter. Tapping a
 * row sends that payload to ScanHelper.handleNfcResult. As an NfcBaseActivity it also receives
 * tags read while it is in front. The drawer icon passes its screen position to showMenuPopup.
 */
package com.norlezo.app.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlezo.app.R;
import com.norlezo.app.adapters.ResultTypeAdapter;
import com.norlezo.app.format.ScanHelper;
import com.norlezo.app.nfc.model.NfcPayload;

import java.util.ArrayList;

/**
 * Lists the payloads of a tag that holds more than one record (the "records" extra), one row per
 * record. Tapping a row opens that payload's result screen.
 */
public class MultiResultScreen extends NfcBaseActivity implements ResultTypeAdapter.ResultClickListener {

    /**
     * The same list instance is given to the adapter, so a row position indexes straight into it.
     */
    private ArrayList<NfcPayload> records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_result);

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.nfc_records);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.img_drawer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLocationOnScreen writes the icon's top-left x then y. For example {980, 48}
                // becomes Point(980, 48) for showMenuPopup.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];
                showMenuPopup(MultiResultScreen.this, point);
            }
        });

        records = (ArrayList<NfcPayload>) getIntent().getSerializableExtra("records");
        RecyclerView recyclerResults = findViewById(R.id.recycler_results);
        recyclerResults.setLayoutManager(new LinearLayoutManager(this));
        recyclerResults.setAdapter(new ResultTypeAdapter(this, records, this));
    }

    @Override
    public void onResultClick(int position) {
        // The position comes from the adapter and follows the order of records. A tap on the third
        // row sends records.get(2).
        ScanHelper.handleNfcResult(this, records.get(position));
    }
}
