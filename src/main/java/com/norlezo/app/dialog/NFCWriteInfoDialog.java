/*
 * Shows the outcome of an NFC tag operation as an icon and a message chosen from a status string,
 * with an OK control that closes it. The constructor stores the status, and onCreate, after
 * setting the nfc_write_info layout and binding views, compares it while ignoring case: three
 * success words give a green check, and any other value gives a red cross with either a matching
 * failure text or a generic one. The dialog reports nothing back to its caller.
 */
package com.norlezo.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlezo.app.R;

public class NFCWriteInfoDialog extends Dialog {

    @BindView(R.id.write_info)
    TextView writeInfo;
    @BindView(R.id.ok)
    TextView ok;
    private Context context;
    @BindView(R.id.img)
    ImageView img;
    private String status;
    private Activity activity;

    /**
     * status must not be null, because onCreate calls equalsIgnoreCase on it.
     */
    public NFCWriteInfoDialog(Context context, String status, Activity activity) {
        super(context);
        this.context = context;
        this.status = status;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.nfc_write_info);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        setCancelable(false);
        // Only height and gravity are changed, so the width stays at the window's default, unlike
        // the full-width dialogs in this package.
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        ButterKnife.bind(this);
        // Case is ignored, so "SUCCESSFUL" and "successful" both land here, while "copied" picks
        // the copy text further down.
        if (status.equalsIgnoreCase("successful")) {
            img.setImageResource(R.drawable.ic_check_green);
            // This branch resolves the text through context.getString, while the others pass the
            // resource id to setText directly; both show the same string.
            writeInfo.setText(context.getString(R.string.write_successfully));
        } else if (status.equalsIgnoreCase("format")) {
            img.setImageResource(R.drawable.ic_check_green);
            writeInfo.setText(R.string.tag_formatted);
        } else if (status.equalsIgnoreCase("copied")) {
            img.setImageResource(R.drawable.ic_check_green);
            writeInfo.setText(R.string.tag_copied_successfully);
        } else if (status.equalsIgnoreCase("maxLimitReached")) {
            img.setImageResource(R.drawable.ic_cross_red);
            writeInfo.setText(R.string.max_size_exceed);
        } else if (status.equalsIgnoreCase("copyFailed")) {
            img.setImageResource(R.drawable.ic_cross_red);
            writeInfo.setText(R.string.copy_failed);
        } else if (status.equalsIgnoreCase("formatFailed")) {
            img.setImageResource(R.drawable.ic_cross_red);
            writeInfo.setText(R.string.format_failed);
        } else {
            img.setImageResource(R.drawable.ic_cross_red);
            writeInfo.setText(R.string.write_unsuccessful);
        }

        // OK only dismisses; there is no result callback.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
