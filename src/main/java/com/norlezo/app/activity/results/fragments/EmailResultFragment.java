/*
 * Shows an email taken from scanned text as address, subject and message rows, and offers open,
 * copy and share actions. onCreateView reads the raw result and scan type from the arguments and
 * binds the views. It then parses one of three layouts: an NFC mailto link, a MAILTO: text or a
 * MATMSG: text. The parsed subject is stored in a field for the open action. part does all
 * substring extraction, and onDestroyView releases the bindings.
 */
package com.norlezo.app.activity.results.fragments;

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

public class EmailResultFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are valid only
     * between those two calls.
     */
    Unbinder binder;
    @BindView(R.id.email_line)
    View emailLine;
    @BindView(R.id.txt_email_value)
    TextView txtEmailValue;
    @BindView(R.id.email_row)
    TableRow emailRow;
    @BindView(R.id.subject_line)
    View subjectLine;
    @BindView(R.id.txt_subject_value)
    TextView txtSubjectValue;
    @BindView(R.id.subject_row)
    TableRow subjectRow;
    @BindView(R.id.message_line)
    View messageLine;
    @BindView(R.id.txt_message_value)
    TextView txtMessageValue;
    @BindView(R.id.message_row)
    TableRow messageRow;
    private String result;
    private String scanType;
    private String subject;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.result_email, container, false);


        // Both keys are read from the same argument bundle; result holds the raw scanned text that
        // every branch below parses.
        Bundle args = getArguments();
        if (args != null) {
            this.result = args.getString("com.norlezo.app.utils:extra_result");
            this.scanType = args.getString("com.norlezo.app.utils:scan_type");
        }

        // Binding must happen before any view field below is touched; ButterKnife finds the
        // matching ViewBinding class for this fragment.
        this.binder = ButterKnife.bind(this, rootView);

        String mailto = "";
        String subject = "";
        String body = "";
        // NFC results use a lower-case mailto: link, and the body runs from the &body= marker to
        // the end of the text.
        if (scanType.equalsIgnoreCase("NFC")) {
            mailto = part(result, "mailto:", "?");
            subject = part(result, "?subject=", "&body=");
            subject = subject.replace("?subject=", "");

            body = "";
            // The &body= marker stays in body here and is stripped only when the text is shown or
            // tested.
            if (result.contains("&body="))
                body = result.substring(result.indexOf("&body="), result.length());

            // An absent mailto: marker makes part return an empty string, which hides the email
            // rows.
            if (!TextUtils.isEmpty(mailto.replace("mailto:", "")))
                txtEmailValue.setText(mailto.replace("mailto:", ""));
            else {
                emailLine.setVisibility(View.GONE);
                emailRow.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(body.replace("&body=", "")))
                txtMessageValue.setText(body.replace("&body=", ""));
            else {
                messageLine.setVisibility(View.GONE);
                messageRow.setVisibility(View.GONE);
            }
        } else {
            if (result.startsWith("MAILTO:")) {
                // format: "MAILTO:<address>?subject=<subject>&body=<text>"
                mailto = part(result, "MAILTO:", "?");
                subject = part(result, "?subject=", "&body=").replace("?subject=", "");
                body = part(result, "&body=", null);

                if (!TextUtils.isEmpty(mailto.replace("MAILTO:", "")))
                    txtEmailValue.setText(mailto.replace("MAILTO:", ""));
                else {
                    emailLine.setVisibility(View.GONE);
                    emailRow.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(body.replace("&body=", "")))
                    txtMessageValue.setText(body.replace("&body=", ""));
                else {
                    messageLine.setVisibility(View.GONE);
                    messageRow.setVisibility(View.GONE);
                }
            } else {
                // format: "MATMSG:TO:<address-1>[,<address-n>];SUB:<subject>;BODY:<text>;;"
                mailto = part(result, "TO:", ";");
                // The start marker is ;SUB without its colon, and the ;SUB: prefix is stripped
                // afterwards. Example: MATMSG:TO:<addr>;SUB:Hi;BODY:Yo;; gives the address <addr>,
                // the subject Hi and the body Yo.
                subject = part(result, ";SUB", ";BODY:").replace(";SUB:", "");
                body = part(result, ";BODY:", ";;");

                // Unlike the other branches, this one never hides the address or message rows;
                // empty parts show as empty text.
                txtEmailValue.setText(mailto.replace("TO:", ""));
                txtMessageValue.setText(body.replace(";BODY:", ""));
            }
        }
        // The subject rows are switched to visible only for a non-empty subject; otherwise they
        // keep the visibility the layout gives them.
        if (!TextUtils.isEmpty(subject)) {
            subjectLine.setVisibility(View.VISIBLE);
            subjectRow.setVisibility(View.VISIBLE);

            txtSubjectValue.setText(subject);
        }
        // Copies the local subject into the field of the same name, which the open action reads.
        this.subject = subject;

        return rootView;
    }

    /**
     * The text from the start marker up to the end marker (or to the end of the text when end is
     * null or absent), or "" when the start marker is absent.
     */
    private static String part(String text, String start, String end) {
        // Matching is case-sensitive and uses the first occurrence. The end marker is searched
        // only after the start marker, and the result keeps the start marker itself, so callers
        // strip it. Example: part("x?subject=Hi&body=Yo", "?subject=", "&body=") returns
        // "?subject=Hi".
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        int to = end == null ? -1 : text.indexOf(end, from + start.length());
        return text.substring(from, to < 0 ? text.length() : to);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binder.unbind();
    }

    @OnClick({R.id.btn_open, R.id.btn_copy, R.id.btn_share})
    public void onViewClicked(View view) {
        // Open needs a shown address and copy needs a shown message. Share always passes the
        // message text, even when it is empty.
        switch (view.getId()) {
            case R.id.btn_open:
                if (txtEmailValue.getText().toString().length() > 0)
                    DeviceActions.sendEmailWithBody(getActivity(),txtEmailValue.getText().toString(),this.subject, txtMessageValue.getText().toString());
                break;
            case R.id.btn_copy:
                if (txtMessageValue.getText().toString().length() > 0)
                    DeviceActions.copyToClipboard(getActivity(), txtMessageValue.getText().toString());
                break;
            case R.id.btn_share:
                DeviceActions.shareText(getActivity(), txtMessageValue.getText().toString());
                break;
        }
    }
}
