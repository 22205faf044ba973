/*
 * Lists every stored TaskData in a RecyclerView and handles the per-row options menu that
 * TaskAdapter triggers through onTaskAction. onCreateView loads all tasks from the application's
 * ObjectBox store and turns each in-memory status timestamp into relative text. It then hands the
 * list to the adapter, with this fragment as listener. Run stamps the stored task with the current
 * time and passes its action string to the host NFCTasks activity. Edit opens a MultiTask form
 * seeded with the task, and delete removes the task from both the store and the list. The box,
 * list and adapter set up in onCreateView are used by every row action, so that method must run
 * first.
 */
package com.norlezo.app.activity.nfcTask;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlezo.app.Gfetcs;
import com.norlezo.app.R;
import com.norlezo.app.adapters.TaskAdapter;
import com.norlezo.app.models.TaskData;

import io.objectbox.Box;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ocpsoft.prettytime.PrettyTime;

public class MultiTaskList extends Fragment implements TaskAdapter.TaskActionListener {


    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.multi_task_items)
    RecyclerView multiTaskItems;
    Unbinder unbinder;

    /**
     * Comes from the application object's boxStore, so the Application must be a Gfetcs instance
     * or this cast fails.
     */
    Box<TaskData> taskBox;
    TaskAdapter.TaskActionListener listener;
    /**
     * The same list object the adapter shows; delete edits it in place so list indices keep
     * matching adapter positions.
     */
    List<TaskData> tasks;
    TaskAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_task_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        taskBox = ((Gfetcs) getActivity().getApplication()).boxStore.boxFor(TaskData.class);

        this.listener = this;

        // A query with no conditions returns every stored TaskData.
        tasks = taskBox.query().build().find();
        // Show each task's last run time relative to now
        for (TaskData data : tasks) {
            // Only non-empty statuses are converted, so a task that never ran keeps its empty or
            // null status.
            if (!TextUtils.isEmpty(data.status)) {
                try {
                    // The pattern must match the one the run action writes below; a non-matching
                    // string throws ParseException and the status stays as stored.
                    Date date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(data.status);
                    PrettyTime prettyTime = new PrettyTime();
                    // Only the in-memory copy gets the relative text; the store keeps the absolute
                    // timestamp.
                    data.status = prettyTime.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        adapter = new TaskAdapter(getContext(), tasks, listener);

        multiTaskItems.setLayoutManager(new LinearLayoutManager(getContext()));
        multiTaskItems.setAdapter(adapter);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onTaskAction(final TaskData data, TaskAdapter.TaskViewHolder holder, final int pos) {

        // Anchors the popup to the row's option view, so it opens beside the button that was
        // tapped.
        PopupMenu popupMenu = new PopupMenu(getContext(), holder.itemView.findViewById(R.id.option));
        popupMenu.inflate(R.menu.option_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.run:
                        // Stays empty if data.data is not valid JSON or has no "data" key, and the
                        // empty string is still passed on below.
                        String actions = "";
                        try {
                            JSONObject jsonObject = new JSONObject(data.data);
                            actions = jsonObject.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        Date date = new Date();

                        //Update Data
                        TaskData storedTask = taskBox.get(data.id);
                        // The task is fetched fresh by id so the store receives the absolute
                        // timestamp that onCreateView later parses, not the relative text held in
                        // data.status.
                        storedTask.status = dateFormat.format(date);
                        taskBox.put(storedTask);

                        //Update adapter
                        PrettyTime prettyTime = new PrettyTime();
                        // The displayed copy gets relative text directly, matching what
                        // onCreateView would produce on the next load.
                        data.status = prettyTime.format(date);

                        ((NFCTasks) getActivity()).prepareWrite("tasks", actions);
                        // Redraws all rows after the action string has gone to the host, which
                        // must be an NFCTasks for the cast above to succeed.
                        adapter.notifyDataSetChanged();
                        return true;

                    case R.id.edit:
                        Bundle bundle = new Bundle();
                        // This object carries the relative status text set in onCreateView, not
                        // the stored timestamp; the id travels separately.
                        bundle.putSerializable("task_data", data);
                        bundle.putLong("task_id", data.id);
                        MultiTask multiTask = new MultiTask();
                        multiTask.setArguments(bundle);
                        // Hidden before the form appears; NFCTasks.onBackPressed shows it again.
                        NFCTasks.hideFab((FloatingActionButton) getActivity().findViewById(R.id.fab));
                        ((NFCTasks) getActivity()).showFragment(multiTask, "multi", true);

                        return true;

                    case R.id.delete:
                        // The row is removed from the store, then from the backing list, then
                        // announced at its current position, which may have moved since the row
                        // was bound.
                        int current = tasks.indexOf(data);
                        taskBox.remove(data);
                        tasks.remove(current);
                        adapter.notifyItemRemoved(current);
                        return true;
                }
                // Menu ids other than the three above are not consumed.
                return false;
            }
        });

        popupMenu.show();
    }
}
