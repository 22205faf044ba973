/*
 * Wires an SMS result fragment's layout to its fields and click handler. The constructor looks up
 * seven views by ID into the fragment's fields. It also attaches listeners to the open, copy and
 * share buttons, and each of those calls the fragment's onViewClicked with the clicked view. The
 * buttons are kept so unbind can detach their listeners. unbind must follow the constructor
 * exactly once; it clears every bound field and button reference, so the fragment no longer holds
 * the released view tree.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class SMSResultFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call sees this and throws.
     */
    private SMSResultFragment target;
    private View btnCopyView;
    private View btnOpenView;
    private View btnShareView;

    public SMSResultFragment_ViewBinding(final SMSResultFragment fragment, View source) {
        this.target = fragment;
        // Each lookup throws if the ID is absent from source or, for the typed lookups, if the
        // view has another class; the quoted text names the field in that error.
        fragment.txtNumberValue = Utils.findRequiredViewAsType(source, R.id.txt_number_value, "field 'txtNumberValue'", TextView.class);
        fragment.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_message_value, "field 'txtMessageValue'", TextView.class);
        fragment.imgBarCode = Utils.findRequiredViewAsType(source, R.id.img_bar_code, "field 'imgBarCode'", ImageView.class);
        fragment.numLine = Utils.findRequiredView(source, R.id.num_line, "field 'numLine'");
        fragment.numRow = Utils.findRequiredViewAsType(source, R.id.num_row, "field 'numRow'", TableRow.class);
        fragment.msgLine = Utils.findRequiredView(source, R.id.msg_line, "field 'msgLine'");
        fragment.msgRow = Utils.findRequiredViewAsType(source, R.id.msg_row, "field 'msgRow'", TableRow.class);
        View view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
        this.btnOpenView = view;
        // The debouncing listener ignores clicks that follow one another too closely, so a quick
        // double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
        this.btnCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        this.btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SMSResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtNumberValue = null;
        target.txtMessageValue = null;
        target.imgBarCode = null;
        target.numLine = null;
        target.numRow = null;
        target.msgLine = null;
        target.msgRow = null;
        // Listeners are removed before the references are dropped, so the buttons stop calling
        // into the fragment.
        this.btnOpenView.setOnClickListener(null);
        this.btnOpenView = null;
        this.btnCopyView.setOnClickListener(null);
        this.btnCopyView = null;
        this.btnShareView.setOnClickListener(null);
        this.btnShareView = null;
    }
}
