/*
 * Shows a calendar event from scanned text as summary, location, start, end and description rows.
 * It can add the event to the device calendar or share the raw text. onCreateView picks one of
 * three parsers: a VCALENDAR text not from NFC, parsed with Biweekly; a line-based BEGIN:VEVENT
 * text, read key by key; or a space-separated custom format. Each parser leaves state for the save
 * action: the parsed event, the split parts, or the start and end strings. onViewClicked tests
 * these in that order to choose how it computes the event times.
 */
package com.norlezo.app.activity.results.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import biweekly.Biweekly;
import biweekly.component.VEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.norlezo.app.format.DeviceActions;

import java.util.Date;

public class EventResultFragment extends Fragment {
    Unbinder binder;
    @BindView(R.id.name_line)
    View nameLine;
    @BindView(R.id.txt_summary)
    TextView txtSummary;
    @BindView(R.id.name_row)
    TableRow nameRow;
    @BindView(R.id.location_line)
    View locationLine;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.location_row)
    TableRow locationRow;
    @BindView(R.id.start_line)
    View startLine;
    @BindView(R.id.start_row)
    TableRow startRow;
    @BindView(R.id.txt_start_date)
    TextView txtStartDate;
    @BindView(R.id.end_line)
    View endLine;
    @BindView(R.id.end_row)
    TableRow endRow;
    @BindView(R.id.txt_end_date)
    TextView txtEndDate;

    @BindView(R.id.desc_line)
    View descLine;
    @BindView(R.id.desc_row)
    TableRow descRow;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    private String result;
    private String scanType;

    /**
     * Set only by the BEGIN:VEVENT branch; the Biweekly branch declares locals with the same
     * names, so these fields stay null there.
     */
    String startDate, endDate;
    /**
     * Non-null only after the Biweekly branch, which makes the save action use the event's own
     * dates.
     */
    VEvent event;
    /**
     * Set only by the custom-format branch; the save action re-checks its length to tell that this
     * branch ran.
     */
    String[] parts;

    /**
     * Returns the index of the first line that contains the text anywhere in it, or -1. A key that
     * appears inside an earlier line's value therefore also matches.
     */
    private static int indexOfLine(final String[] lines, final String contains) {
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].contains(contains)) {
                return i;
            }
        }
        return -1;
    }

    /** An all-day date (yyyyMMdd) is read as its midnight; a null date (none in the result) as now. */
    private static String formatDateTime(String date) {
        // The save action can pass a null start or end string; in that case the current time is
        // formatted instead.
        if (date == null) {
            return DeviceActions.formatTimestamp(new Date());
        }
        // Example: an eight-character yyyyMMdd value gains T000000 and becomes fifteen characters.
        // Characters 0-4, 4-6 and 6-8 form the date, index 8 (the T) is skipped, and 9-11, 11-13
        // and 13-15 become hours, minutes and seconds. The input needs at least fifteen characters
        // after this step.
        if (date.length() == 8) {
            date += "T000000";
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " " + date.substring(9, 11) + ":" + date.substring(11, 13) + ":" + date.substring(13, 15);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.result_calendar, container, false);


        Bundle args = getArguments();
        if (args != null) {
            this.result = args.getString("com.norlezo.app.utils:extra_result");
            this.scanType = args.getString("com.norlezo.app.utils:scan_type");
        }

        binder = ButterKnife.bind(this, rootView);

        // Only a VCALENDAR text that did not come from NFC goes to Biweekly; an NFC VCALENDAR text
        // falls through to the other branches.
        if (result.startsWith("BEGIN:VCALENDAR") && !scanType.equalsIgnoreCase("NFC")) {
            // Takes the first calendar's first VEVENT; the text must contain one, because get(0)
            // is called without a check.
            event = Biweekly.parse(result).first().getComponents(VEvent.class).get(0);

            String summary = event.getSummary() == null ? null : event.getSummary().getValue();
            // Dates are shown with Date.toLocaleString, so their format follows the device locale.
            String startDate = event.getDateStart() == null ? null : event.getDateStart().getValue().toLocaleString();
            String endDate = event.getDateEnd() == null ? null : event.getDateEnd().getValue().toLocaleString();
            String location = event.getLocation() == null ? null : event.getLocation().getValue();

            // The summary row is never hidden here; a missing summary sets null, which the
            // TextView shows as empty.
            txtSummary.setText(summary);
            if (!TextUtils.isEmpty(startDate))
                txtStartDate.setText(startDate);
            else {
                startLine.setVisibility(View.GONE);
                startRow.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(endDate))
                txtEndDate.setText(endDate);
            else {
                endLine.setVisibility(View.GONE);
                endRow.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(location))
                txtLocation.setText(location);
            else {
                locationLine.setVisibility(View.GONE);
                locationRow.setVisibility(View.GONE);
            }
        } else {
            if (result.startsWith("BEGIN:VEVENT")) {
                final String[] lines = result.split("\n");
                int index = indexOfLine(lines, "SUMMARY");
                // Splitting with a limit of 2 keeps any colons inside the value, so SUMMARY:Talk:
                // part 2 shows "Talk: part 2".
                if (index != -1)
                    txtSummary.setText(lines[index].split(":", 2)[1]);

                index = indexOfLine(lines, "LOCATION");
                if (index != -1)
                    txtLocation.setText(lines[index].split(":", 2)[1]);
                else {
                    locationLine.setVisibility(View.GONE);
                    locationRow.setVisibility(View.GONE);
                }

                index = indexOfLine(lines, "DTSTART");
                if (index != -1) {
                    // The value is the text after the first colon, so any parameter before that
                    // colon, such as ;VALUE=DATE, is dropped together with the key.
                    startDate = lines[index].split(":")[1];
                    txtStartDate.setText(formatDateTime(startDate));
                } else {
                    startLine.setVisibility(View.GONE);
                    startRow.setVisibility(View.GONE);
                }

                index = indexOfLine(lines, "DTEND");
                if (index != -1) {
                    endDate = lines[index].split(":")[1];
                    txtEndDate.setText(formatDateTime(endDate));
                } else {
                    endLine.setVisibility(View.GONE);
                    endRow.setVisibility(View.GONE);
                }
            } else {
                // format: "BEGIN:VCALENDAR <summary> descVCAL <description> startVCAL <start> endVCAL <end>"
                parts = result.split(" ");
                // Fewer than seven space-separated tokens, or no descVCAL marker, returns the view
                // as inflated. Example: BEGIN:VCALENDAR Party descVCAL Fun startVCAL S endVCAL E
                // has eight tokens and gives summary Party, description Fun, start S and end E.
                if (parts.length < 7 || !result.contains(" descVCAL")) {
                    return rootView;
                }

                txtSummary.setText(result.substring(result.indexOf("BEGIN:VCALENDAR ") + "BEGIN:VCALENDAR ".length(), result.indexOf(" descVCAL")));
                txtStartDate.setText(result.substring(result.indexOf("startVCAL ") + "startVCAL ".length(), result.indexOf(" endVCAL")));
                // The end value runs from after endVCAL to the end of the text.
                txtEndDate.setText(result.substring(result.indexOf("endVCAL ") + "endVCAL ".length(), result.length()));
                // This format carries no location, so the location rows are hidden; only this
                // branch shows the description rows.
                locationLine.setVisibility(View.GONE);
                locationRow.setVisibility(View.GONE);

                descLine.setVisibility(View.VISIBLE);
                descRow.setVisibility(View.VISIBLE);
                txtDesc.setText(result.substring(result.indexOf("descVCAL ") + "descVCAL ".length(), result.indexOf(" startVCAL")));
            }
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binder.unbind();
    }

    /**
     * Several of the listed ids have no case below, so clicks on them do nothing in this method.
     */
    @OnClick({R.id.img_back, R.id.img_logo, R.id.img_drawer, R.id.lyr_nfc, R.id.lyr_history, R.id.lyr_scan_code, R.id.btn_save, R.id.btn_share,
            R.id.txt_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // The times come from one of three sources. First is the Biweekly event, where a
                // missing end reuses the start. Next is the custom format, whose displayed start
                // and end text goes to parseUsTimestamp. Otherwise the VEVENT strings are
                // reformatted and parsed, and a missing end falls back to the start.
                if (event != null)
                    DeviceActions.addCalendarEvent(this.getActivity(), event.getDateStart().getValue().getTime(), (event.getDateEnd() != null ? event.getDateEnd() : event.getDateStart()).getValue().getTime(), txtSummary.getText().toString(), txtLocation.getText().toString(), txtDesc.getText().toString());
                else if (parts != null && parts.length >= 7 && result.contains(" descVCAL"))
                    DeviceActions.addCalendarEvent(this.getActivity(), DeviceActions.parseUsTimestamp(txtStartDate.getText().toString()), DeviceActions.parseUsTimestamp(txtEndDate.getText().toString()), txtSummary.getText().toString(), txtLocation.getText().toString(), txtDesc.getText().toString());
                else
                    DeviceActions.addCalendarEvent(this.getActivity(), DeviceActions.parseTimestamp(formatDateTime(startDate)), DeviceActions.parseTimestamp(formatDateTime(endDate != null ? endDate : startDate)), txtSummary.getText().toString(), txtLocation.getText().toString(), txtDesc.getText().toString());
                break;
            case R.id.btn_share:
                // Share sends the raw scanned text rather than the displayed fields.
                DeviceActions.shareText(this.getActivity(), result);
                break;

        }
    }
}
