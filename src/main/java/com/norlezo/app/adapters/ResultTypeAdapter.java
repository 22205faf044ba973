/*
 * Lists the records read from an NFC tag, one row each, showing a label for the record's kind and
 * reporting taps by position to a ResultClickListener. onBindViewHolder chooses the kind by
 * testing the payload's uri first, then its wifi, then its text field. For a uri, it checks the
 * string against prefixes, markers and a URL pattern in a fixed order.
 */
package com.norlezo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.app.R;
import com.norlezo.app.format.ScanHelper;
import com.norlezo.app.nfc.model.NfcPayload;

import java.util.List;

public final class ResultTypeAdapter extends RecyclerView.Adapter {

  Context context;
  List<NfcPayload> items;
  ResultClickListener listener;
  String urlPattern = "^(http:\\/\\/|https:\\/\\/)?(www.)?([a-zA-Z0-9]+).[a-zA-Z0-9]*.[a-z]{3}.?([a-z]+)?$";

  public ResultTypeAdapter(Context context, List<NfcPayload> items, ResultClickListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    final View view = LayoutInflater.from(context).inflate(R.layout.item_multi_nfc_data, parent, false);
    return new ResultViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    final ResultViewHolder viewHolder = (ResultViewHolder) holder;

    if (items.size() > 0) {

      NfcPayload payload = items.get(position);

      if (payload.uri != null){

        // Order matters: a link must pass both the prefix test and the pattern to count as a web
        // link. A string that fails falls on to the vCard, tel, package-name and later tests
        // below.
        if ((payload.uri.uri.toString().startsWith("http://") || payload.uri.uri.toString().startsWith("https://"))
            && payload.uri.uri.toString().matches(urlPattern)) {
          viewHolder.typeText.setText(R.string.web_link);
        }else if (payload.uri.uri.toString().contains("BEGIN:VCARD") || payload.uri.uri.toString().contains("END:VCARD")) {
          viewHolder.typeText.setText(R.string.profile);
        }else if (payload.uri.uri.toString().startsWith("tel:")){
          viewHolder.typeText.setText(R.string.enter_phone);
        }else if (payload.uri.uri.toString().contains("com.") && ScanHelper.countDots(payload.uri.uri.toString()) > 1){
          viewHolder.typeText.setText(R.string.app_launcher);
        }
        else if (payload.uri.uri.toString().startsWith("geo:")){
          viewHolder.typeText.setText(R.string.geo);
        }else if (payload.uri.uri.toString().startsWith("mailto:") || payload.uri.uri.toString().startsWith("MAILTO:")){
          viewHolder.typeText.setText(R.string.email);
        }else if (payload.uri.uri.toString().startsWith("sms:")){
          viewHolder.typeText.setText(R.string.sms);
        }else{
          viewHolder.typeText.setText(R.string.txt_text);
        }
      }else if (payload.wifi != null){
        viewHolder.typeText.setText(R.string.wifi);
      } else if (payload.text != null){
        viewHolder.typeText.setText(R.string.bluetooth);
      }else {
        viewHolder.typeText.setText(R.string.txt_text);
      }

      viewHolder.container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          // Only the position captured at bind time is passed, not the payload itself.
          listener.onResultClick(position);
        }
      });

    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public interface ResultClickListener {
    void onResultClick(int position);
  }

  final class ResultViewHolder extends RecyclerView.ViewHolder {

    TextView typeText;
    LinearLayout container;

    public ResultViewHolder(View itemView) {
      super(itemView);

      typeText = (TextView) itemView.findViewById(R.id.result_type);
      container = (LinearLayout) itemView.findViewById(R.id.lyr_result_type);
    }
  }

}
