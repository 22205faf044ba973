/*
 * Shows one of three lists in a RecyclerView, chosen by the listType given to the constructor:
 * saved Wi-Fi configurations, Bluetooth devices, or installed apps. Both getItemCount and
 * onBindViewHolder read only the list that matches the type, so the other two are never touched.
 * Every row uses the event_list_items layout. Tapping a row reports its bound position to
 * OnDeviceClickListener, and the caller maps that position back into its own list of the same
 * type.
 */
package com.norlezo.app.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.wifi.WifiConfiguration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.app.R;

import java.util.List;

public final class DeviceListAdapter extends RecyclerView.Adapter {

    List<WifiConfiguration> wifiConfigs;
    List<ApplicationInfo> apps;
    int type;
    Context context;
    OnDeviceClickListener listener;
    List<BluetoothDevice> bluetoothDevices;

    public DeviceListAdapter(Context context, List<WifiConfiguration> wifiConfigs
            , List<BluetoothDevice> bluetoothDevices, List<ApplicationInfo> apps, int listType, OnDeviceClickListener listener) {
        this.context = context;
        this.wifiConfigs = wifiConfigs;
        this.listener = listener;
        this.bluetoothDevices = bluetoothDevices;
        this.type = listType;
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View item = LayoutInflater.from(context).inflate(R.layout.event_list_items, parent, false);
        return new DeviceViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;

        if (this.type == ListType.WIFI) {
            if (wifiConfigs.size() <= 0) {
                return;
            }
            // The SSID is shown as WifiConfiguration stores it, which for named networks includes
            // the surrounding double quotes.
            viewHolder.name.setText(wifiConfigs.get(position).SSID);
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured when the row was bound. It is an index into
                    // the list picked by type.
                    listener.onListItemSelected(position);
                }
            });
        } else if (this.type == ListType.BLUETOOTH) {
            if (bluetoothDevices.size() <= 0) {
                return;
            }
            // getName can return null for a device whose name is not known, and the row then shows
            // no text.
            viewHolder.name.setText(bluetoothDevices.get(position).getName());
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onListItemSelected(position);
                }
            });

        } else {

            if (apps.size() > 0) {
                // Rows show the package name, not the app's label.
                viewHolder.name.setText(apps.get(position).packageName);
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onListItemSelected(position);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // A type of 1 picks the Wi-Fi list, 2 the Bluetooth list, and any other value the app
        // list, the same split that onBindViewHolder uses.
        return (type == ListType.WIFI ? wifiConfigs : (type == ListType.BLUETOOTH ? bluetoothDevices : apps)).size();
    }

    public interface OnDeviceClickListener {
        void onListItemSelected(int position);
    }

    public static final class ListType {
        public static final int WIFI = 1;
        public static final int BLUETOOTH = 2;
        public static final int APP = 3;
        private static final int[] values = {
                WIFI,
                BLUETOOTH,
                APP,
        };

        protected ListType() {
        }

    }

    /**
     * An inner class whose two views come from event_list_items. container is the tap target and
     * name shows the text.
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout container;

        public DeviceViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.event_name);
            container = (LinearLayout) view.findViewById(R.id.lyr_device);
        }
    }
}
