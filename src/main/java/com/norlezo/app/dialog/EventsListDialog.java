/*
 * Lets the user tick wifi and bluetooth checkboxes and, on OK, hands the ticked names as a list to
 * an OnEventsSelectedListener. onCreate inflates the events_list layout, binds the views with
 * ButterKnife and creates the list before attaching the OK and Cancel handlers, so onClick relies
 * on onCreate having run. Both buttons close the dialog; the listener hears only about a selection
 * that is not empty.
 */
package com.norlezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlezo.app.R;

import java.util.ArrayList;
import java.util.List;

public class EventsListDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    /**
     * Holds "wifi" and/or "bluetooth" in that order; this same list object is handed to the
     * listener.
     */
    List<String> selectedEvents;
    @BindView(R.id.wifi)
    AppCompatCheckBox wifi;
    @BindView(R.id.bluetooth)
    AppCompatCheckBox bluetooth;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.ok)
    Button ok;
    OnEventsSelectedListener listener;

    public EventsListDialog(Context context, OnEventsSelectedListener listener) {
        super(context);
        this.context=context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                if (wifi.isChecked()) {
                    selectedEvents.add("wifi");
                }
                if (bluetooth.isChecked()) {
                    selectedEvents.add("bluetooth");
                }
                // Example: with only bluetooth ticked the list is ["bluetooth"], size 1, so the
                // listener is called and control falls into the cancel case to dismiss.
                if (selectedEvents.size()>0){
                    listener.onEventsSelected(selectedEvents);
                }
                else{
                    // Nothing ticked: close without notifying, and break so the cancel case does
                    // not call dismiss a second time.
                    dismiss();
                    break;
                }
                // falls through to dismiss after notifying the listener
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound ids exist in the window.
        setContentView(R.layout.events_list);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        setCancelable(false);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.dialog_animation;
        window.setAttributes(wlp);
        ButterKnife.bind(this);
        // The list is created here rather than in the constructor, so it exists only once the
        // dialog has been shown.
        selectedEvents = new ArrayList<>();
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    /**
     * Receives the names of the ticked events; in this dialog it is called only with a list of one
     * or two names.
     */
    public interface OnEventsSelectedListener {
        void onEventsSelected(List<String>selectedEvents);
    }
}
