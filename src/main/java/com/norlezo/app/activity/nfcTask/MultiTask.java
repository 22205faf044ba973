/*
 * Builds or edits one stored task, in which every ticked action shares one schedule token, and
 * puts the result into the task box as JSON. onCreateView binds the views, then readTask fills
 * them from a passed row before the time and day rows are shown or hidden to match the switches.
 * The switches, pickers and day labels change startTime, endTime and the labels' selected state,
 * and saveTask reads them back, checks them and writes the row. The level and ringer values live
 * in TaskValuesFragment fields, set by its dialogs or by readTask, and saveTask appends them after
 * their keywords.
 */
package com.norlezo.app.activity.nfcTask;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.norlezo.app.boxes.DataBoxes;
import com.norlezo.app.models.TaskData;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.objectbox.Box;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editor of a stored task: a name, the actions to run and one time window and/or set of days for
 * all of them. The row is stored as {"task_name": name, "data": task string}, the task string in
 * the Multi form DeviceActions.runTaskList reads, e.g. "WifiMulti time_22:00_06:00_day_MonWed
 * RingerMulti Silent time_22:00_06:00_day_MonWed". Without arguments it makes a new task; with
 * "task_data" and "task_id" it edits that row.
 */
public class MultiTask extends TaskValuesFragment {

    EditText taskName;
    CheckBox timeSwitch;
    TextView timeText;
    CheckBox daysSwitch;
    TextView sun;
    TextView mon;
    TextView tue;
    TextView wed;
    TextView thu;
    TextView fri;
    TextView sat;
    AppCompatCheckBox bluetooth;
    AppCompatCheckBox wifi;
    AppCompatCheckBox location;
    AppCompatCheckBox airplane;
    AppCompatCheckBox mobile;
    AppCompatCheckBox brightness;
    AppCompatCheckBox ringer;
    AppCompatCheckBox volume;
    AppCompatCheckBox light;
    LinearLayout scroll;
    View timeLine;
    LinearLayout timeChild;
    View dayLine;
    LinearLayout daysChild;
    LinearLayout daysChildSec;
    TextView cancel;
    TextView save;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The ObjectBox store of TaskData rows, opened in onCreateView; saveTask writes the row to it
     * and reads an edited row's old status from it.
     */
    Box<TaskData> taskBox;

