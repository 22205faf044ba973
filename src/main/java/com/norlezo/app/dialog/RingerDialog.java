/*
 * Lets the user pick a ringer mode (Silent, Ring or Vibrate) from a spinner whose first row is a
 * disabled hint, and reports the choice to a RingerResultListener. onCreate builds four CodedText
 * rows and wraps them in the inner RingerTypeAdapter with position 0 disabled, and the
 * item-selected listener turns positions 1 to 3 into the string kept in selectedType. OK reports
 * that string with true only once a real row is selected, and Cancel reports the current string
 * with false; both then close the dialog.
 */
package com.norlezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlezo.app.R;
import com.norlezo.app.models.CodedText;

import java.util.ArrayList;
import java.util.List;

public class RingerDialog extends Dialog {
    Context context;
    RingerResultListener listener;
    @BindView(R.id.ringType)
    Spinner ringType;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * Set only by the spinner listener for positions 1 to 3, so Cancel may report this starting
     * value unchanged.
     */
    String selectedType = "";

    public RingerDialog(Context context, RingerResultListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.dialog_ringer);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        setCancelable(false);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.dialog_animation;
        window.setAttributes(wlp);
        ButterKnife.bind(this);
        List<CodedText> items;
        items = new ArrayList<CodedText>();
        CodedText codedText;
        // Row 0 is the hint shown before any choice; the adapter hides its icon.
        codedText = new CodedText(R.drawable.ic_action_arrow, "Select Ring Type");
        items.add(codedText);
        codedText = new CodedText(R.drawable.silent_dark, "Silent");
        items.add(codedText);
        codedText = new CodedText(R.drawable.ringer_dark, "Ring");
        items.add(codedText);
        codedText = new CodedText(R.drawable.vibration_dark, "Vibrate");
        items.add(codedText);
        final RingerTypeAdapter ringerTypeAdapter;
        // Anonymous subclass so that isEnabled is the only behaviour that differs from
        // RingerTypeAdapter.
        ringerTypeAdapter = new RingerTypeAdapter(getContext(), items) {
            @Override
            public boolean isEnabled(int position) {
                // A disabled row cannot be picked from the dropdown, though the spinner still
                // starts on it.
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        ringType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the list built above: 1 Silent, 2 Ring, 3 Vibrate; position 0
                // leaves selectedType unchanged.
                if (position == 1) {
                    selectedType = "Silent";
                }
                if (position == 2) {
                    selectedType = "Ring";
                }
                if (position == 3) {
                    selectedType = "Vibrate";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ringerTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The selection listener is attached before the adapter, so selection callbacks that
        // follow setting the adapter are already handled.
        ringType.setAdapter(ringerTypeAdapter);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the hint row OK does nothing and the dialog stays open; after choosing
                // Vibrate, position 3 > 0, so onResult("Vibrate", true) runs and the dialog
                // closes.
                if (ringType.getSelectedItemPosition() > 0) {
                    listener.onResult(selectedType, true);
                    dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always notifies, passing whatever was last picked, with false.
                listener.onResult(selectedType, false);
                dismiss();

            }
        });
    }

    /**
     * value is "Silent", "Ring", "Vibrate" or the starting value of selectedType; select is true
     * only when the call comes from OK.
     */
    public interface RingerResultListener {
        void onResult(String value, boolean select);
    }

    /**
     * Adapter whose rows show an icon and a label from each CodedText, used for both the closed
     * spinner and its dropdown. It is an inner class, so each instance holds a reference to its
     * RingerDialog.
     */
    public class RingerTypeAdapter extends ArrayAdapter<CodedText> {

        private List<CodedText> items = new ArrayList<>();
        private Context context;

        public RingerTypeAdapter(Context context, List<CodedText> items) {
            // Resource 0 is passed to super because both view methods are overridden and inflate
            // ringer_item themselves.
            super(context, 0, items);
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Counts the list kept here, which is the same list handed to super; null gives 0
            // rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            return getItemView(pos, view, parent);
        }

        @Override
        public View getDropDownView(int pos, View view, ViewGroup parent) {
            return getItemView(pos, view, parent);
        }

        private View getItemView(int position, View view, ViewGroup parent) {
            // A recycled row is reused as is; only a null view leads to inflation.
            if (view == null) {
                LayoutInflater inflater;
                inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.ringer_item, parent, false);
            }
            CodedText item = items.get(position);
            ImageView poster;
            poster = view.findViewById(R.id.imageView_poster);
            TextView name;
            name = view.findViewById(R.id.textView_name);
            // Visibility is set in both branches because a recycled row may come from another
            // position; without the else, a reused hint row would keep its icon hidden.
            if (position == 0) {
                poster.setVisibility(View.GONE);
            } else {
                poster.setVisibility(View.VISIBLE);
            }
            poster.setImageResource(item.code);
            // Every row, the hint included, gets the same text colour.
            name.setTextColor(context.getResources().getColor(R.color.colorMainlayout));
            name.setText(item.text);
            // Logs each row's text every time a row is drawn.
            Log.e("name", "" + item.text);
            return view;
        }
    }

}
