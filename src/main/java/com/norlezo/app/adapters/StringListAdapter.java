/*
 * Shows each string of the given list as one event_list_items row, with no click handling.
 */
package com.norlezo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.app.R;

import java.util.List;

public final class StringListAdapter extends RecyclerView.Adapter {
    private List<String> items;
    private Context context;


    /**
     * The list is kept by reference. If the caller changes it, the caller must notify the adapter.
     */
    public StringListAdapter(final Context context, final List<String> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.event_list_items, parent, false);
        return new StringViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((StringViewHolder) holder).text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must not be null, and the row count follows its current size.
        return items.size();
    }

    final class StringViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        private StringViewHolder(View view) {
            super(view);
            // Only the event_name text view of the shared row layout is used.
            text = (TextView) view.findViewById(R.id.event_name);
        }
    }

}
