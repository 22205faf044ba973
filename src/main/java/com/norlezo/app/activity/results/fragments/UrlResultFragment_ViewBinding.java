/*
 * Binds the URL result fragment's three text views, a divider view and a table row by ID. Clicks
 * on the open, copy and share buttons go to onViewClicked, which picks the action by the clicked
 * view's ID. The three buttons are kept so unbind can remove their listeners. unbind also nulls
 * every bound field and may run only once per binding.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class UrlResultFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its null value is what makes a repeated unbind throw.
     */
    private UrlResultFragment target;
    private View btnCopyView;
    private View btnOpenView;
    private View btnShareView;

    public UrlResultFragment_ViewBinding(final UrlResultFragment fragment, View source) {
        this.target = fragment;
        // An ID missing from source, or a view of another class in the typed lookups, makes the
        // lookup throw with this field name.
        fragment.txtTitleResultValue = Utils.findRequiredViewAsType(source, R.id.txt_title_result_value, "field 'txtTitleResultValue'", TextView.class);
        fragment.txtUrlVaule = Utils.findRequiredViewAsType(source, R.id.txt_url_vaule, "field 'txtUrlVaule'", TextView.class);
        fragment.txtUrlCheck = Utils.findRequiredViewAsType(source, R.id.txt_url_check, "field 'txtUrlCheck'", TextView.class);
        fragment.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
        fragment.titleRow = Utils.findRequiredViewAsType(source, R.id.title_row, "field 'titleRow'", TableRow.class);
        View view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
        this.btnOpenView = view;
        // Debounced, so rapid repeated clicks after the first are ignored.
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
        UrlResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtTitleResultValue = null;
        target.txtUrlVaule = null;
        target.txtUrlCheck = null;
        target.titleLine = null;
        target.titleRow = null;
        // Removing each listener first stops the buttons from calling into the fragment after its
        // views are released.
        this.btnOpenView.setOnClickListener(null);
        this.btnOpenView = null;
        this.btnCopyView.setOnClickListener(null);
        this.btnCopyView = null;
        this.btnShareView.setOnClickListener(null);
        this.btnShareView = null;
    }
}
