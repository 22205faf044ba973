/*
 * Shows one contact card from a scan. onCreate parses the vCard text passed in the launching
 * intent and fills one table row per field. When a field is missing it hides that row and its
 * divider line. The text on screen then drives the click handlers: tapping a value opens mail, the
 * dialer, a map or a browser; Save builds a contacts insert intent from the shown values; Share
 * writes the parsed card to a .vcf file through exportVcf. The vCard field is set once in onCreate
 * and read again by the save and share paths, so those paths depend on onCreate having completed.
 */
package com.norlezo.app.activity.results;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlezo.app.R;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.NFCScanningActivity;
import com.norlezo.app.activity.NfcBaseActivity;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.ScanHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Address;
import ezvcard.property.Email;
import ezvcard.property.Note;
import ezvcard.property.Telephone;
import ezvcard.property.Title;
import ezvcard.property.Url;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ContactScanResultActivity extends NfcBaseActivity {
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Raw card text from the intent extra, parsed once into vCard below.
     */
    String scanResult;
    /**
     * First card in scanResult. It fills the rows here, and later the Save handler reads its
     * birthday date again and exportVcf writes it out.
     */
    VCard vCard;
    /**
     * Scan source label from the intent. An "NFC" value, in any letter case, changes the phone row
     * handling and the postal code label.
     */
    String scanType;
    @BindView(R.id.txt_street_value)
    TextView txtStreetValue;
    @BindView(R.id.txt_city_value)
    TextView txtCityValue;
    @BindView(R.id.txt_zip_code_value)
    TextView txtZipCodeValue;
    @BindView(R.id.text_zip)
    TextView textZip;
    @BindView(R.id.txt_state_value)
    TextView txtStateValue;
    @BindView(R.id.txt_name_value)
    TextView txtNameValue;
    @BindView(R.id.txt_birthday_value)
    TextView txtBirthdayValue;
    @BindView(R.id.txt_note_value)
    TextView txtNoteValue;
    @BindView(R.id.txt_email_value)
    TextView txtEmailValue;
    @BindView(R.id.txt_fax_value)
    TextView txtFaxValue;

    @BindView(R.id.txt_phone_value)
    TextView txtPhoneValue;
    @BindView(R.id.txt_company_value)
    TextView txtCompanyValue;
    @BindView(R.id.txt_title_result_value)
    TextView txtTitleResultValue;
    @BindView(R.id.txt_website_value)
    TextView txtWebsiteValue;
    @BindView(R.id.img_bar_code)
    ImageView imgBarCode;
    /**
     * Each field has a TableRow and a divider View, and onCreate always hides the two together, so
     * a missing field leaves no stray line.
     */
    @BindView(R.id.name_line)
    View nameLine;
    @BindView(R.id.company_line)
    View companyLine;
    @BindView(R.id.company_row)
    TableRow companyRow;
    @BindView(R.id.name_row)
    TableRow nameRow;
    @BindView(R.id.title_row)
    TableRow titleRow;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.phone_row)
    TableRow phoneRow;
    @BindView(R.id.phone_line)
    View phoneLine;
    @BindView(R.id.fax_row)
    TableRow faxRow;
    @BindView(R.id.fax_line)
    View faxLine;
    @BindView(R.id.email_row)
    TableRow emailRow;
    @BindView(R.id.email_line)
    View emailLine;
    @BindView(R.id.street_row)
    TableRow streetRow;
    @BindView(R.id.street_line)
    View streetLine;
    @BindView(R.id.city_row)
    TableRow cityRow;
    @BindView(R.id.city_line)
    View cityLine;
    @BindView(R.id.zip_row)
    TableRow zipRow;
    @BindView(R.id.zip_line)
    View zipLine;
    @BindView(R.id.state_row)
    TableRow stateRow;
    @BindView(R.id.state_line)
    View stateLine;
    @BindView(R.id.website_row)
    TableRow websiteRow;
    @BindView(R.id.website_line)
    View websiteLine;
    @BindView(R.id.birthday_row)
    TableRow birthdayRow;
    @BindView(R.id.birthday_line)
    View birthdayLine;
    @BindView(R.id.note_row)
    TableRow noteRow;
    @BindView(R.id.note_line)
    View noteLine;
    @BindView(R.id.note_line2)
    View noteLine2;
    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;

    /**
     * The order matters here. setContentView must run before ButterKnife.bind, because binding
     * finds the annotated views in that layout, and every later step uses those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_scan_result_new);
        ButterKnife.bind(this);
        // Devices registered with addTestDevice receive test ads rather than live ones. Every
        // other device gets normal requests.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("C8E33CB3443D6718469674FA1F15984A").build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        mAdView.loadAd(adRequest);
        // Both values come from the launching intent's extras, so the caller must supply them
        // under these exact keys. scanType is compared later without any null check.
        scanResult = getIntent().getExtras().getString("com.norlezo.app.utils:extra_result");
        scanType = getIntent().getExtras().getString("com.norlezo.app.utils:scan_type");
        setTypeIcon(scanType, imgBarCode);
        // Only the first card in the text is used. The text must hold at least one card, because
        // every following step reads vCard directly.
        vCard = Ezvcard.parse(scanResult).first();
        // Name precedence is given plus family, then given alone, then the formatted name. A card
        // with only a family name falls through to the formatted name.
        if (vCard.getStructuredName() != null && !TextUtils.isEmpty(vCard.getStructuredName().getGiven()) && !TextUtils.isEmpty(vCard.getStructuredName().getFamily())) {
            // With a given name and a family name, the row shows both joined by one space, given
            // name first.
            txtNameValue.setText(vCard.getStructuredName().getGiven() + " " + vCard.getStructuredName().getFamily());
        } else if (vCard.getStructuredName() != null && !TextUtils.isEmpty(vCard.getStructuredName().getGiven())) {
            txtNameValue.setText(vCard.getStructuredName().getGiven());
        } else if (vCard.getFormattedName() != null && !TextUtils.isEmpty(vCard.getFormattedName().getValue())) {
            txtNameValue.setText(vCard.getFormattedName().getValue());
        } else {
            nameLine.setVisibility(View.GONE);
            nameRow.setVisibility(View.GONE);
        }
        // Only the first value of vCard.getOrganization() is shown.
        if (vCard.getOrganization() != null && vCard.getOrganization().getValues().size() > 0) {
            txtCompanyValue.setText(vCard.getOrganization().getValues().get(0));
        } else {
            companyLine.setVisibility(View.GONE);
            companyRow.setVisibility(View.GONE);
        }
        vCard.getProperties(Title.class);
        // Only the first TITLE property is shown. A missing or empty title hides the row.
        if (vCard.getProperties(Title.class).size() > 0 && !TextUtils.isEmpty(vCard.getProperties(Title.class).get(0).getValue())) {
            txtTitleResultValue.setText(vCard.getProperties(Title.class).get(0).getValue());
        } else {
            titleLine.setVisibility(View.GONE);
            titleRow.setVisibility(View.GONE);
        }


        vCard.getProperties(Telephone.class);
        if (vCard.getProperties(Telephone.class).size() > 0 && !TextUtils.isEmpty(vCard.getProperties(Telephone.class).get(0).getText())) {
            // The first telephone property fills the phone row. Any numbers after the second are
            // never shown.
            txtPhoneValue.setText(vCard.getProperties(Telephone.class).get(0).getText());
        } else {
            phoneRow.setVisibility(View.GONE);
            phoneLine.setVisibility(View.GONE);
        }
        // the second telephone entry is shown as the fax number
        if (vCard.getProperties(Telephone.class).size() >= 2 && !TextUtils.isEmpty(vCard.getProperties(Telephone.class).get(1).getText())) {
            txtFaxValue.setText(vCard.getProperties(Telephone.class).get(1).getText());
        } else {
            faxLine.setVisibility(View.GONE);
            faxRow.setVisibility(View.GONE);
        }
        // For NFC scans the first telephone is checked again, and the phone row and line are set
        // visible or gone explicitly in both branches.
        if (scanType.equalsIgnoreCase("NFC")) {
            vCard.getProperties(Telephone.class);
            if (vCard.getProperties(Telephone.class).size() > 0 && !TextUtils.isEmpty(vCard.getProperties(Telephone.class).get(0).getText())) {
                phoneLine.setVisibility(View.VISIBLE);
                phoneRow.setVisibility(View.VISIBLE);
                txtPhoneValue.setText(vCard.getProperties(Telephone.class).get(0).getText());
            } else {
                phoneLine.setVisibility(View.GONE);
                phoneRow.setVisibility(View.GONE);
            }
        }
        vCard.getProperties(Email.class);
        // Only the first EMAIL is shown. A missing or empty value hides the row, which also leaves
        // the email tap handler with nothing to act on.
        if (vCard.getProperties(Email.class).size() > 0 && !TextUtils.isEmpty(vCard.getProperties(Email.class).get(0).getValue())) {
            txtEmailValue.setText(vCard.getProperties(Email.class).get(0).getValue());
        } else {
            emailLine.setVisibility(View.GONE);
            emailRow.setVisibility(View.GONE);
        }
        vCard.getProperties(Address.class);
        // Only the first ADR property is used. Each of its four parts is tested separately, and
        // only a null part hides its row, so one address can show some rows and hide others.
        if (vCard.getProperties(Address.class).size() > 0) {
            if (vCard.getProperties(Address.class).get(0).getStreetAddress() != null) {
                txtStreetValue.setText(vCard.getProperties(Address.class).get(0).getStreetAddress());

            } else {
                streetLine.setVisibility(View.GONE);
                streetRow.setVisibility(View.GONE);
            }


            if (vCard.getProperties(Address.class).get(0).getLocality() != null) {
                txtCityValue.setText(vCard.getProperties(Address.class).get(0).getLocality());
            } else {
                cityLine.setVisibility(View.GONE);
                cityRow.setVisibility(View.GONE);
            }
            if (vCard.getProperties(Address.class).get(0).getPostalCode() != null) {
                // On NFC scans this row's label text becomes "Country"; the value shown is still
                // the address postal code.
                if (scanType.equalsIgnoreCase("NFC")) {
                    textZip.setText("Country");
                }
                txtZipCodeValue.setText(vCard.getProperties(Address.class).get(0).getPostalCode());
            } else {
                zipLine.setVisibility(View.GONE);
                zipRow.setVisibility(View.GONE);
            }


            if (vCard.getProperties(Address.class).get(0).getRegion() != null) {
                txtStateValue.setText(vCard.getProperties(Address.class).get(0).getRegion());
            } else {
                stateRow.setVisibility(View.GONE);
                stateLine.setVisibility(View.GONE);
            }


        } else {
            // A card with no address hides all four address rows and lines at once.
            streetLine.setVisibility(View.GONE);
            cityLine.setVisibility(View.GONE);
            zipLine.setVisibility(View.GONE);
            stateLine.setVisibility(View.GONE);
            streetRow.setVisibility(View.GONE);
            cityRow.setVisibility(View.GONE);
            zipRow.setVisibility(View.GONE);
            stateRow.setVisibility(View.GONE);
        }
        vCard.getProperties(Url.class);
        // Only the first URL is shown. The website tap handler later checks its form before
        // opening it.
        if (vCard.getProperties(Url.class).size() > 0 && !TextUtils.isEmpty(vCard.getProperties(Url.class).get(0).getValue())) {
            txtWebsiteValue.setText(vCard.getProperties(Url.class).get(0).getValue());
        } else {
            websiteLine.setVisibility(View.GONE);
            websiteRow.setVisibility(View.GONE);
        }

        // The birthday has three cases. The free text form is shown as is; a parsed date is
        // reformatted below; with neither, the row is hidden.
        if (vCard.getBirthday() != null && vCard.getBirthday().getText() != null) {
            txtBirthdayValue.setText(vCard.getBirthday().getText());
        } else if (vCard.getBirthday() != null && vCard.getBirthday().getDate() != null) {
            // Date.toString prints in an English "day month day-of-month time zone year" form,
            // which inputFormat reads back. outputFormat then renders it as weekday, day, month
            // and year, with names in the device's default locale.
            SimpleDateFormat inputFormat = new SimpleDateFormat("E MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
            SimpleDateFormat outputFormat = new SimpleDateFormat("E, dd MMM yyyy");
            try {
                Date date = inputFormat.parse(vCard.getBirthday().getDate().toString());
                String outputDateStr = outputFormat.format(date);
                txtBirthdayValue.setText(outputDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            birthdayLine.setVisibility(View.GONE);
            birthdayRow.setVisibility(View.GONE);
        }
        vCard.getProperties(Note.class);
        // Only the first NOTE is shown. A missing or empty note hides its row and line.
        if (vCard.getProperties(Note.class).size() > 0 && !TextUtils.isEmpty(vCard.getProperties(Note.class).get(0).getValue())) {
            txtNoteValue.setText(vCard.getProperties(Note.class).get(0).getValue());
        } else {
            noteLine.setVisibility(View.GONE);
            noteRow.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * ButterKnife sends clicks from every listed view here. Each value branch acts on the text
     * currently on screen and does nothing when that text is empty.
     */
    @OnClick({R.id.img_logo, R.id.img_drawer, R.id.lyr_scan_code, R.id.lyr_nfc, R.id.lyr_history, R.id.img_back,
            R.id.txt_email_value, R.id.txt_phone_value, R.id.txt_street_value,
            R.id.txt_website_value, R.id.btn_save, R.id.btn_share,R.id.txt_note_value})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_logo:
                // finish removes this screen from the back stack, so going back from MainActivity
                // does not return here. The new activity still starts, because finish only takes
                // effect after this handler returns.
                finish();
                startActivity(new Intent(ContactScanResultActivity.this, MainActivity.class));
                break;
            case R.id.txt_note_value:
                if (txtNoteValue.getText().toString().length() > 0) {
                    DeviceActions.copyToClipboard(ContactScanResultActivity.this, txtNoteValue.getText().toString());
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_drawer:
                // The popup is anchored at the drawer icon's top-left corner in screen
                // coordinates, which getLocationOnScreen writes into the two slots of location.
                int location[] = new int[2];
                view.getLocationOnScreen(location);
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];
                showMenuPopup(ContactScanResultActivity.this, point);
                break;
            case R.id.txt_email_value:
                if (txtEmailValue.getText().toString().length() > 0) {
                    DeviceActions.composeEmail(ContactScanResultActivity.this, txtEmailValue.getText().toString());
                }
                break;
            case R.id.txt_phone_value:
                if (txtPhoneValue.getText().toString().length() > 0) {
                    // Calling needs CALL_PHONE at runtime. The dialer action runs only in
                    // onPermissionGranted, and it reads the phone text at that moment. A denial
                    // does nothing.
                    PermissionListener permissionListener = new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            DeviceActions.callPhoneNumber(ContactScanResultActivity.this, txtPhoneValue.getText().toString());
                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                        }
                    };

                    TedPermission.with(ContactScanResultActivity.this)
                            .setPermissionListener(permissionListener)
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .check();

                }
                break;
            case R.id.txt_street_value:
                // A non-empty street is required before the map opens. The lookup combines street,
                // city and state; the postal code is not passed.
                if (txtStreetValue.getText().toString().length() > 0) {
                    DeviceActions.showLocationOnMap(ContactScanResultActivity.this, txtStreetValue.getText().toString(), txtCityValue.getText().toString(), txtStateValue.getText().toString());
                }

                break;
            case R.id.txt_website_value:
                if (txtWebsiteValue.getText().toString().length() > 0) {
                    // URLUtil.isValidUrl accepts only text that starts with a known scheme prefix.
                    // A bare host name with no scheme therefore shows the toast instead of
                    // opening.
                    if (URLUtil.isValidUrl(txtWebsiteValue.getText().toString())) {
                        DeviceActions.openUrl(ContactScanResultActivity.this, txtWebsiteValue.getText().toString());
                    } else {
                        Toast.makeText(ContactScanResultActivity.this, "invalid Url.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.lyr_scan_code:
                ScanHelper.startScan(this);
                break;
            case R.id.lyr_nfc:
                // NFC scanning opens on top of this screen without finishing it, so back returns
                // here.
                startActivity(new Intent(ContactScanResultActivity.this, NFCScanningActivity.class));
                break;
            case R.id.lyr_history:
                startActivity(new Intent(ContactScanResultActivity.this, HistoryActivity.class));
                break;
            case R.id.btn_save:
                // Save asks for read and write contacts permission first. Only when both are
                // granted does it build the insert intent, which opens the system contact editor
                // prefilled for the user to confirm.
                PermissionListener permissionListener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // ACTION_INSERT with the Contacts content type targets the contact editor.
                        // NAME, COMPANY, JOB_TITLE and EMAIL take the shown texts directly,
                        // including empty texts from hidden rows.
                        Intent addContactIntent = new Intent(Intent.ACTION_INSERT);
                        addContactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                        addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME,
                                txtNameValue.getText().toString());
                        addContactIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, txtCompanyValue.getText().toString());
                        addContactIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, txtTitleResultValue.getText().toString());
                        addContactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL,
                                txtEmailValue.getText().toString());
                        addContactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                        // Values with no dedicated Insert extra go in DATA as ContentValues rows.
                        // Each row names its kind through MIMETYPE so the provider knows which
                        // columns apply.
                        ArrayList<ContentValues> data = new ArrayList<>();
                        // The first shown phone is stored as a mobile number, and the second
                        // telephone (the fax row) is stored as a home fax.
                        ContentValues row1 = new ContentValues();
                        row1.put(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                        row1.put(ContactsContract.CommonDataKinds.Phone.NUMBER, txtPhoneValue.getText().toString());
                        row1.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                        data.add(row1);

                        // This row is added even when the fax text is empty, like every other row
                        // in the list.
                        ContentValues row2 = new ContentValues();
                        row2.put(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                        row2.put(ContactsContract.CommonDataKinds.Phone.NUMBER, txtFaxValue.getText().toString());

                        row2.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME);
                        data.add(row2);

                        ContentValues row3 = new ContentValues();
                        row3.put(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                        row3.put(ContactsContract.CommonDataKinds.Website.URL, txtWebsiteValue.getText().toString());

                        row3.put(ContactsContract.CommonDataKinds.Website.TYPE,
                                ContactsContract.CommonDataKinds.Website.TYPE_BLOG);
                        data.add(row3);

                        // All four address parts go into one postal row typed as home, read from
                        // the TextViews rather than from the card.
                        ContentValues row4 = new ContentValues();
                        row4.put(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
                        row4.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET, txtStreetValue.getText().toString());

                        row4.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, txtCityValue.getText().toString());
                        row4.put(ContactsContract.CommonDataKinds.StructuredPostal.REGION, txtStateValue.getText().toString());
                        row4.put(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, txtZipCodeValue.getText().toString());

                        row4.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME);
                        data.add(row4);

                        ContentValues row5 = new ContentValues();
                        row5.put(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
                        // The event start date is the card's birthday date in the yyyy-MM-dd form
                        // the contacts provider reads, or else the card's own birthday text.
                        row5.put(ContactsContract.CommonDataKinds.Event.START_DATE, vCard.getBirthday() != null && vCard.getBirthday().getDate() != null
                                ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(vCard.getBirthday().getDate()) : txtBirthdayValue.getText().toString());

                        row5.put(ContactsContract.CommonDataKinds.Event.TYPE,
                                ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
                        data.add(row5);

                        // The five rows are attached in the order built: mobile, fax, website,
                        // postal, birthday. NOTES takes the shown note text.
                        addContactIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
                        addContactIntent.putExtra(ContactsContract.Intents.Insert.NOTES, txtNoteValue.getText().toString());

                        startActivity(addContactIntent);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                    }
                };

                TedPermission.with(this)
                        .setPermissionListener(permissionListener)
                        .setPermissions(Manifest.permission.READ_CONTACTS,
                                Manifest.permission.WRITE_CONTACTS)
                        .check();
                break;
            case R.id.btn_share:
                // Share runs exportVcf only after the permission check passes. A null file, which
                // comes from a write error, skips sharing with no message.
                PermissionListener permissionlistenershare = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        File vcfFile = exportVcf();
                        if (vcfFile != null)
                            DeviceActions.shareContactCard(ContactScanResultActivity.this, vcfFile);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                    }
                };

                TedPermission.with(this)
                        .setPermissionListener(permissionlistenershare)
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();

                break;

        }
    }

    /**
     * Runs each time the screen returns, so the NFC icon follows the adapter state after the user
     * changes it in settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNfcEnabled())
            imgNfcScan.setImageResource(R.drawable.nfc_active);
        else
            imgNfcScan.setImageResource(R.drawable.wifi_white);
    }


    // Writes the scanned card to the app's external files folder so it can be shared.
    final File exportVcf() {
        File vcfFile;
        // The file name comes from the shown name, with path separators replaced so the name stays
        // in this one folder. For example, "A/B" becomes "A_B.vcf", and an empty name gives
        // "contact.vcf".
        if (txtNameValue.getText().toString().length() > 0) {
            vcfFile = new File(getExternalFilesDir(null), txtNameValue.getText().toString().replace(File.separatorChar, '_') + ".vcf");
        } else {
            vcfFile = new File(getExternalFilesDir(null), "contact.vcf");
        }
        try {
            // The parsed card is exported as it was read, not the text shown on screen. On an
            // IOException null is returned, so a missing or partial file is not shared.
            Ezvcard.write(vCard).go(vcfFile);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return vcfFile;
    }
}
