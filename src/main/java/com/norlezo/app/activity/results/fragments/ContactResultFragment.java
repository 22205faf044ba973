/*
 * Shows one scanned contact card. The raw vCard text and a scan type arrive as fragment arguments.
 * onCreateView parses the first card with ez-vcard, fills a table of text views, and hides each
 * row and its divider line whose value is absent. The parsed card and the filled text views then
 * serve as shared state for three click actions: adding the contact, sharing a .vcf file written
 * by saveVcardFile, and calling the shown phone number. Each action first requests runtime
 * permissions through TedPermission, and its denial callback is empty.
 */
package com.norlezo.app.activity.results.fragments;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlezo.app.R;
import com.norlezo.app.format.DeviceActions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ContactResultFragment extends Fragment {
    /**
     * The first card parsed from rawResult. It is set in onCreateView and read again by
     * saveVcardFile and by the save action's birthday value, so both need the view to have been
     * created first.
     */
    VCard vcard;
    @BindView(R.id.txt_name_value)
    TextView txtNameValue;
    @BindView(R.id.txt_company_value)
    TextView txtCompanyValue;
    @BindView(R.id.txt_title_result_value)
    TextView txtTitleResultValue;
    @BindView(R.id.txt_phone_value)
    TextView txtPhoneValue;
    @BindView(R.id.txt_fax_value)
    TextView txtFaxValue;
    @BindView(R.id.txt_email_value)
    TextView txtEmailValue;
    @BindView(R.id.txt_street_value)
    TextView txtStreetValue;
    @BindView(R.id.txt_city_value)
    TextView txtCityValue;
    @BindView(R.id.txt_zip_code_value)
    TextView txtZipCodeValue;
    @BindView(R.id.txt_state_value)
    TextView txtStateValue;
    @BindView(R.id.txt_website_value)
    TextView txtWebsiteValue;
    @BindView(R.id.txt_birthday_value)
    TextView txtBirthdayValue;
    @BindView(R.id.txt_note_value)
    TextView txtNoteValue;

    @BindView(R.id.tbl_layout)
    TableLayout tblLayout;

    @BindView(R.id.name_row)
    TableRow nameRow;
    @BindView(R.id.company_row)
    TableRow companyRow;
    @BindView(R.id.title_row)
    TableRow titleRow;
    @BindView(R.id.phone_row)
    TableRow phoneRow;
    @BindView(R.id.fax_row)
    TableRow faxRow;
    @BindView(R.id.email_row)
    TableRow emailRow;
    @BindView(R.id.street_row)
    TableRow streetRow;
    @BindView(R.id.city_row)
    TableRow cityRow;
    @BindView(R.id.state_row)
    TableRow stateRow;
    @BindView(R.id.website_row)
    TableRow websiteRow;
    @BindView(R.id.birthday_row)
    TableRow birthdayRow;
    @BindView(R.id.note_row)
    TableRow noteRow;
    @BindView(R.id.name_line)
    View nameLine;
    @BindView(R.id.company_line)
    View companyLine;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.phone_line)
    View phoneLine;
    @BindView(R.id.fax_line)
    View faxLine;
    @BindView(R.id.email_line)
    View emailLine;
    @BindView(R.id.street_line)
    View streetLine;
    @BindView(R.id.city_line)
    View cityLine;
    @BindView(R.id.state_line)
    View stateLine;
    @BindView(R.id.zip_line)
    View zipLine;
    @BindView(R.id.website_line)
    View websiteLine;
    @BindView(R.id.birthday_line)
    View birthdayLine;
    @BindView(R.id.note_line)
    View noteLine;
    @BindView(R.id.zip_row)
    TableRow zipRow;
    @BindView(R.id.note_line2)
    View noteLine2;
    @BindView(R.id.text_zip)
    TextView textZip;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView. The bound view fields and the
     * click handler are live only between those two calls.
     */
    Unbinder unbinder;

    /**
     * Raw scanned text, read from the extra_result argument. It stays unset when the fragment has
     * no arguments.
     */
    private String rawResult;
    /**
     * Scan source label, read from the scan_type argument. It is compared case-insensitively with
     * NFC to switch the phone and postal code handling below.
     */
    private String scanType;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.result_contacts, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            rawResult = arguments.getString("com.norlezo.app.utils:extra_result");
            scanType = arguments.getString("com.norlezo.app.utils:scan_type");
        }
        // Binding needs the inflated root, and every view field is null until this runs. It is
        // undone in onDestroyView().
        unbinder = ButterKnife.bind(this, rootView);
        // Only the first card in the scanned text is displayed; any further cards in the same text
        // are ignored.
        vcard = Ezvcard.parse(rawResult).first();

        // Name precedence: given and family joined by one space, then given alone, then the
        // formatted name. If none is non-empty, the row is hidden. A family name without a given
        // name falls through to the formatted name.
        if (vcard.getStructuredName() != null && !TextUtils.isEmpty(vcard.getStructuredName().getGiven()) && !TextUtils.isEmpty(vcard.getStructuredName().getFamily())) {
            txtNameValue.setText(vcard.getStructuredName().getGiven() + " " + vcard.getStructuredName().getFamily());
        } else if (vcard.getStructuredName() != null && !TextUtils.isEmpty(vcard.getStructuredName().getGiven())) {
            txtNameValue.setText(vcard.getStructuredName().getGiven());
        } else if (vcard.getFormattedName() != null && !TextUtils.isEmpty(vcard.getFormattedName().getValue())) {
            txtNameValue.setText(vcard.getFormattedName().getValue());
        } else {
            nameLine.setVisibility(View.GONE);
            nameRow.setVisibility(View.GONE);
        }

        // Only the first organization value is shown, so ORG:Org;Unit displays Org. An ORG
        // property with an empty value list hides the row just like a missing one.
        if (vcard.getOrganization() != null && vcard.getOrganization().getValues().size() > 0) {
            txtCompanyValue.setText(vcard.getOrganization().getValues().get(0));
        } else {
            companyLine.setVisibility(View.GONE);
            companyRow.setVisibility(View.GONE);
        }

        // Title, like email, website and note below, uses only the first property of its kind. It
        // hides both row and divider when that property is missing or its value is empty.
        if (vcard.getProperties(Title.class) != null && vcard.getProperties(Title.class).size() > 0 && !TextUtils.isEmpty(vcard.getProperties(Title.class).get(0).getValue())) {
            txtTitleResultValue.setText(vcard.getProperties(Title.class).get(0).getValue());
        } else {
            titleLine.setVisibility(View.GONE);
            titleRow.setVisibility(View.GONE);
        }

