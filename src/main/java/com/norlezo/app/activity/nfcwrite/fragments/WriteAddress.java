/*
 * Collects a street, city, state and country, checks each against a minimum trimmed length, and
 * turns a valid entry into a stored record and, for the write button, an NFC geo payload.
 * onCreateView binds the views, starts an ad load, sets the host toolbar title and attaches the
 * three button handlers, and onDestroyView releases the bindings. The write and save handlers
 * share the same validation and JSON building. They differ only after the insert: write hands a
 * geo URI to the host NFCWritingActivity, while save shows a confirmation and goes back.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state beyond the bound views and the unbinder, so every value it sends is read straight
 * from the four text fields at click time.
 */
public class WriteAddress extends Fragment {

    @BindView(R.id.street)
    EditText street;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.country)
    EditText country;
    @BindView(R.id.write)
    Button write;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.save)
    Button save;

    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView; it stays null until
     * the view has been created.
     */
    Unbinder unbinder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_write_address, container, false);
        // The bound fields are cleared again in onDestroyView(). The click handlers below read them, so they
        // must not fire after unbinding.
        unbinder = ButterKnife.bind(this, rootView);

        // The two registered test devices receive test ads rather than live ones; every other
        // device gets a normal request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("C8E33CB3443D6718469674FA1F15984A")
                .build();
        // None of these overrides adds behaviour, and onAdLoaded only calls the base
        // implementation, so ad load results are not acted on by this fragment.
        adView.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {

            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public final void onAdLeftApplication() {

            }

            @Override
            public final void onAdOpened() {

            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // loadAd returns without waiting for an ad, so the rest of the setup runs whether or not
        // an ad ever loads.
        adView.loadAd(adRequest);
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.write_address);

        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Validation is a chain. First, any field that is blank after trimming gives the
                // all-fields message. Then street, city, state and country are checked in that
                // order against their minimums of more than 4, 2, 1 and 1 trimmed characters, and
                // only the first failure is shown. For example, street "  12 A " trims to "12 A",
                // length 4, so it fails the street check even though every field is filled.
                if (street.getText().toString().trim().equals("") || city.getText().toString().trim().equals("") ||
                        state.getText().toString().trim().equals("") || country.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), R.string.all_fields_are_required, Toast.LENGTH_SHORT).show();
                } else {
                    if (street.getText().toString().trim().length() > 4) {
                        if (city.getText().toString().trim().length() > 2) {
                            if (state.getText().toString().trim().length() > 1) {
                                if (country.getText().toString().trim().length() > 1) {
                                    JSONObject addressJson = new JSONObject();
                                    try {
                                        // The JSON keeps the raw, untrimmed text, so spaces around
                                        // a value that passed validation are stored as typed.
                                        addressJson.put("street", street.getText().toString());
                                        addressJson.put("city", city.getText().toString());
                                        addressJson.put("state", state.getText().toString());
                                        addressJson.put("country", country.getText().toString());
                                    } catch (JSONException e) {
                                        // A JSONException is only printed; the record below is
                                        // still stored with whatever keys were put before the
                                        // failure.
                                        ThrowableExtension.printStackTrace(e);
                                    }

                                    DataBoxes dataBoxes = new DataBoxes(getActivity());
                                    // The record is inserted before the tag write is requested, so
                                    // it is already stored if that call fails. getActivity() must be an
                                    // NFCWritingActivity, or the cast throws ClassCastException.
                                    // The URI parts are joined with "+" and not encoded: "1 Main
                                    // St", "Springfield", "IL", "US" gives "geo:0,0?q=1 Main
                                    // St+Springfield+IL+US".
                                    dataBoxes.nfcData.put(new NFCData(0L, "Address", addressJson.toString(), false));
                                    ((NFCWritingActivity) getActivity()).writeData("geo", "geo:0,0?q=" + street.getText().toString() + "+" +
                                            city.getText().toString() + "+" + state.getText().toString() + "+" + country.getText().toString());
                                } else {
                                    Toast.makeText(getContext(), R.string.country_min_2, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), R.string.state_min_2, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.city_min_3, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.street_min_5, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same checks, order and messages as the write handler, so a change to any minimum
                // has to be made in both handlers to keep them in step.
                if (street.getText().toString().trim().equals("") || city.getText().toString().trim().equals("") ||
                        state.getText().toString().trim().equals("") || country.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), R.string.all_fields_are_required, Toast.LENGTH_SHORT).show();
                } else {
                    if (street.getText().toString().trim().length() > 4) {
                        if (city.getText().toString().trim().length() > 2) {
                            if (state.getText().toString().trim().length() > 1) {
                                if (country.getText().toString().trim().length() > 1) {
                                    JSONObject addressJson = new JSONObject();
                                    try {
                                        addressJson.put("street", street.getText().toString());
                                        addressJson.put("city", city.getText().toString());
                                        addressJson.put("state", state.getText().toString());
                                        addressJson.put("country", country.getText().toString());
                                    } catch (JSONException e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }

                                    // Unlike the write handler, this path makes no cast to
                                    // NFCWritingActivity and requests no tag write; it stores the
                                    // record, confirms, and navigates back.
                                    new DataBoxes(getActivity()).nfcData.put(new NFCData(0L, "Address", addressJson.toString(), false));
                                    Toast.makeText(getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                                    getActivity().onBackPressed();
                                } else {
                                    Toast.makeText(getContext(), R.string.country_min_2, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), R.string.state_min_2, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.city_min_3, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.street_min_5, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancel only navigates back; nothing is validated or stored.
                getActivity().onBackPressed();
            }
        });

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView(), so this relies on onCreateView() having run first. After this
        // call the bound fields are null.
        unbinder.unbind();
    }
}
