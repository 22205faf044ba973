/*
 * Shows a list of strings as numbered rows in a RecyclerView, each row pairing the text with its
 * one-based position. The adapter keeps the caller's list itself, so changes to it need an adapter
 * notification.
 */
package com.norlezo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.app.R;

import java.util.ArrayList;

public final class StringListAdapter2 extends RecyclerView.Adapter {

  Context context;
  ArrayList<String> items;

  public StringListAdapter2(Context context, ArrayList<String> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_items, parent, false);
    return new StringViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    final StringViewHolder viewHolder = (StringViewHolder) holder;
    final String data = items.get(position);

    viewHolder.taskNameText.setText(data);
    // Numbers come from the adapter position, so position 0 shows 1. After an insert or removal,
    // the affected rows must be rebound for the numbering to stay continuous.
    viewHolder.numberText.setText(String.valueOf(position + 1));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public final class StringViewHolder extends RecyclerView.ViewHolder {

    TextView taskNameText, numberText;

    public StringViewHolder(View itemView) {
      super(itemView);

      this.taskNameText = (TextView) itemView.findViewById(R.id.task_name);
      numberText       = (TextView) itemView.findViewById(R.id.sno);
    }
  }

}
