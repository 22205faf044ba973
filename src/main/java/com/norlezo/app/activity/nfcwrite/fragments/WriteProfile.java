/*
 * Collects contact details, checks the name, email and phone, and stores all fields as one JSON
 * object in DataBoxes.nfcData labelled Contact. Write also passes that JSONObject to the hosting
 * NFCWritingActivity's writeTag under the type "profile"; Save confirms with a toast and goes
 * back; Cancel only goes back. The birthday field is not typed into: a DatePickerDialog fills it,
 * and its listener keeps a compact yyyyMMdd copy in birthdate, which is what the JSON stores. Both
 * handlers read that shared field, so a date picked once is reused by every later Write or Save.
 */
package com.norlezo.app.activity.nfcwrite.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteProfile extends Fragment {


    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.fax)
    EditText fax;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.street_address)
    EditText streetAddress;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.country)
    EditText country;
    @BindView(R.id.website)
    EditText website;
    @BindView(R.id.note)
    EditText note;


    @BindView(R.id.birthday)
    EditText birthday;


    @BindView(R.id.write)
    Button write;

    @BindView(R.id.cancel)
    Button cancel;


    @BindView(R.id.save)
    Button save;

    /**
     * Returns false for null or empty input; otherwise the whole text, untrimmed, must match
     * Android's EMAIL_ADDRESS pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Stays empty until a date is picked, so a profile stored without one has an empty birthday
     * value. It is a field of the fragment, so the last picked date stays in it for later clicks.
     */
    String birthdate = "";

    Unbinder unbinder;


    /**
     * Inflates and binds the layout, sets the activity's toolbar title, then wires the date picker
     * and the three buttons. The calendar is local to each call, so a recreated view starts the
     * picker at the current date again while birthdate keeps the older value.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_write_profile, viewGroup, false);
        unbinder = ButterKnife.bind(this, rootView);

        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.write_profile);


        // Turning off focus and long-click keeps the keyboard and text selection away, so the date
        // can only be set through the click handler below.
        birthday.setFocusable(false);
        birthday.setLongClickable(false);
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // year, month, day of month
                myCalendar.set(Calendar.YEAR, year);
                // Calendar and DatePicker both count months from 0, so month is set unchanged.
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // For 5 March 1990 the picker passes month 2; the field then shows 05/03/90 while
                // birthdate becomes 19900305.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
                birthdate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(myCalendar.getTime());

                birthday.setText(simpleDateFormat.format(myCalendar.getTime()));


            }
        };
        birthday.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The dialog opens on the calendar's current value, which is today until a date is
                // picked and the last picked date afterwards.
                new DatePickerDialog(getContext(), dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        write.setOnClickListener(new View.OnClickListener() {


            public final void onClick(View view) {

                // The name is trimmed before both checks: "   " is empty and gives name_required,
                // while " A " trims to one character and gives name_warning. Only names of two or
                // more characters go on.
                if (!name.getText().toString().trim().equals("")) {
                    if (name.getText().toString().trim().length() > 1) {

                        // Email and phone are optional: each is checked only when its trimmed text
                        // is non-empty, and only the first failing one is reported. The phone
                        // length is taken on the untrimmed text, so " 123" passes while "123" does
                        // not.
                        if (!email.getText().toString().trim().equals("") && !isValidEmail(email.getText().toString())) {
                            Toast.makeText(getContext(), getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
                        } else if (!phone.getText().toString().trim().equals("") && phone.getText().length() < 4) {
                            Toast.makeText(getContext(), getString(R.string.phone_should_4), Toast.LENGTH_SHORT).show();
                        } else {

                            // Every field is stored as typed, untrimmed, except birthday, which
                            // comes from birthdate rather than the visible text.
                            JSONObject jsonObject = new JSONObject();

                            try {
                                jsonObject.put("name", name.getText().toString());
                                jsonObject.put("company", company.getText().toString());
                                jsonObject.put("title", title.getText().toString());
                                jsonObject.put("email", email.getText().toString());
                                jsonObject.put("phone", phone.getText().toString());
                                jsonObject.put("fax", fax.getText().toString());

                                jsonObject.put("address", address.getText().toString());
                                jsonObject.put("street", streetAddress.getText().toString());
                                jsonObject.put("city", city.getText().toString());
                                jsonObject.put("state", state.getText().toString());
                                jsonObject.put("country", country.getText().toString());
                                jsonObject.put("website", website.getText().toString());
                                jsonObject.put("birthday", birthdate);
                                jsonObject.put("note", note.getText().toString());


                            } catch (JSONException e) {
                                // A JSONException is only printed; the store and the write still
                                // run with the keys added up to that point.
                                ThrowableExtension.printStackTrace(e);
                            }
                            // The entry is stored before the cast and writeTag call, so it exists
                            // whatever the write does; writeTag receives the JSONObject itself,
                            // not its string form.
                            DataBoxes dataBoxes = new DataBoxes(getActivity());
                            dataBoxes.nfcData.put(new NFCData(0L, "Contact", jsonObject.toString(), false));

                            ((NFCWritingActivity) getActivity()).writeTag("profile", jsonObject);
                        }

                    } else {
                        Toast.makeText(getContext(), R.string.name_warning, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.name_required, Toast.LENGTH_SHORT).show();
                }
            }


        });

        // Save repeats the same checks and builds the same JSON, then stores it, confirms with a
        // toast and goes back without writing a tag.
        save.setOnClickListener(new View.OnClickListener() {


            public final void onClick(View view) {

                if (!name.getText().toString().trim().equals("")) {
                    if (name.getText().toString().trim().length() > 1) {

                        if (!email.getText().toString().trim().equals("") && !isValidEmail(email.getText().toString())) {
                            Toast.makeText(getContext(), getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
                        } else if (!phone.getText().toString().trim().equals("") && phone.getText().length() < 4) {
                            Toast.makeText(getContext(), getString(R.string.phone_should_4), Toast.LENGTH_SHORT).show();
                        } else {

                            JSONObject jsonObject = new JSONObject();

                            try {
                                jsonObject.put("name", name.getText().toString());
                                jsonObject.put("company", company.getText().toString());
                                jsonObject.put("title", title.getText().toString());
                                jsonObject.put("email", email.getText().toString());
                                jsonObject.put("phone", phone.getText().toString());
                                jsonObject.put("fax", fax.getText().toString());

                                jsonObject.put("address", address.getText().toString());
                                jsonObject.put("street", streetAddress.getText().toString());
                                jsonObject.put("city", city.getText().toString());
                                jsonObject.put("state", state.getText().toString());
                                jsonObject.put("country", country.getText().toString());
                                jsonObject.put("website", website.getText().toString());
                                jsonObject.put("birthday", birthdate);
                                jsonObject.put("note", note.getText().toString());


                            } catch (JSONException e) {
                                ThrowableExtension.printStackTrace(e);
                            }

                            DataBoxes dataBoxes = new DataBoxes(getActivity());
                            dataBoxes.nfcData.put(new NFCData(0L, "Contact", jsonObject.toString(), false));
                            Toast.makeText(getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                            getActivity().onBackPressed();
                        }

                    } else {
                        Toast.makeText(getContext(), R.string.name_warning, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.name_required, Toast.LENGTH_SHORT).show();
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
     * After unbinding, all seventeen bound view fields are null, and a second unbind throws.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
