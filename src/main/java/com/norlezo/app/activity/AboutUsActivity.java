/*
 * Shows the about screen with the installed version name placed into the about_version string. The
 * back arrow and the back key both only finish this screen.
 */
package com.norlezo.app.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.norlezo.app.R;

/**
 * Says what the app does and shows its installed version name. Opened from the drawer menu.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        String versionName;
        try {
            // Flag 0 asks for no extra package details, since only versionName is read. If the
            // package lookup throws NameNotFoundException, the version part of the about_version
            // text is empty.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        ((TextView) findViewById(R.id.txt_version)).setText(getString(R.string.about_version, versionName));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