//      Phone
        if (vcard.getProperties(Telephone.class) != null && vcard.getProperties(Telephone.class).size() > 0 && !TextUtils.isEmpty(vcard.getProperties(Telephone.class).get(0).getText())) {
            txtPhoneValue.setText((vcard.getProperties(Telephone.class).get(0)).getText());
        } else {
            phoneRow.setVisibility(View.GONE);
            phoneLine.setVisibility(View.GONE);
        }

//      Fax
        if (vcard.getProperties(Telephone.class).size() >= 2 && !TextUtils.isEmpty(vcard.getProperties(Telephone.class).get(1).getText())) {
            txtFaxValue.setText(vcard.getProperties(Telephone.class).get(1).getText());
        } else {
            faxLine.setVisibility(View.GONE);
            faxRow.setVisibility(View.GONE);
        }

        // For NFC scans the phone row's visibility and text are set again from the same first
        // number, using the same test as above.
        if (scanType.equalsIgnoreCase("NFC")) {
            if (vcard.getProperties(Telephone.class) != null && vcard.getProperties(Telephone.class).size() > 0 && !TextUtils.isEmpty(vcard.getProperties(Telephone.class).get(0).getText())) {
                phoneLine.setVisibility(View.VISIBLE);
                phoneRow.setVisibility(View.VISIBLE);
                txtPhoneValue.setText((vcard.getProperties(Telephone.class).get(0)).getText());
            } else {
                phoneLine.setVisibility(View.GONE);
                phoneRow.setVisibility(View.GONE);
            }
        }

//      Email
        if (vcard.getProperties(Email.class) != null && vcard.getProperties(Email.class).size() > 0 && !TextUtils.isEmpty(vcard.getProperties(Email.class).get(0).getValue())) {
            txtEmailValue.setText(vcard.getProperties(Email.class).get(0).getValue());
        } else {
            emailLine.setVisibility(View.GONE);
            emailRow.setVisibility(View.GONE);
        }

