/*
 * Binds the text result fragment's two text views by ID and routes clicks on its copy and share
 * buttons to onViewClicked. The buttons are kept so unbind can detach their listeners. unbind
 * clears both bound fields and throws if the bindings were already cleared.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class TextResultFragment_ViewBinding implements Unbinder {
    private TextResultFragment target;
    private View btnCopyView;
    private View btnShareView;

    public TextResultFragment_ViewBinding(final TextResultFragment fragment, View source) {
        this.target = fragment;
        // Lookups throw when the ID is missing from source or the view is not a TextView, and the
        // message names the field.
        fragment.txtTextValue = Utils.findRequiredViewAsType(source, R.id.txt_text_value, "field 'txtTextValue'", TextView.class);
        fragment.txtValueTitle = Utils.findRequiredViewAsType(source, R.id.txt_value_title, "field 'txtValueTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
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
        TextResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtTextValue = null;
        target.txtValueTitle = null;
        // Detaching the listeners before dropping the references keeps a button that is still
        // alive from calling into a fragment whose views are gone.
        this.btnCopyView.setOnClickListener(null);
        this.btnCopyView = null;
        this.btnShareView.setOnClickListener(null);
        this.btnShareView = null;
    }
}
