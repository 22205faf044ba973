/*
 * Shows a scanned URL and checks it in the background. A first request expands the URL through a
 * web service. The expanded address, with its scheme removed, is then looked up in a VirusTotal
 * URL report, and the number of positive detections decides whether it is labelled malicious or
 * clean. Meanwhile the scanned URL is loaded into an off-screen WebView whose page title fills the
 * title row. The open, copy and share buttons act on whatever URL text is shown, which becomes the
 * expanded URL once the first request answers.
 */
package com.norlezo.app.activity.results.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.norlezo.app.R;
import com.norlezo.app.format.DeviceActions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlResultFragment extends Fragment {
    /**
     * Scanned URL from the arguments; it is still the one loaded into the WebView after expansion.
     */
    String url;
    @BindView(R.id.txt_title_result_value)
    TextView txtTitleResultValue;
    @BindView(R.id.txt_url_vaule)
    TextView txtUrlVaule;
    @BindView(R.id.txt_url_check)
    TextView txtUrlCheck;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.title_row)
    TableRow titleRow;
    private String scanType;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.result_url, viewGroup, false);
        if (getArguments() != null) {
            url = getArguments().getString("com.norlezo.app.utils:extra_result");
            scanType = getArguments().getString("com.norlezo.app.utils:scan_type");
        }
        unbinder = ButterKnife.bind(this, view);
        // The scanned URL shows until the expansion request answers; if that request fails,
        // onError does nothing and the scanned URL stays.
        txtUrlVaule.setText(url);
        // Expand the scanned URL first, then check the expanded one
        AndroidNetworking.get("http://expandurl.com/api/v1/?url={url}")
                .addPathParameter("url", url)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String expandedUrl) {
                // The fragment may have been removed while the request ran; this guard keeps view
                // and resource calls from acting on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                String resource = expandedUrl;
                if (resource.contains("https://")) {
                    resource = resource.replace("https://", "");
                }
                if (resource.contains("http://")) {
                    resource = resource.replace("http://", "");
                }
                AndroidNetworking.get("https://www.virustotal.com/vtapi/v2/url/report?apikey=YOUR_VIRUSTOTAL_API_KEY&resource={url}")
                        .addPathParameter("url", resource)
                        .setTag("test")
                        .setPriority(Priority.LOW)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject object) {
                        if (!isAdded()) {
                            return;
                        }
                        // A response without an integer positives field is logged and leaves the
                        // check label unchanged.
                        int positives = 0;
                        try {
                            positives = object.getInt("positives");
                        } catch (JSONException e) {
                            ThrowableExtension.printStackTrace(e);
                            return;
                        }
                        // Five or more detections mark the URL malicious; four or fewer, including
                        // zero, mark it clean.
                        if (positives >= 5) {
                            txtUrlCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alert, 0, 0, 0);
                            txtUrlCheck.setText(R.string.malicious);
                            txtUrlCheck.setTextColor(getResources().getColor(R.color.red));
                            return;
                        }
                        txtUrlCheck.setText(R.string.clean);
                        txtUrlCheck.setTextColor(getResources().getColor(R.color.green));
                        txtUrlCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check, 0, 0, 0);
                    }

                    @Override
                    public void onError(ANError anError) {
                    }
                });
                // This runs right after the report request is queued, not after it answers, so the
                // expanded URL shows before the verdict.
                txtUrlVaule.setText(expandedUrl);
                // Load the page off-screen only to read its title
                WebView webView = new WebView(getContext());
                webView.loadUrl(url);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (!TextUtils.isEmpty(view.getTitle())) {
                            txtTitleResultValue.setText(view.getTitle());
                        } else {
                            txtTitleResultValue.setText(R.string.no_title_uri);
                        }
                        view.destroy();
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
            }
        });
        return view;
    }

    @OnClick({R.id.btn_open, R.id.btn_copy, R.id.btn_share})
    public void onViewClicked(View view) {
        // Copy skips empty text; open and share pass the shown text as it is, even when empty.
        switch (view.getId()) {
            case R.id.btn_copy:
                if (txtUrlVaule.getText().toString().length() > 0) {
                    DeviceActions.copyToClipboard(getActivity(), txtUrlVaule.getText().toString());
                }
                return;
            case R.id.btn_open:
                DeviceActions.openUrl(getActivity(), txtUrlVaule.getText().toString());
                return;
            case R.id.btn_share:
                DeviceActions.shareText(getActivity(), txtUrlVaule.getText().toString());
                return;
            default:
                return;
        }
    }
}
