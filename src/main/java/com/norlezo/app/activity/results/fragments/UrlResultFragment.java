package com.norlezo.app.activity.results.fragments;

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

import com.a.f.g;
import com.a.f.k;
import com.norlezo.app.R;
import com.norlezo.app.format.DeviceActions;
import com.google.b.a.a.a.a.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlResultFragment extends Fragment {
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
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.result_url, viewGroup, false);
        if (q != null) {
            url = q.getString("com.norlezo.app.utils:extra_result");
            scanType = q.getString("com.norlezo.app.utils:scan_type");
        }
        unbinder = ButterKnife.bind(this, view);
        // Expand the scanned URL first, then check the expanded one
        com.a.b.a_2.a_3 expandRequest = com.a.a_2.a("http://expandurl.com/api/v1/?url={url}")
                .a("url", url);
        expandRequest.d = "test";
        expandRequest.a = com.a.b.e.LOW;
        expandRequest.a().a(new k() {
            @Override
            public void a(String expandedUrl) {
                String resource = expandedUrl;
                if (resource.contains("https://")) {
                    resource = resource.replace("https://", "");
                }
                if (resource.contains("http://")) {
                    resource = resource.replace("http://", "");
                }
                com.a.b.a_2.a_3 reportRequest = com.a.a_2.a("https://www.virustotal.com/vtapi/v2/url/report?apikey=YOUR_VIRUSTOTAL_API_KEY&resource={url}")
                        .a("url", resource);
                reportRequest.d = "test";
                reportRequest.a = com.a.b.e.LOW;
                reportRequest.a().a(new g() {
                    @Override
                    public void a(JSONObject object) {
                        int positives = 0;
                        try {
                            positives = object.getInt("positives");
                        } catch (JSONException e) {
                            a_2.a(e);
                        }
                        if (positives >= 5) {
                            txtUrlCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alert, 0, 0, 0);
                            txtUrlCheck.setText(R.string.malicious);
                            txtUrlCheck.setTextColor(k().getColor(R.color.red));
                            return;
                        }
                        txtUrlCheck.setText(R.string.clean);
                        txtUrlCheck.setTextColor(k().getColor(R.color.green));
                        txtUrlCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check, 0, 0, 0);
                    }

                    @Override
                    public void a() {
                    }
                });
                txtUrlVaule.setText(expandedUrl);
                // Load the page off-screen only to read its title
                WebView webView = new WebView(i());
                webView.loadUrl(url);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (!TextUtils.isEmpty(view.getTitle())) {
                            txtTitleResultValue.setText(view.getTitle());
                        } else {
                            txtTitleResultValue.setText(R.string.no_title_uri);
                        }
                    }
                });
            }
        });
        return view;
    }

    @OnClick({R.id.btn_open, R.id.btn_copy, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                if (txtUrlVaule.getText().toString().length() > 0) {
                    DeviceActions.copyToClipboard(j(), txtUrlVaule.getText().toString());
                }
                return;
            case R.id.btn_open:
                DeviceActions.openUrl(j(), txtUrlVaule.getText().toString());
                return;
            case R.id.btn_share:
                DeviceActions.shareText(j(), txtUrlVaule.getText().toString());
                return;
            default:
                return;
        }
    }
}
