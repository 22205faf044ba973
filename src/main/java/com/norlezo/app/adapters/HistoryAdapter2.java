/*
 * Lists saved NFC history records (NFCData) in a RecyclerView, or a single placeholder row when
 * the list is null or empty. getItemViewType and getItemCount use the same emptiness test. As a
 * result, onCreateViewHolder picks either the history row or the empty layout, and
 * onBindViewHolder fills rows only when data exists. Each bound row gets a title prefixed by its
 * data type and a matching icon. Checkbox clicks and row taps go to the HistoryListener given at
 * construction.
 */
package com.norlezo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.app.R;
import com.norlezo.app.format.ResultFormatter;
import com.norlezo.app.models.NFCData;

import java.util.List;

import biweekly.Biweekly;
import biweekly.component.VEvent;

public final class HistoryAdapter2 extends RecyclerView.Adapter {

  Context context;
  List<NFCData> items;
  /**
   * Receives item taps and checkbox changes; every bound row calls it, so it must be non-null
   * whenever history rows can be clicked.
   */
  HistoryListener listener;
  ResultFormatter formatter;

  public HistoryAdapter2(Context context, List<NFCData> items, HistoryListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
    this.formatter = new ResultFormatter();
  }

  // 1 when history entries exist, 0 for the empty layout
  @Override
  public int getItemViewType(int position){
    // The type depends on the whole list, not on the position, so all rows share one type at any
    // time.
    if (items != null && items.size() > 0)
      return 1;
    else
      return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = null;

    if (viewType != 1) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_history_layout, parent, false);
    }else {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list_item, parent, false);
    }

    // Both layouts are wrapped in HistoryViewHolder; binding reads its views only when the list
    // has entries, which is exactly when the history layout was inflated.
    return new HistoryViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    final HistoryViewHolder viewHolder = (HistoryViewHolder) holder;

    if (items != null && items.size() > 0) {

      final NFCData data = items.get(position);

      // The checked state is set in both branches because a recycled holder keeps the state of the
      // row it showed before.
      if (data.check){
        viewHolder.checkBox.setChecked(true);
      }else {
        viewHolder.checkBox.setChecked(false);
      }

      // Type names match case-insensitively, and any type not listed falls to the final branch and
      // shows as TEXT; dataType must be non-null for this chain.
      if (data.dataType.equalsIgnoreCase("Contact")) {
          viewHolder.titleText.setText("Contact " + ResultFormatter.getName(data));
          viewHolder.typeIcon.setImageResource(R.drawable.user);
      } else if (data.dataType.equalsIgnoreCase("URL")) {
          viewHolder.titleText.setText("URL " + data.data);
          viewHolder.typeIcon.setImageResource(R.drawable.www1);
      } else if (data.dataType.equalsIgnoreCase("Number")) {
          viewHolder.titleText.setText("Number " + data.data);
          viewHolder.typeIcon.setImageResource(R.drawable.call1);
      } else if (data.dataType.equalsIgnoreCase("SMS")) {
          viewHolder.titleText.setText("SMS " + ResultFormatter.getNumberAndMessage(data));
          viewHolder.typeIcon.setImageResource(R.drawable.sms1);
      } else if (data.dataType.equalsIgnoreCase("Geo Location")) {
          viewHolder.titleText.setText("Geo Location " + ResultFormatter.getLocation(data));
          viewHolder.typeIcon.setImageResource(R.drawable.location1);
      } else if (data.dataType.equalsIgnoreCase("Address")) {
          viewHolder.titleText.setText("Address " + ResultFormatter.getAddress(data));
          viewHolder.typeIcon.setImageResource(R.drawable.location1);
      } else if (data.dataType.equalsIgnoreCase("Email")) {
          viewHolder.titleText.setText("Email " + ResultFormatter.getMailAddress(data));
          viewHolder.typeIcon.setImageResource(R.drawable.mail);
      } else if (data.dataType.equalsIgnoreCase("Event")) {
          String title = "";
          // A full calendar is parsed with biweekly and the summary of its first VEVENT is used,
          // so such data must hold at least one VEVENT with a summary. A bare VEVENT is scanned
          // line by line for SUMMARY instead. Any other Event data leaves the title empty, so the
          // row shows just "Event ".
          if (data.data.startsWith("BEGIN:VCALENDAR")){
            title = Biweekly.parse(data.data).first().getComponents(VEvent.class).get(0).getSummary().getValue();
          }else if (data.data.startsWith("BEGIN:VEVENT")){
            String[] lines = data.data.split("\n");
            int summaryIndex = ResultFormatter.indexOfPart(lines, "SUMMARY");
            if (summaryIndex != -1){
              // Everything after the first colon is kept, so "SUMMARY:Meet at 10:30" gives
              // "Meet at 10:30".
              String[] summaryArray = lines[summaryIndex].split(":", 2);
              title = summaryArray[1];
            }
          }
          viewHolder.titleText.setText("Event " + title);
          viewHolder.typeIcon.setImageResource(R.drawable.end1);
      } else if (data.dataType.equalsIgnoreCase("WIFI")) {
          viewHolder.titleText.setText("WIFI " + ResultFormatter.getWifiCredentials(data));
          viewHolder.typeIcon.setImageResource(R.drawable.wifi1);
      } else if (data.dataType.equalsIgnoreCase("Application")) {
          viewHolder.titleText.setText("Application " + data.data);
          viewHolder.typeIcon.setImageResource(R.drawable.ic_android);
      } else if (data.dataType.equalsIgnoreCase("Bluetooth")) {
          viewHolder.titleText.setText("Bluetooth " + ResultFormatter.getBluetoothDevice(data));
          viewHolder.typeIcon.setImageResource(R.drawable.bluetooth_write);
      } else {
          viewHolder.typeIcon.setImageResource(R.drawable.text1);
          viewHolder.titleText.setText("TEXT " + data.data);
      }

      // Set anew on each bind so a recycled holder reports the record it now shows; isChecked() is
      // read after the click has already toggled the box, so status is the new state.
      viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          listener.onCheckChanged(data, position, viewHolder.checkBox.isChecked());
        }
      });

      // A tap anywhere on the row container passes the record to onItemSelected.
      viewHolder.container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          listener.onItemSelected(data);
        }
      });
    }
  }

  @Override
  public int getItemCount() {

    // Returns 1 for an empty or null list so the empty-layout row appears. This must agree with
    // the condition in getItemViewType().
    if (items != null && items.size() > 0)
    {
      return items.size();
    }else
    return 1;
  }

  public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    TextView titleText, typeText, dateText;
    LinearLayout container;
    CheckBox checkBox;
    ImageView typeIcon;

    public HistoryViewHolder(View itemView) {
      super(itemView);

      this.titleText = (TextView) itemView.findViewById(R.id.txt_title);
      this.typeText  = (TextView) itemView.findViewById(R.id.txt_type);
      this.dateText  = (TextView) itemView.findViewById(R.id.txt_date);
      this.checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
      this.container = (LinearLayout) itemView.findViewById(R.id.lyr_main);
      this.typeIcon  = (ImageView) itemView.findViewById(R.id.txt_type_img);
    }
  }

  /**
   * Implemented by the screen that owns the list; onCheckChanged receives the record, the position
   * captured at bind time and the checkbox state after the click.
   */
  public interface HistoryListener {
    void onItemSelected(NFCData data);
    void onCheckChanged(NFCData data, int position, boolean status);
  }
}
