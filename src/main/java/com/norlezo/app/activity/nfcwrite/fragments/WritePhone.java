/*
 * Takes a phone number, requires at least four characters, and on Write or Save stores it as plain
 * text in DataBoxes.nfcData labelled Number. Write then passes the same string to the hosting
 * NFCWritingActivity's writeTag under the type "phone"; Save confirms with a toast and goes back,
 * and Cancel only goes back.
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

public class WritePhone extends Fragment {


    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.write)
    Button write;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.save)
    Button save;

    Unbinder unbinder;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_write_phone, viewGroup, false);
        unbinder = ButterKnife.bind(this, rootView);

        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.write_phone);
        write.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {

                // The length counts every character as typed, spaces included: "12 3" has length 4
                // and passes, while "123" shows the phone_should_4 message and nothing is stored.
                if (phone.getText().toString().length() >= 4) {


                    // Storing happens before the cast to NFCWritingActivity, so the entry is saved
                    // even if the hosting activity is of another type and the cast throws.
                    DataBoxes dataBoxes = new DataBoxes(getActivity());
                    dataBoxes.nfcData.put(new NFCData(0L, "Number", phone.getText().toString(), false));

                    ((NFCWritingActivity) getActivity()).writeTag("phone", phone.getText().toString());
                } else {
                    Toast.makeText(getActivity(), getString(R.string.phone_should_4), Toast.LENGTH_SHORT).show();
                }


            }
        });


        save.setOnClickListener(new View.OnClickListener() {


            public final void onClick(View view) {

                if (phone.getText().toString().length() >= 4) {


                    DataBoxes dataBoxes = new DataBoxes(getActivity());
                    dataBoxes.nfcData.put(new NFCData(0L, "Number", phone.getText().toString(), false));

                    Toast.makeText(getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.phone_should_4), Toast.LENGTH_SHORT).show();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {


            public final void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        return rootView;
    }


    /**
     * Unbinding after super.onDestroyView nulls the four bound views; a second unbind throws.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
