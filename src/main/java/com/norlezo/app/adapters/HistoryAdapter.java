/*
 * Lists History records in a RecyclerView and filters them by text. The displayed list,
 * currentItems, is static, so every instance shares it, and building a new adapter replaces what
 * any other instance shows. When that list is null or empty, getItemCount and getItemViewType
 * together yield one placeholder row with the empty layout. Otherwise each row gets a title and
 * icon chosen by resultType through ResultFormatter, a date, and click and checkbox callbacks to
 * OnHistoryClickListener. The filter always rebuilds currentItems from allHistory.
 */
package com.norlezo.app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.app.R;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.ResultFormatter;
import com.norlezo.app.models.History;

import java.util.ArrayList;
import java.util.List;

import biweekly.Biweekly;
import biweekly.component.VEvent;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> implements Filterable {
    private static List<History> currentItems;
    ResultFormatter formatter;
    OnHistoryClickListener listener;
    Context context;
    /**
     * The unfiltered source list. Each query starts from it, so a second filter does not narrow
     * the result of the first.
     */
    private List<History> allHistory;

    public HistoryAdapter(Context context, List<History> historyList, OnHistoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.allHistory = historyList;
        currentItems = historyList;
        formatter = new ResultFormatter();
    }

    // View type: 1 while there are items to show, 0 for the empty layout
    @Override
    public final int getItemViewType(int position) {
        return (currentItems != null && currentItems.size() > 0 ? 1 : 0);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than 1 gets the empty-history layout.
        if (viewType != 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_history_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_list_item, parent, false);
        }
        return new HistoryAdapter.HistoryViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(final HistoryViewHolder viewholder, final int position) {
        // In the empty state the single placeholder row has nothing to bind and is left as
        // inflated.
        if (getItemViewType(position) == 1) {
            final History current = currentItems.get(position);
            // Both branches set the box, because a recycled holder keeps the state of its previous
            // item.
            if (current.check) {
                viewholder.checkBox.setChecked(true);
            } else {

                viewholder.checkBox.setChecked(false);
            }
            // resultType is compared ignoring case, in this order, and must not be null. A type
            // that matches none of the named cases falls through to the plain-text branch near the
            // end.
            if (current.resultType.equalsIgnoreCase("Contact")) {
                viewholder.title.setText(formatter.getContactName(current));
                viewholder.typeIcon.setImageResource(R.drawable.user);

            } else if (current.resultType.equalsIgnoreCase("SMS")) {

                viewholder.title.setText(formatter.getSmsText(current));
                viewholder.typeIcon.setImageResource(R.drawable.sms1);

            } else if (current.resultType.equalsIgnoreCase("Number")) {

                viewholder.title.setText(formatter.getPhoneNumber(current));
                viewholder.typeIcon.setImageResource(R.drawable.call1);

            } else if (current.resultType.equalsIgnoreCase("URL")) {

                viewholder.title.setText(formatter.getRawText(current));
                viewholder.typeIcon.setImageResource(R.drawable.www1);

            } else if (current.resultType.equalsIgnoreCase("Geo Location")) {

                viewholder.typeIcon.setImageResource(R.drawable.location1);
                // When the first value is "0", the title is cut from result. For example,
                // "geo:0,0?q=Main+Street" splits on ':' to give "0,0?q=Main+Street", then on ','
                // to give "0?q=Main+Street", and the replacements produce "Main, Street". The icon
                // is set before either branch.
                if (formatter.getFirstValue(current).equalsIgnoreCase("0")) {
                    viewholder.title.setText(current.result.split(":")[1].split(",")[1].replace("0?q=",
                            "").replace("+", ", "));
                } else {
                    viewholder.title.setText(formatter.getFirstValue(current));
                }
            } else if (current.resultType.equalsIgnoreCase("Email")) {

                viewholder.title.setText(formatter.getEmailAddress(current));
                viewholder.typeIcon.setImageResource(R.drawable.mail);

            } else if (current.resultType.equalsIgnoreCase("Event")) {
                String eventTitle = "";

                // Uses the first VEvent component of the first parsed calendar; get(0)
                // throws if there is none.
                if (current.result.startsWith("BEGIN:VCALENDAR")) {
                    eventTitle = Biweekly.parse(current.result).first()
                            .getComponents(VEvent.class).get(0).getSummary().getValue();
                } else if (current.result.startsWith("BEGIN:VEVENT")) {

                    // Lines are split on "\n" only, so a CRLF result keeps a trailing '\r' in the
                    // summary. A result starting with neither prefix leaves the title empty.
                    String[] parts = current.result.split("\n");

                    int index = ResultFormatter.indexOfPart(parts, "SUMMARY");

                    if (index != -1) {
                        // Everything after the first ':' is kept: "SUMMARY:Call: 5pm" gives
                        // "Call: 5pm". With no SUMMARY line the title stays empty.
                        eventTitle = parts[index].split(":", 2)[1];
                    }

                }

                viewholder.title.setText(eventTitle);
                viewholder.typeIcon.setImageResource(R.drawable.end1);

            } else if (current.resultType.equalsIgnoreCase("WIFI")) {

                viewholder.title.setText(formatter.getWifiSsid(current));
                viewholder.typeIcon.setImageResource(R.drawable.wifi1);

            } else if (current.resultType.equalsIgnoreCase("Application")) {

                viewholder.title.setText(formatter.getContent(current));
                viewholder.typeIcon.setImageResource(R.drawable.ic_android);

            } else if (current.resultType.equalsIgnoreCase("Bluetooth")) {

                viewholder.title.setText(formatter.getBluetoothName(current));
                viewholder.typeIcon.setImageResource(R.drawable.bluetooth);

            } else if (current.resultType.equalsIgnoreCase("Calender")) {

                // "Calender" is matched exactly as spelled, ignoring case.
                viewholder.title.setText(formatter.getSecondToken(current));
                viewholder.typeIcon.setImageResource(R.drawable.end1);

            } else if (!current.resultType.equalsIgnoreCase("SimpleTask")) {
                viewholder.typeIcon.setImageResource(R.drawable.text1);

                viewholder.title.setText(formatter.getPlainText(current));

            } else {
                viewholder.title.setText(formatter.getToggles(current));
                viewholder.typeIcon.setImageResource(R.drawable.text1);
            }
            // The date is formatted by DeviceActions.formatTimestamp from the record's date field.
            viewholder.date.setText(DeviceActions.formatTimestamp(current.date));
            // Type 2 replaces the icon picked above and sets the "BaR" label; other types clear it,
            // because holders are recycled.
            viewholder.type.setText("");
            if (current.type == History.BAR_CODE) {
                viewholder.type.setText("BaR");
                viewholder.typeIcon.setImageResource(R.drawable.bar);
            }

            // Listeners are set again on each bind, so a recycled holder reports its current item
            // rather than an earlier one.
            viewholder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onHistoryClicked(current);
                }
            });

            viewholder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isChecked is read after the click has toggled the box, so it is the new
                    // state. The position is an index into currentItems, which is the filtered
                    // list, not allHistory.
                    listener.onHistoryChecked(current, position, viewholder.checkBox.isChecked());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 when there are no items, so the placeholder row appears and the count is never
        // 0.
        return (currentItems != null && currentItems.size() > 0 ? currentItems.size() : 1);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                // The constraint must not be null. An empty one restores the full list.
                String charString = constraint.toString();
                // Runs on the filter's worker thread, so the list shown is left alone here and
                // only publishResults, on the main thread, replaces it.
                List<History> items;
                if (charString.isEmpty()) {
                    items = allHistory;
                } else {
                    List<History> filteredList = new ArrayList<>();
                    for (History row : allHistory) {

                        // A case-insensitive substring test on result, which must not be null. For
                        // example, the query "wifi" matches "WIFI:S:Home;;".
                        if (row.result.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    items = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = items;
                return filterResults;
            }

            @Override
            protected void publishResults(final CharSequence constraint, FilterResults results) {
                // The cast needs an ArrayList. For an empty query the value is the constructor's
                // list itself, so that list must be an ArrayList.
                currentItems = (ArrayList<History>) results.values;
                // A full refresh is used because the adapter may switch between the placeholder
                // row and real items.
                HistoryAdapter.this.notifyDataSetChanged();
            }


        };
    }

    public interface OnHistoryClickListener {
        void onHistoryClicked(History item);

        /**
         * check is the box's state after the click, and position is the bound index in the shown
         * list.
         */
        void onHistoryChecked(History item, int position, boolean check);

    }

    /**
     * Only used while getItemViewType is 1, with history_list_item, which supplies these ids.
     */
    final class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView type;
        TextView date;
        CheckBox checkBox;
        LinearLayout mainLayout;
        ImageView typeIcon;


        HistoryViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.txt_title);
            this.type = (TextView) view.findViewById(R.id.txt_type);
            this.date = (TextView) view.findViewById(R.id.txt_date);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.lyr_main);
            this.typeIcon = (ImageView) view.findViewById(R.id.txt_type_img);
        }
    }

}