    /**
     * The window as zero-padded HH:mm, "" until picked.
     */
    String startTime = "";
    String endTime = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_task, container, false);
        unbinder = ButterKnife.bind(this, view);

        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.title_multi_task);
        taskBox = new DataBoxes(getActivity()).taskData;

        // The stored row is read first, so the time and day rows below show as it set the switches.
        // setChecked fires no click listener, so ticking its boxes opens no dialog.
        if (getArguments() != null) {
            // The arguments are expected to hold both "task_data", whose data is the JSON row read
            // here, and "task_id", which saveTask uses to replace that row.
            readTask(((TaskData) getArguments().getSerializable("task_data")).data);
        }
        showTime(timeSwitch.isChecked());
        showDays(daysSwitch.isChecked());

        timeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(timeSwitch.isChecked());
                // Only ticking with an incomplete window opens the pickers; unticking, or ticking
                // again after a window was chosen, keeps the old times, so they come back when the
                // switch is ticked again.
                if (timeSwitch.isChecked() && (startTime.equals("") || endTime.equals(""))) {
                    pickTimes();
                }
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the window text picks both times again, and each dialog overwrites its
                // time as soon as it is confirmed.
                pickTimes();
            }
        });
        daysSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDays(daysSwitch.isChecked());
            }
        });
        // Brightness, volume and ringer ask for their values when ticked and are unticked again if
        // the dialog is cancelled.
        askValuesWhenTicked(brightness, volume, ringer);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Day labels act as toggles through their selected state, which selectedDays reads at save;
     * cancel leaves without saving anything.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sun:
            case R.id.mon:
            case R.id.tue:
            case R.id.wed:
            case R.id.thu:
            case R.id.fri:
            case R.id.sat:
                view.setSelected(!view.isSelected());
                break;
            case R.id.cancel:
                getActivity().onBackPressed();
                break;
            case R.id.save:
                saveTask();
                break;
        }
    }

    /**
     * Hiding only changes visibility, so startTime, endTime and the day selections survive a
     * switch being turned off and are saved again if it is turned back on.
     */
    void showTime(boolean show) {
        timeLine.setVisibility(show ? View.VISIBLE : View.GONE);
        timeChild.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void showDays(boolean show) {
        dayLine.setVisibility(show ? View.VISIBLE : View.GONE);
        daysChild.setVisibility(show ? View.VISIBLE : View.GONE);
        daysChildSec.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for the start, then the end of the window, 24-hour.
     */
    void pickTimes() {
        // The start picker opens at 00:00 and the end picker at the chosen start. Because each
        // confirmation stores its time at once, cancelling the end picker leaves the new start
        // paired with the previous end, or with "" on a first pick, which saveTask refuses while
        // the time switch is on.
        new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hour, int minute) {
                // Zero-padded, e.g. hour 7 and minute 5 give "07:05", so the token keeps the HH:mm
                // form that readTask splits back out.
                startTime = String.format(Locale.US, "%02d:%02d", hour, minute);
                showTimeText();
                new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        endTime = String.format(Locale.US, "%02d:%02d", hour, minute);
                        showTimeText();
                    }
                }, hour, minute, true).show();
            }
        }, 0, 0, true).show();
    }

    void showTimeText() {
        timeText.setText(startTime + " - " + endTime);
    }

    /**
     * The chosen days' English short names run together, e.g. "MonWed".
     */
    String selectedDays() {
        // Days are appended in Sunday-to-Saturday order whatever order they were tapped in, so
        // tapping Wed then Mon gives "MonWed".
        String days = "";
        if (sun.isSelected()) days += "Sun";
        if (mon.isSelected()) days += "Mon";
        if (tue.isSelected()) days += "Tue";
        if (wed.isSelected()) days += "Wed";
        if (thu.isSelected()) days += "Thu";
        if (fri.isSelected()) days += "Fri";
        if (sat.isSelected()) days += "Sat";
        return days;
    }

    void saveTask() {
        // Checks run in the order name, window, days, actions; the first failure shows its toast
        // and nothing is saved.
        String name = taskName.getText().toString().trim();
        if (name.equals("")) {
            Toast.makeText(getContext(), R.string.task_name_required, Toast.LENGTH_SHORT).show();
            return;
        }
        if (timeSwitch.isChecked() && (startTime.equals("") || endTime.equals(""))) {
            Toast.makeText(getContext(), R.string.select_time, Toast.LENGTH_SHORT).show();
            return;
        }
        String days = selectedDays();
        if (daysSwitch.isChecked() && days.equals("")) {
            Toast.makeText(getContext(), R.string.select_day, Toast.LENGTH_SHORT).show();
            return;
        }

        // Every action carries the schedule token; with neither switch on it is a token holding
        // neither "time" nor "day", which runs on every day at any time.
        String schedule;
        // With both switches on, 22:00 to 06:00, and Mon and Wed, the token is
        // "time_22:00_06:00_day_MonWed"; splitting it on "_" puts the days at index 4, where
        // readTask looks for them.
        if (timeSwitch.isChecked() && daysSwitch.isChecked()) {
            schedule = "time_" + startTime + "_" + endTime + "_day_" + days;
        } else if (timeSwitch.isChecked()) {
            schedule = "time_" + startTime + "_" + endTime;
        } else if (daysSwitch.isChecked()) {
            schedule = "day_" + days;
        } else {
            schedule = "always";
        }

        // Each action adds a leading space, its keyword, its value if it has one, and the
        // schedule, so Wifi plus ringer Silent with "day_Mon" give " WifiMulti day_Mon RingerMulti
        // Silent day_Mon".
        StringBuilder tasks = new StringBuilder();
        if (bluetooth.isChecked()) tasks.append(" BluetoothMulti ").append(schedule);
        if (wifi.isChecked()) tasks.append(" WifiMulti ").append(schedule);
        if (brightness.isChecked()) tasks.append(" BrightnessMulti ").append(brightnessValue).append(" ").append(schedule);
        if (ringer.isChecked()) tasks.append(" RingerMulti ").append(ringerValue).append(" ").append(schedule);
        if (volume.isChecked()) tasks.append(" VolumeMulti ").append(volumeValue).append(" ").append(schedule);
        if (light.isChecked()) tasks.append(" LightMulti ").append(schedule);
        if (airplane.isChecked()) tasks.append(" AirplaneMulti ").append(schedule);
        if (location.isChecked()) tasks.append(" LocationMulti ").append(schedule);
        if (mobile.isChecked()) tasks.append(" MobileDataMulti ").append(schedule);
        // An empty builder means no action is ticked; otherwise substring(1) below drops the first
        // leading space.
        if (tasks.length() == 0) {
            Toast.makeText(getContext(), R.string.select_one_action, Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("task_name", name);
            object.put("data", tasks.substring(1));
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        // An edited row keeps its id and the last run time stored in the box; the passed row's
        // status holds display text.
        long id = 0;
        // Without arguments the id stays 0, which ObjectBox treats as a new object and gives a
        // fresh id on put.
        String status = "";
        if (getArguments() != null) {
            id = getArguments().getLong("task_id");
            status = taskBox.get(id).status;
        }
        taskBox.put(new TaskData(id, object.toString(), status));
        getActivity().onBackPressed();
    }

    /**
     * Ticks the boxes, values, window and days of a stored row, token by token as runTaskList
     * reads them.
     */
    void readTask(String data) {
        // Brightness, ringer and volume keywords are followed by their value, and every keyword
        // then by a schedule token. After a keyword and any value, the next token is taken as the
        // schedule and skipped, and any other token falls to default and is passed over.
        try {
            JSONObject object = new JSONObject(data);
            taskName.setText(object.getString("task_name"));
            String[] tokens = object.getString("data").split(" ");
            String schedule = "";
            for (int i = 0; i < tokens.length; i++) {
                switch (tokens[i]) {
                    case "BluetoothMulti":
                        bluetooth.setChecked(true);
                        break;
                    case "WifiMulti":
                        wifi.setChecked(true);
                        break;
                    case "LightMulti":
                        light.setChecked(true);
                        break;
                    case "AirplaneMulti":
                        airplane.setChecked(true);
                        break;
                    case "LocationMulti":
                        location.setChecked(true);
                        break;
                    case "MobileDataMulti":
                        mobile.setChecked(true);
                        break;
                    case "BrightnessMulti":
                        // A valued action needs both a value and a schedule after it; if the
                        // string ends too early the keyword is left unticked and the tokens after
                        // it fall through to default.
                        if (i + 2 >= tokens.length) continue;
                        brightness.setChecked(true);
                        // ++i consumes the value token, so the schedule read below is the one
                        // after it, e.g. "always" in "BrightnessMulti 120 always".
                        brightnessValue = Integer.parseInt(tokens[++i]);
                        brightness.setText(getString(R.string.brightness) + " " + brightnessValue);
                        break;
                    case "RingerMulti":
                        if (i + 2 >= tokens.length) continue;
                        ringer.setChecked(true);
                        ringerValue = tokens[++i];
                        ringer.setText(getString(R.string.action_ringer) + " " + ringerValue);
                        break;
                    case "VolumeMulti":
                        if (i + 2 >= tokens.length) continue;
                        volume.setChecked(true);
                        volumeValue = Integer.parseInt(tokens[++i]);
                        volume.setText(getString(R.string.volume) + " " + volumeValue);
                        break;
                    default:
                        continue;
                }
                // Every action stores the same token, so the last one read is used; if the string
                // ends right after a keyword, the previous schedule stays.
                if (i + 1 < tokens.length) {
                    schedule = tokens[++i];
                }
            }

            // Padded to five parts, as splitSchedule does.
            String[] parts = {"", "", "", "", ""};
            // For "day_MonWed" the parts are "day", "MonWed" and three empty ones, so the days are
            // parts[1]; for "always" no branch runs, and the window and days stay empty.
            String[] split = schedule.split("_");
            System.arraycopy(split, 0, parts, 0, Math.min(split.length, parts.length));
            String days = "";
            if (schedule.contains("time") && schedule.contains("day")) {
                startTime = parts[1];
                endTime = parts[2];
                days = parts[4];
            } else if (schedule.contains("time")) {
                startTime = parts[1];
                endTime = parts[2];
            } else if (schedule.contains("day")) {
                days = parts[1];
            }
            timeSwitch.setChecked(schedule.contains("time"));
            daysSwitch.setChecked(schedule.contains("day"));
            if (schedule.contains("time")) {
                showTimeText();
            }
            // A label is selected when its three-letter name appears anywhere in the run, e.g.
            // "MonWed" selects mon and wed.
            sun.setSelected(days.contains("Sun"));
            mon.setSelected(days.contains("Mon"));
            tue.setSelected(days.contains("Tue"));
            wed.setSelected(days.contains("Wed"));
            thu.setSelected(days.contains("Thu"));
            fri.setSelected(days.contains("Fri"));
            sat.setSelected(days.contains("Sat"));
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
