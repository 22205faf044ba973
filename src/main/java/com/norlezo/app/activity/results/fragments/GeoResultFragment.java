/*
 * Shows a scanned geo result either as latitude, longitude and description rows or as a single
 * address row, and lets the user open, copy or share it. onCreateView reads the raw result and an
 * optional title from the arguments, binds the views, and parses the text after the first colon to
 * choose a mode. It records the mode in isAddress and address. onViewClicked then reads those
 * fields and the bound text views, so it depends on onCreateView having finished. onDestroyView
 * releases the binding made in onCreateView.
 */
package com.norlezo.app.activity.results.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.norlezo.app.format.DeviceActions;

public class GeoResultFragment extends Fragment {

    @BindView(R.id.msg) TextView txtMessageValue;
    @BindView(R.id.lat_line) View latLine;
    @BindView(R.id.txt_lat_value) TextView txtLatValue;
    @BindView(R.id.lat_row) TableRow latRow;
    @BindView(R.id.long_line) View longLine;
    @BindView(R.id.txt_long_vaule) TextView txtLongVaule;
    @BindView(R.id.long_row) TableRow longRow;
    @BindView(R.id.desc_line) View descLine;
    @BindView(R.id.txt_description_vaule) TextView txtDescriptionVaule;
    @BindView(R.id.desc_row) TableRow descRow;
    @BindView(R.id.address_line) View addressLine;
    @BindView(R.id.txt_address) TextView txtAddress;
    @BindView(R.id.address_row) TableRow addressRow;
    @BindView(R.id.msg_line) View msgLine;
    @BindView(R.id.msg_row) TableRow msgRow;
    Unbinder binder;
    private String extraResult;
    private String scanType;
    private String description;
    /**
     * Set only on the address path of onCreateView; it switches every button in onViewClicked to
     * use the address instead of the coordinates.
     */
    private boolean isAddress;
    String address;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.result_geo_location, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Get result to display
            extraResult = bundle.getString("com.norlezo.app.utils:extra_result");
            scanType = bundle.getString("com.norlezo.app.utils:scan_type");
            description = bundle.getString("com.norlezo.app.utils:title");
        }
        binder = ButterKnife.bind(this, view);
        // Worked example: "geo:12.5,77.6" gives resultSplit[1] = "12.5,77.6", and with the added
        // comma latLong is ["12.5", "77.6", ""], so latitude is 12.5 and longitude is 77.6.
        String[] resultSplit = extraResult.split(":");
        // The added comma gives a missing longitude (or a missing part after "geo:") as "".
        String[] latLong = ((resultSplit.length > 1 ? resultSplit[1] : "") + ",").split(",", -1);
        // Two cases meet here. An empty second part, as in "geo:12.5", returns the layout as
        // inflated with no values set. A second part holding "0?q=", as in "geo:0,0?q=Park+Road",
        // switches to address mode.
        if (TextUtils.isEmpty(latLong[1]) || latLong[1].contains("0?q=")) {
            if(!latLong[1].contains("0?q=")){
                return view;
            }
            latLine.setVisibility(View.GONE);
            latRow.setVisibility(View.GONE);
            longRow.setVisibility(View.GONE);
            longLine.setVisibility(View.GONE);
            descLine.setVisibility(View.GONE);
            descRow.setVisibility(View.GONE);
            msgLine.setVisibility(View.GONE);
            msgRow.setVisibility(View.GONE);
            addressLine.setVisibility(View.VISIBLE);
            addressRow.setVisibility(View.VISIBLE);

            isAddress = true;
            // The address is everything after the first "0?q=" in the full result, not in
            // resultSplit, so colons later in the query stay in it.
            address = extraResult.substring(extraResult.indexOf("0?q=") + "0?q=".length());
            // Plus signs become comma separators for display, for example "Park+Road" turns into
            // "Park, Road"; this changed string is also what the open button puts into the map
            // URL.
            address = address.replace("+",", ");
            txtAddress.setText(address);
            return view;
        }
        // A blank part only hides its own divider and row, so a result with just one coordinate
        // still shows that one.
        if (!TextUtils.isEmpty(latLong[0])) {
            txtLatValue.setText(latLong[0]);
        } else {
            latLine.setVisibility(View.GONE);
            latRow.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(latLong[1])) {
            txtLongVaule.setText(latLong[1]);
        } else {
            longLine.setVisibility(View.GONE);
            longRow.setVisibility(View.GONE);
        }

        // The title argument fills both the description and message rows, and a missing title
        // hides both.
        if (description != null) {
            txtDescriptionVaule.setText(description);
            txtMessageValue.setText(description);
        } else {
            descLine.setVisibility(View.GONE);
            descRow.setVisibility(View.GONE);
            msgLine.setVisibility(View.GONE);
            msgRow.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binder is the handle from ButterKnife.bind in onCreateView; unbinding nulls the bound
        // view fields once the fragment's view is gone.
        binder.unbind();
    }

    @OnClick({R.id.btn_open, R.id.btn_copy, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                if (isAddress){
                    try {
                    // The address is joined to the URL without encoding; if no app can handle the
                    // view intent, the exception is only printed and the click does nothing.
                    String uri = "http://maps.google.co.in/maps?q=" + address;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }else {
                    // In coordinate mode the values come back from the text views, so a hidden row
                    // supplies an empty string.
                    DeviceActions.showCoordinatesOnMap(getActivity(),
                            txtLatValue.getText().toString(), txtLongVaule.getText().toString(),
                            txtDescriptionVaule.getText().toString()
                    );
                }

                break;
            case R.id.btn_copy:
                if (isAddress){
                    DeviceActions.copyToClipboard(getActivity(), txtAddress.getText().toString());
                }else {
                    // Copy and share send the coordinates as "lat,long", for example "12.5,77.6".
                    DeviceActions.copyToClipboard(getActivity(), txtLatValue.getText().toString() + "," + txtLongVaule.getText().toString());
                }
                break;
            case R.id.btn_share:
                if (isAddress){
                    DeviceActions.shareText(getActivity(), txtAddress.getText().toString());
                }else {
                    DeviceActions.shareText(getActivity(), txtLatValue.getText().toString() + "," + txtLongVaule.getText().toString());
                }
                break;
        }
    }
}
