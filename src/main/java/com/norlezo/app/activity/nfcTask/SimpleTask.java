/*
 * Lets the user tick device actions and writes them to a tag as one space-separated keyword
 * string. The nine boxes are looked up in onCreateView, and TaskValuesFragment fills in the
 * brightness, volume and ringer values as those boxes are ticked. The write button turns the
 * ticked boxes into the string through buildTasks and hands it to the hosting NFCTasks activity's
 * prepareWrite with the "tasks" type, which then waits for a tag. An empty selection only shows a
 * toast.
 */
package com.norlezo.app.activity.nfcTask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.norlezo.app.R;

/**
 * Writes a tag that runs the ticked actions once when it is read: the plain keywords of
 * DeviceActions.runTaskList, e.g. "Wifi Brightness 120 Ringer Silent". Brightness and volume take
 * their value from a SeekbarDialog and the ringer its mode from a RingerDialog.
 */
public class SimpleTask extends TaskValuesFragment {

    CheckBox bluetooth;
    CheckBox wifi;
    CheckBox brightness;
    CheckBox ringer;
    CheckBox volume;
    CheckBox light;
    CheckBox airplane;
    CheckBox location;
    CheckBox mobile;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_task, container, false);

        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.title_simple_task);

        bluetooth = (CheckBox) view.findViewById(R.id.bluetooth);
        wifi = (CheckBox) view.findViewById(R.id.wifi);
        brightness = (CheckBox) view.findViewById(R.id.brightness);
        ringer = (CheckBox) view.findViewById(R.id.ringer);
        volume = (CheckBox) view.findViewById(R.id.volume);
        light = (CheckBox) view.findViewById(R.id.light);
        airplane = (CheckBox) view.findViewById(R.id.airplane);
        location = (CheckBox) view.findViewById(R.id.location);
        mobile = (CheckBox) view.findViewById(R.id.mobile);

        // Must come after the boxes are found, since it sets their click listeners.
        askValuesWhenTicked(brightness, volume, ringer);

        view.findViewById(R.id.write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is handed on when no box is ticked; the hosting activity must be an
                // NFCTasks, or the cast below fails.
                String tasks = buildTasks();
                if (tasks.equals("")) {
                    Toast.makeText(getContext(), R.string.select_one_action, Toast.LENGTH_SHORT).show();
                    return;
                }
                ((NFCTasks) getActivity()).prepareWrite("tasks", tasks);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    /**
     * The ticked actions as space-separated keywords, "" when none is ticked.
     */
    String buildTasks() {
        // Each keyword carries a leading space, and valued ones their number, e.g. Wifi and
        // brightness 120 give " Wifi Brightness 120"; substring(1) then drops the first space.
        StringBuilder tasks = new StringBuilder();
        if (bluetooth.isChecked()) tasks.append(" Bluetooth");
        if (wifi.isChecked()) tasks.append(" Wifi");
        if (brightness.isChecked()) tasks.append(" Brightness ").append(brightnessValue);
        if (ringer.isChecked()) tasks.append(" Ringer ").append(ringerValue);
        if (volume.isChecked()) tasks.append(" Volume ").append(volumeValue);
        if (light.isChecked()) tasks.append(" Light");
        if (airplane.isChecked()) tasks.append(" Airplane");
        if (location.isChecked()) tasks.append(" Location");
        if (mobile.isChecked()) tasks.append(" MobileData");
        return tasks.length() == 0 ? "" : tasks.substring(1);
    }
}
