package com.norlezo.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norlezo.app.R;

/**
 * Shows the web page whose URL comes in the "com.norlezo.app.utils:extra_result" extra (a product
 * or brand page found for a scanned code). Links open inside the page view, and the header shows
 * the page's title once it has loaded.
 */
public class GPageActivity extends AppCompatActivity {

    TextView toolbarTitle;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpage);
        toolbarTitle = findViewById(R.id.toolbar_title);
        webView = findViewById(R.id.web_view);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                toolbarTitle.setText(view.getTitle());
            }
        });

        // The lookup may answer without a url, and the tag tools menu opens this screen without
        // the extra; then there is no page to load.
        String url = getIntent().getStringExtra("com.norlezo.app.utils:extra_result");
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