//      Address
        if (vcard.getProperties(Address.class) != null && vcard.getProperties(Address.class).size() > 0) {
            if (vcard.getProperties(Address.class).get(0).getStreetAddress() != null) {
                txtStreetValue.setText(vcard.getProperties(Address.class).get(0).getStreetAddress());
            } else {
                streetLine.setVisibility(View.GONE);
                streetRow.setVisibility(View.GONE);
            }
            if (vcard.getProperties(Address.class).get(0).getLocality() != null) {
                txtCityValue.setText(vcard.getProperties(Address.class).get(0).getLocality());
            } else {
                cityLine.setVisibility(View.GONE);
                cityRow.setVisibility(View.GONE);
            }
            if (vcard.getProperties(Address.class).get(0).getPostalCode() != null) {
                // On NFC scans the zip row's label text becomes Country, while the value shown is
                // still the postal code part.
                if (scanType.equalsIgnoreCase("NFC")) {
                    textZip.setText("Country");
                }
                txtZipCodeValue.setText(vcard.getProperties(Address.class).get(0).getPostalCode());
            } else {
                zipLine.setVisibility(View.GONE);
                zipRow.setVisibility(View.GONE);
            }
            if (vcard.getProperties(Address.class).get(0).getRegion() != null) {
                txtStateValue.setText(vcard.getProperties(Address.class).get(0).getRegion());
            } else {
                stateRow.setVisibility(View.GONE);
                stateLine.setVisibility(View.GONE);
            }

        } else {
            streetLine.setVisibility(View.GONE);
            cityLine.setVisibility(View.GONE);
            zipLine.setVisibility(View.GONE);
            stateLine.setVisibility(View.GONE);
            streetRow.setVisibility(View.GONE);
            cityRow.setVisibility(View.GONE);
            zipRow.setVisibility(View.GONE);
            stateRow.setVisibility(View.GONE);
        }

//      Url
        if (vcard.getProperties(Url.class) != null && vcard.getProperties(Url.class).size() > 0 && !TextUtils.isEmpty(vcard.getProperties(Url.class).get(0).getValue())) {
            txtWebsiteValue.setText(vcard.getProperties(Url.class).get(0).getValue());
        } else {
            websiteLine.setVisibility(View.GONE);
            websiteRow.setVisibility(View.GONE);
        }

