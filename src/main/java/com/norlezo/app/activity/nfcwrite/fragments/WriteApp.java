/*
 * Lets the user choose an Android package, an iOS identifier or both, checks them as dot-separated
 * names, and turns a valid choice into a stored record and, through the write button, an NFC app
 * payload. A three-entry spinner decides which inputs are shown and which branch the write and
 * save handlers take; positions 0, 1 and 2 stand for Android, IOS and Both. A picker dialog lists
 * installed non-system apps and, through onListItemSelected, copies the chosen package name into
 * the Android field. installedApps and dialog are shared between the picker click handler and that
 * callback, so the picker must open before an item can be selected.
 */
package com.norlezo.app.activity.nfcwrite.fragments;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.norlezo.app.activity.nfcwrite.NFCWritingActivity;
import com.norlezo.app.adapters.DeviceListAdapter;
import com.norlezo.app.boxes.DataBoxes;
import com.norlezo.app.models.NFCData;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the picker adapter's OnDeviceClickListener, so a chosen row is expected to
 * arrive in onListItemSelected.
 */
public class WriteApp extends Fragment implements DeviceListAdapter.OnDeviceClickListener {

    @BindView(R.id.android_package)
    EditText androidPackage;
    @BindView(R.id.ios_package)
    EditText iosPackage;
    @BindView(R.id.selectType)
    Spinner selectType;
    @BindView(R.id.selectPackage)
    Button selectPackage;
    @BindView(R.id.write)
    Button write;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.lyr_android)
    LinearLayout lyrAndroid;
    @BindView(R.id.wmsg1)
    TextView androidLabel;
    @BindView(R.id.wmsg2)
    TextView iosLabel;
    @BindView(R.id.save)
    Button save;

    /**
     * Stays null until the select button is first pressed, which is why onListItemSelected checks
     * it before dismissing.
     */
    Dialog dialog;
    Unbinder unbinder;
    /**
     * Holds the filtered list shown in the picker. onListItemSelected indexes into it by position, so
     * it must stay the same list the adapter was given.
     */
    List<ApplicationInfo> installedApps;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_write_app, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.write_app);

        // Reordering these entries would change the meaning of every position check in this
        // fragment.
        final List<String> appTypes = new ArrayList<>();
        appTypes.add("Android");
        appTypes.add("IOS");
        appTypes.add("Both");

        selectPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Passing 0 as the flags asks for the basic ApplicationInfo of every installed
                // package; the full list sits in installedApps only until the filtered one
                // replaces it.
                PackageManager pm = getActivity().getPackageManager();
                //get a list of installed apps.
                installedApps = pm.getInstalledApplications(0);

                List<ApplicationInfo> userApps = new ArrayList<ApplicationInfo>();

                // An app whose flags include FLAG_SYSTEM gives a nonzero AND and is skipped; only
                // the rest reach the picker.
                for (int i = 0; i < installedApps.size(); i++) {
                    ApplicationInfo app = installedApps.get(i);

                    //if(the app is not system app)
                    if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        userApps.add(app);
                    }
                }

                // From here installedApps holds only user apps, and if every app is a system app
                // the picker opens with an empty list.
                installedApps = userApps;

                // A new dialog is built on every click and overwrites the field, so
                // onListItemSelected can only dismiss the latest one.
                dialog = new Dialog(getContext());
                // The dialog reuses the history screen layout and hides its tabs and action bar,
                // so only the recycler list remains visible.
                dialog.setContentView(R.layout.activity_history);
                dialog.setTitle(R.string.select_a_device);
                dialog.setCancelable(true);

                RecyclerView devicesList = (RecyclerView) dialog.findViewById(R.id.recycler_history);
                dialog.findViewById(R.id.tabs).setVisibility(View.GONE);
                dialog.findViewById(R.id.action_bar).setVisibility(View.GONE);
                // Both null arguments are passed for this APP-type list; the picker supplies the
                // filtered installed-app list and this fragment as the click listener.
                RecyclerView.Adapter devicesListAdapter = new DeviceListAdapter(getContext(),
                        null, null, installedApps, DeviceListAdapter.ListType.APP, WriteApp.this);
                devicesList.setLayoutManager(new LinearLayoutManager(getContext()));
                devicesList.setAdapter(devicesListAdapter);
                dialog.show();
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, appTypes) {
            // Every entry reports itself enabled, so all three types can be chosen.
            @Override
            public final boolean isEnabled(int position) {
                return true;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectType.setAdapter(adapter);
        selectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shows the Android group and hides the iOS field, 1 does the reverse,
                // and 2 shows both, with each label following its field. A Spinner also reports
                // its initial selection, so the Android-only layout is applied when the spinner
                // first appears.
                if (position == 0) {
                    lyrAndroid.setVisibility(View.VISIBLE);
                    iosPackage.setVisibility(View.GONE);
                    androidLabel.setVisibility(View.VISIBLE);
                    iosLabel.setVisibility(View.GONE);
                } else if (position == 1) {
                    lyrAndroid.setVisibility(View.GONE);
                    iosPackage.setVisibility(View.VISIBLE);
                    iosLabel.setVisibility(View.VISIBLE);
                    androidLabel.setVisibility(View.GONE);
                } else if (position == 2) {
                    lyrAndroid.setVisibility(View.VISIBLE);
                    iosPackage.setVisibility(View.VISIBLE);
                    androidLabel.setVisibility(View.VISIBLE);
                    iosLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Branches on the spinner position. Within each branch an empty field is reported
                // before a malformed one, and no value is trimmed, so a name with surrounding
                // spaces fails the pattern.
                if (selectType.getSelectedItemPosition() == 0) {
                    if (!androidPackage.getText().toString().equals("")) {
                        // The pattern accepts dot-separated segments that each start with a letter
                        // and go on with letters, digits or underscores, and the contains(".")
                        // test then demands at least two segments. For example, "com.example.app"
                        // passes, "myapp" matches the pattern but has no dot and is rejected, and
                        // "com.1app" fails because a segment starts with a digit.
                        if (androidPackage.getText().toString().matches("^([A-Za-z]{1}[A-Za-z\\d_]*\\.)*[A-Za-z][A-Za-z\\d_]*$") &&
                                androidPackage.getText().toString().contains(".")) {
                            // The record is stored before writeData is called, and for a single
                            // platform both the record and the payload hold the plain package
                            // string rather than JSON.
                            new DataBoxes(getActivity()).nfcData.put(new NFCData(0L, "Application",
                                    androidPackage.getText().toString(), false));
                            ((NFCWritingActivity) getActivity()).writeData("app",
                                    androidPackage.getText().toString());
                        } else {
                            Toast.makeText(getContext(), getString(R.string.enter_valid_package), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.android_package_required), Toast.LENGTH_SHORT).show();
                    }
                } else if (selectType.getSelectedItemPosition() == 1) {
                    if (!iosPackage.getText().toString().equals("")) {
                        // iOS identifiers are held to the same pattern and dot rule as Android
                        // packages.
                        if (iosPackage.getText().toString().matches("^([A-Za-z]{1}[A-Za-z\\d_]*\\.)*[A-Za-z][A-Za-z\\d_]*$") &&
                                iosPackage.getText().toString().contains(".")) {
                            new DataBoxes(getActivity()).nfcData.put(new NFCData(0L, "Application",
                                    iosPackage.getText().toString(), false));
                            ((NFCWritingActivity) getActivity()).writeData("app",
                                    iosPackage.getText().toString());
                        } else {
                            Toast.makeText(getContext(), getString(R.string.enter_valid_package), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.ios_package_required, Toast.LENGTH_SHORT).show();
                    }
                } else if (selectType.getSelectedItemPosition() == 2) {
                    // For Both, the checks run in this order: emptiness of either field, then the
                    // Android pattern, then the iOS pattern, each with its own message, so only
                    // the first problem is shown.
                    if (!androidPackage.getText().toString().equals("") &&
                            !iosPackage.getText().toString().equals("")) {
                        if (androidPackage.getText().toString().matches("^([A-Za-z]{1}[A-Za-z\\d_]*\\.)*[A-Za-z][A-Za-z\\d_]*$") &&
                                androidPackage.getText().toString().contains(".")) {
                            if (iosPackage.getText().toString().matches("^([A-Za-z]{1}[A-Za-z\\d_]*\\.)*[A-Za-z][A-Za-z\\d_]*$") &&
                                    iosPackage.getText().toString().contains(".")) {
                                // Both names go into one object with the keys android and ios.
                                // That object becomes the stored text and is handed whole to
                                // writeJson instead of writeData.
                                JSONObject appJson = new JSONObject();
                                try {
                                    appJson.put("android", androidPackage.getText().toString());
                                    appJson.put("ios", iosPackage.getText().toString());
                                } catch (JSONException e) {
                                    // A JSONException is only printed; storing and writing still
                                    // go ahead with the object as built so far.
                                    ThrowableExtension.printStackTrace(e);
                                }
                                new DataBoxes(getActivity()).nfcData.put(new NFCData(0L, "Application",
                                        appJson.toString(), false));
                                ((NFCWritingActivity) getActivity()).writeJson("app", appJson);
                            } else {
                                Toast.makeText(getContext(), R.string.valid_ios_package, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.valid_android_package, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.both_field_required, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same branches, order and messages as the write handler, but after storing it
                // confirms and navigates back instead of calling the host activity, so any change
                // to the validation has to be made in both handlers.
                if (selectType.getSelectedItemPosition() == 0) {
                    if (!androidPackage.getText().toString().equals("")) {
                        if (androidPackage.getText().toString().matches("^([A-Za-z]{1}[A-Za-z\\d_]*\\.)*[A-Za-z][A-Za-z\\d_]*$") &&
                                androidPackage.getText().toString().contains(".")) {
                            new DataBoxes(getActivity()).nfcData.put(
                                    new NFCData(0L, "Application", androidPackage.getText().toString(), false));
                            Toast.makeText(getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                            getActivity().onBackPressed();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.enter_valid_package), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.android_package_required), Toast.LENGTH_SHORT).show();
                    }
                } else if (selectType.getSelectedItemPosition() == 1) {
                    if (!iosPackage.getText().toString().equals("")) {
                        if (iosPackage.getText().toString().matches("^([A-Za-z]{1}[A-Za-z\\d_]*\\.)*[A-Za-z][A-Za-z\\d_]*$") &&
                                iosPackage.getText().toString().contains(".")) {
                            new DataBoxes(getActivity()).nfcData.put(new NFCData(0L, "Application",
                                    iosPackage.getText().toString(), false));
                            Toast.makeText(getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                            getActivity().onBackPressed();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.enter_valid_package), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.ios_package_required, Toast.LENGTH_SHORT).show();
                    }
                } else if (selectType.getSelectedItemPosition() == 2) {
                    if (!androidPackage.getText().toString().equals("") &&
                            !iosPackage.getText().toString().equals("")) {
                        if (androidPackage.getText().toString().matches("^([A-Za-z]{1}[A-Za-z\\d_]*\\.)*[A-Za-z][A-Za-z\\d_]*$") &&
                                androidPackage.getText().toString().contains(".")) {
                            if (iosPackage.getText().toString().matches("^([A-Za-z]{1}[A-Za-z\\d_]*\\.)*[A-Za-z][A-Za-z\\d_]*$") &&
                                    iosPackage.getText().toString().contains(".")) {
                                JSONObject appJson = new JSONObject();
                                try {
                                    appJson.put("android", androidPackage.getText().toString());
                                    appJson.put("ios", iosPackage.getText().toString());
                                } catch (JSONException e) {
                                    ThrowableExtension.printStackTrace(e);
                                }
                                new DataBoxes(getActivity()).nfcData.put(new NFCData(0L, "Application",
                                        appJson.toString(), false));
                                Toast.makeText(getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                                getActivity().onBackPressed();
                            } else {
                                Toast.makeText(getContext(), R.string.valid_ios_package, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.valid_android_package, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.both_field_required, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView(), so this relies on onCreateView() having run first.
        unbinder.unbind();
    }

    /**
     * Closes the picker if it is still showing, then copies the chosen app's package name into the
     * Android field only, whatever type is selected. position indexes installedApps, so it has to
     * come from the list built by the last picker click.
     */
    @Override
    public final void onListItemSelected(int position) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // When IOS is selected the Android field is hidden, so the chosen name is set but stays
        // out of sight until Android or Both is picked.
        androidPackage.setText(installedApps.get(position).packageName);
    }
}
