/*
 * Shows a list of TaskData entries in a RecyclerView, one row per entry, with each row's text set
 * to the entry's data field. The adapter keeps the list it was given rather than a copy, so the
 * caller owns it and must notify the adapter after changing it.
 */
package com.norlezo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.app.R;
import com.norlezo.app.models.TaskData;

import java.util.List;

public final class EventAdapter extends RecyclerView.Adapter {


  private Context context;
  private List<TaskData> events;

  public EventAdapter(Context context, List<TaskData> events) {
    this.context = context;
    this.events = events;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // The row is inflated with attachToRoot false because RecyclerView attaches the row itself.
    View view = LayoutInflater.from(context).inflate(R.layout.event_list_items, parent, false);
    return new EventViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    final EventViewHolder viewHolder = (EventViewHolder) holder;

    viewHolder.eventNameText.setText(events.get(position).data);
  }

  final class EventViewHolder extends RecyclerView.ViewHolder {

    TextView eventNameText;

    private EventViewHolder(View view) {
      super(view);

      eventNameText = (TextView) view.findViewById(R.id.event_name);
    }
  }

  @Override
  public int getItemCount() {
    return events.size();
  }
}
