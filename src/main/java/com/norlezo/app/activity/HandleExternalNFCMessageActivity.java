/*
 * Handles two kinds of launch. An NDEF_DISCOVERED intent without "taskList" has the first record
 * of its first message checked for the "type/core" type. That record's payload goes to
 * DeviceActions.runTaskList, and the screen finishes without setting a layout. A launch that
 * carries "taskList" shows that list in a RecyclerView through StringListAdapter2.
 */
package com.norlezo.app.activity;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlezo.app.R;
import com.norlezo.app.adapters.StringListAdapter2;
import com.norlezo.app.format.DeviceActions;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Receives a task tag ("type/core" record) read while the app is not in front and runs its tasks.
 * DeviceActions.runTaskList then opens this screen again with the "taskList" extra, which is shown
 * as a numbered list.
 */
public class HandleExternalNFCMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!getIntent().hasExtra("taskList")) {
            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
                Parcelable[] rawMessages = getIntent().getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
                if (rawMessages != null && rawMessages.length > 0) {
                    // Only the first record of the first message is read; any further records or
                    // messages are ignored.
                    NdefRecord record = ((NdefMessage) rawMessages[0]).getRecords()[0];
                    // The type is compared without regard to case, so "TYPE/CORE" also matches.
                    // The type and payload are both decoded as US-ASCII.
                    if (new String(record.getType(), Charset.forName("US-ASCII")).equalsIgnoreCase("type/core")) {
                        String payload = new String(record.getPayload(), Charset.forName("US-ASCII"));
                        DeviceActions.runTaskList(this, payload);
                    }
                }
            }
            // Runs on every path of this branch, whether the tag matched or not, so no blank
            // screen is left open.
            finish();
            return;
        }

        setContentView(R.layout.activity_handle_external_nfc);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.tasks);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Expects the extra to hold an ArrayList of String. The adapter gets this list as is.
        ArrayList<String> taskList = (ArrayList<String>) getIntent().getSerializableExtra("taskList");
        RecyclerView recyclerTasks = findViewById(R.id.recycler_tasks);
        recyclerTasks.setLayoutManager(new LinearLayoutManager(this));
        recyclerTasks.setAdapter(new StringListAdapter2(this, taskList));
    }
}
