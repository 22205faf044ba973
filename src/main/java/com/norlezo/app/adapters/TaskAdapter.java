/*
 * Lists saved multi-action tasks, where each TaskData carries a JSON string in its data field.
 * onBindViewHolder parses that JSON and shows task_name. It then shows or hides one icon per
 * action kind, depending on which marker words appear in the JSON's data string, and sets the user
 * status text. The option icon forwards the task, its holder and its position to a
 * TaskActionListener supplied by the owning screen.
 */
package com.norlezo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.app.R;
import com.norlezo.app.models.TaskData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskAdapter extends RecyclerView.Adapter {

  Context context;
  /**
   * Raw List that is cast back to TaskData in onBindViewHolder; the constructor only accepts a
   * List<TaskData>.
   */
  List tasks;
  TaskActionListener listener;

  public TaskAdapter(Context context, List<TaskData> tasks, TaskActionListener listener) {
    this.context = context;
    this.tasks = tasks;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_task_item, parent, false);
    return new TaskViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    final TaskViewHolder viewHolder = (TaskViewHolder) holder;
    final TaskData data = (TaskData) tasks.get(position);

    // If parsing or any field lookup fails, the JSONException skips the rest of the binding. Only
    // the stack trace is printed, and the row's views and option listener keep what they held
    // before.
    try {
      // data.data must be a JSON object that has both task_name and data fields.
      final JSONObject object = new JSONObject(data.data);

      viewHolder.taskNameText.setText(object.getString("task_name"));

      // Each marker is a substring test on the same data string, so several icons can show at
      // once; for example, a string containing WifiMulti and LightMulti shows only the wifi and
      // flash icons. Every icon is set in both branches because holders are recycled.
      if (object.getString("data").contains("BluetoothMulti")){
        viewHolder.bluetoothIcon.setVisibility(View.VISIBLE);
      }else {
        viewHolder.bluetoothIcon.setVisibility(View.GONE);
      }

      if (object.getString("data").contains("WifiMulti")){
        viewHolder.wifiIcon.setVisibility(View.VISIBLE);
      }else {
        viewHolder.wifiIcon.setVisibility(View.GONE);
      }

      if (object.getString("data").contains("BrightnessMulti")){
        viewHolder.brightnessIcon.setVisibility(View.VISIBLE);
      }else {
        viewHolder.brightnessIcon.setVisibility(View.GONE);
      }

      // RingerMulti and VolumeMulti both turn on the same volume icon.
      if (object.getString("data").contains("RingerMulti") || object.getString("data").contains("VolumeMulti")){
        viewHolder.volumeIcon.setVisibility(View.VISIBLE);
      }else {
        viewHolder.volumeIcon.setVisibility(View.GONE);
      }

      if (object.getString("data").contains("LightMulti")){
        viewHolder.flashIcon.setVisibility(View.VISIBLE);
      }else {
        viewHolder.flashIcon.setVisibility(View.GONE);
      }

      if (object.getString("data").contains("AirplaneMulti")){
        viewHolder.airplaneIcon.setVisibility(View.VISIBLE);
      }else {
        viewHolder.airplaneIcon.setVisibility(View.GONE);
      }

      if (object.getString("data").contains("LocationMulti")){
        viewHolder.gpsIcon.setVisibility(View.VISIBLE);
      }else {
        viewHolder.gpsIcon.setVisibility(View.GONE);
      }

      if (object.getString("data").contains("MobileDataMulti")){
        viewHolder.mobileDataIcon.setVisibility(View.VISIBLE);
      }else {
        viewHolder.mobileDataIcon.setVisibility(View.GONE);
      }

      // An empty or null status shows the user label followed by the never string; otherwise the
      // status text itself follows the label.
      if (TextUtils.isEmpty(data.status)){
        viewHolder.userStatusText.setText(context.getString(R.string.user) + " " + context.getString(R.string.never));
      }else {
        viewHolder.userStatusText.setText(context.getString(R.string.user) + " " +data.status);
      }

      // The holder is passed along so the listener can reach this row's views.
      viewHolder.optionIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onTaskAction(data, viewHolder, position);
        }
      });
    }catch (JSONException ex){ex.printStackTrace();}
  }

  @Override
  public int getItemCount() {
    return tasks.size();
  }

  /**
   * Called when the option icon of a row is clicked, with the position captured at bind time.
   */
  public interface TaskActionListener {
     void onTaskAction(TaskData data, TaskViewHolder holder, int position);
  }

  public final class TaskViewHolder extends RecyclerView.ViewHolder {

    TextView taskNameText, userStatusText;
    ImageView
        optionIcon, wifiIcon, brightnessIcon, bluetoothIcon, volumeIcon, flashIcon,
        gpsIcon, airplaneIcon, mobileDataIcon;

    public TaskViewHolder(View itemView) {
      super(itemView);

      this.optionIcon         = (ImageView) itemView.findViewById(R.id.option);
      this.airplaneIcon       = (ImageView) itemView.findViewById(R.id.airplane);
      this.bluetoothIcon      = (ImageView) itemView.findViewById(R.id.bluetooth);
      this.brightnessIcon     = (ImageView) itemView.findViewById(R.id.brightness);
      this.flashIcon          = (ImageView) itemView.findViewById(R.id.flash);
      this.gpsIcon            = (ImageView) itemView.findViewById(R.id.gps);
      this.volumeIcon         = (ImageView) itemView.findViewById(R.id.volume);
      this.wifiIcon           = (ImageView) itemView.findViewById(R.id.wifi);
      this.mobileDataIcon     = (ImageView) itemView.findViewById(R.id.mobile_data);
      this.taskNameText       = (TextView) itemView.findViewById(R.id.task_name);
      this.userStatusText     = (TextView) itemView.findViewById(R.id.user_status);
    }
  }

}