//      Birthday
        if (vcard.getBirthday() != null && vcard.getBirthday().getText() != null) {
            txtBirthdayValue.setText(vcard.getBirthday().getText());
        } else if (vcard.getBirthday() != null && vcard.getBirthday().getDate() != null) {
            // The date is round-tripped through its toString form. The input pattern, fixed to
            // English, matches that form; the output pattern gives weekday, day, month
            // abbreviation and year in the device's default locale.
            DateFormat inputFormat = new SimpleDateFormat("E MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
            DateFormat outputFormat = new SimpleDateFormat("E, dd MMM yyyy");
            try {
                String formattedDate = outputFormat.format(inputFormat.parse(vcard.getBirthday().getDate().toString()));
                txtBirthdayValue.setText(formattedDate);
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            birthdayLine.setVisibility(View.GONE);
            birthdayRow.setVisibility(View.GONE);
        }

//      Note
        if (vcard.getProperties(Note.class) != null && vcard.getProperties(Note.class).size() > 0 && !TextUtils.isEmpty(vcard.getProperties(Note.class).get(0).getValue())) {
            txtNoteValue.setText(vcard.getProperties(Note.class).get(0).getValue());
        } else {
            noteLine.setVisibility(View.GONE);
            noteRow.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Writes the parsed card into the app's external files directory and returns that file, or
     * null when writing throws. The file is named after the shown name plus .vcf when that name is
     * non-empty and resolves to a file directly inside the directory. A name containing a slash or
     * dot segments, such as ../x, fails that check, and contact.vcf is used instead.
     */
    final File saveVcardFile() {
        File vcf;
        File filesDir = getActivity().getExternalFilesDir(null);
        String name = txtNameValue.getText().toString();
        if (name.length() > 0 && isDirectChild(filesDir, new File(filesDir, name + ".vcf"))) {
            vcf = new File(filesDir, name + ".vcf");
        } else
            vcf = new File(filesDir, "contact.vcf");
        try {
            // The parsed vCard is written, not the edited view text, so the file keeps every
            // property of the scan. On an IOException null is returned, so nothing is shared.
            Ezvcard.write(vcard).go(vcf);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
        return vcf;
    }

    /**
     * True only when the file's canonical parent equals the canonical directory, so dot segments
     * and symbolic links are resolved before comparing. For example, dir/a.vcf passes while
     * dir/sub/a.vcf and dir/../a.vcf fail. A null dir stands for the current working directory,
     * and any IOException while resolving yields false.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File base = (dir != null ? dir : new File("")).getCanonicalFile();
            File parent = file.getCanonicalFile().getParentFile();
            return base.equals(parent);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final void onDestroyView() {
        // The superclass runs first, then the bindings are released so the view fields stop
        // referring to the destroyed views.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves the save and share buttons and taps on the phone value, branching on the
     * clicked view's id.
     */
    @OnClick({R.id.btn_save, R.id.btn_share, R.id.txt_phone_value})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save: //save in contacts
                // The contact editor opens only after both contact permissions are granted.
                TedPermission.with(getActivity())
                        .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The Insert action with the contacts content type opens the system's
                        // new-contact screen prefilled from these extras, rather than writing a
                        // contact directly.
                        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                        // All values but a birthday date are read from the text views when onPermissionGranted() runs,
                        // not from the vCard. Hidden rows still contribute their current text, which may be
                        // empty.
                        intent.putExtra(ContactsContract.Intents.Insert.NAME,
                                txtNameValue.getText().toString());
                        intent.putExtra(ContactsContract.Intents.Insert.COMPANY,
                                txtCompanyValue.getText().toString());
                        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE,
                                txtTitleResultValue.getText().toString());
                        intent.putExtra(ContactsContract.Intents.Insert.EMAIL,
                                txtEmailValue.getText().toString());
                        // The email type is always work, regardless of any TYPE the card gives its
                        // email.
                        intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE,
                                ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                        // Phone, fax, website, postal address and birthday go into the DATA list
                        // as ContentValues rows, each tagged with its MIMETYPE so the contacts
                        // store knows which columns apply.
                        ArrayList<ContentValues> contact_data = new ArrayList<>();
                        ContentValues row1 = new ContentValues();
                        row1.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                        row1.put(ContactsContract.CommonDataKinds.Phone.NUMBER, txtPhoneValue.getText().toString());
                        // The first number is always typed mobile and the second home fax,
                        // whatever types the card gave them.
                        row1.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                        contact_data.add(row1);
                        ContentValues row2 = new ContentValues();
                        row2.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                        row2.put(ContactsContract.CommonDataKinds.Phone.NUMBER, txtFaxValue.getText().toString());
                        row2.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME);
                        contact_data.add(row2);
                        ContentValues row3 = new ContentValues();
                        row3.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                        row3.put(ContactsContract.CommonDataKinds.Website.URL, txtWebsiteValue.getText().toString());
                        // The website is typed blog regardless of the card's URL type.
                        row3.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_BLOG);
                        contact_data.add(row3);
                        ContentValues row4 = new ContentValues();
                        row4.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
                        row4.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET, txtStreetValue.getText().toString());
                        row4.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, txtCityValue.getText().toString());
                        row4.put(ContactsContract.CommonDataKinds.StructuredPostal.REGION, txtStateValue.getText().toString());
                        row4.put(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, txtZipCodeValue.getText().toString());
                        // The postal row carries all four address parts, typed home, even when
                        // some of them are empty.
                        row4.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME);
                        contact_data.add(row4);
                        ContentValues row6 = new ContentValues();
                        row6.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
                        // A birthday date goes in as yyyy-MM-dd, the form the contacts store reads;
                        // a text birthday goes in as shown.
                        row6.put(ContactsContract.CommonDataKinds.Event.START_DATE, vcard.getBirthday() != null && vcard.getBirthday().getDate() != null
                                ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(vcard.getBirthday().getDate()) : txtBirthdayValue.getText().toString());
                        row6.put(ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
                        contact_data.add(row6);
                        // The DATA list is added only after all its rows are built, because the
                        // intent extra is written once from the list as it stands at this call.
                        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contact_data);
                        intent.putExtra(ContactsContract.Intents.Insert.NOTES, txtNoteValue.getText().toString());
                        // ContactResultFragment.this is needed because a bare this inside the
                        // listener refers to the anonymous listener object, not the fragment.
                        ContactResultFragment.this.startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    }
                })
                        .setPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                        .check();

                break;
            case R.id.btn_share:
                // Writing and sharing the file happen only inside the granted callback of this
                // storage permission request.
                TedPermission.with(getActivity())
                        .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        File vcf = saveVcardFile();
                        // A null result skips the hand-off to DeviceActions.
                        if (vcf != null)
                            DeviceActions.shareContactCard(getActivity(), vcf);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    }
                })
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();

                break;
            case R.id.txt_phone_value:
                // An empty phone value ends the tap without any permission prompt. Otherwise the
                // call permission is requested, and the text shown at grant time is passed to
                // DeviceActions.callPhoneNumber.
                if (this.txtPhoneValue.getText().toString().length() > 0) {
                    TedPermission.with(getActivity())
                            .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            DeviceActions.callPhoneNumber(getActivity(), txtPhoneValue.getText().toString());
                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        }
                    })
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .check();
                }
                break;
        }

    }
}
