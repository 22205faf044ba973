/*
 * Collects a latitude, longitude and optional description, checks that the first two are
 * non-empty, and on Write or Save stores them as a JSON string in DataBoxes.nfcData labelled Geo
 * Location. Write then hands a ResultFields holding the same text to the hosting
 * NFCWritingActivity's writeTag under the type "geo". Save instead confirms with a toast and goes
 * back, and Cancel only goes back. ButterKnife fills the view fields in onCreateView and clears
 * them in onDestroyView, so the click handlers rely on running between those two calls.
 */
package com.norlezo.app.activity.nfcwrite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.norlezo.app.activity.nfcwrite.NFCWritingActivity;
import com.norlezo.app.boxes.DataBoxes;
import com.norlezo.app.models.NFCData;
import com.norlezo.app.models.ResultFields;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteGeoLocation extends Fragment {


    @BindView(R.id.latitude)
    EditText latitude;
    @BindView(R.id.longitude)
    EditText longitude;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.write)
    Button write;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.save)
    Button save;

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * nulls the six bound view fields.
     */
    Unbinder unbinder;


    /**
     * Inflates the layout without attaching it, binds the views, sets the activity's toolbar title
     * and wires the three buttons. The title lookup goes through the activity, so the activity
     * must hold a TextView with id toolbar_title or this call throws.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_write_geo_location, viewGroup, false);
        unbinder = ButterKnife.bind(this, rootView);

        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.write_geo);
        write.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {

                // Latitude is checked before longitude, so with both empty only the latitude
                // message shows. Only emptiness is checked: any text, such as "abc", passes
                // unchanged.
                if (!latitude.getText().toString().equals("")) {
                    if (!longitude.getText().toString().equals("")) {

                        // The label, latitude and longitude passed to writeTag are the same raw
                        // strings that go into the stored JSON.
                        ResultFields resultFields = new ResultFields();
                        resultFields.label = description.getText().toString();
                        // The description may be empty.
                        resultFields.latitude = latitude.getText().toString();
                        resultFields.longitude = longitude.getText().toString();



                        // Keys are desc, lat and long, all holding strings; inputs 12.5, 40.1 and
                        // Home give desc "Home", lat "12.5" and long "40.1".
                        JSONObject jsonObject = new JSONObject();

                        try {
                            jsonObject.put("desc", description.getText().toString());
                            jsonObject.put("lat", latitude.getText().toString());
                            jsonObject.put("long", longitude.getText().toString());
                        } catch (JSONException e) {
                            // A JSONException is only printed, and the entry is still stored with
                            // whatever keys were added before it.
                            ThrowableExtension.printStackTrace(e);
                        }

                        DataBoxes dataBoxes = new DataBoxes(getActivity());
                        // The entry is stored before writeTag runs, so it exists whatever the
                        // write does. The cast that follows fails with ClassCastException unless
                        // getActivity() returns an NFCWritingActivity.
                        dataBoxes.nfcData.put(new NFCData(0L, "Geo Location", jsonObject.toString(), false));

                        ((NFCWritingActivity) getActivity()).writeTag("geo", resultFields);
                        return;
                    } else {
                        Toast.makeText(getContext(), getString(R.string.longitude_required), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.latitude_required), Toast.LENGTH_SHORT).show();
                }


            }
        });


        // Save runs the same checks and stores the same JSON entry as Write but does not touch the
        // tag; it confirms with a toast and leaves through the activity's back handling.
        save.setOnClickListener(new View.OnClickListener() {


            public final void onClick(View view) {

                if (!latitude.getText().toString().equals("")) {
                    if (!longitude.getText().toString().equals("")) {


                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("desc", description.getText().toString());
                            jsonObject.put("lat", latitude.getText().toString());
                            jsonObject.put("long", longitude.getText().toString());
                        } catch (JSONException e) {
                            ThrowableExtension.printStackTrace(e);
                        }

                        DataBoxes dataBoxes = new DataBoxes(getActivity());
                        dataBoxes.nfcData.put(new NFCData(0L, "Geo Location", jsonObject.toString(), false));

                        Toast.makeText(getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                        return;
                    } else {
                        Toast.makeText(getContext(), getString(R.string.longitude_required), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.latitude_required), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Cancel leaves without storing anything.
        cancel.setOnClickListener(new View.OnClickListener() {


            public final void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        return rootView;
    }


    /**
     * Unbind runs after super.onDestroyView(). From then on the bound fields are null, and a second unbind
     * throws IllegalStateException.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
