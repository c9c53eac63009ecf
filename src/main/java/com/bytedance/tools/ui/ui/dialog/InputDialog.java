/*
 * Dialog that shows one labelled text field for each key/value pair inside the custom layout, and
 * returns the trimmed entries as one comma-joined string. The rows are built once, right after the
 * base onCreate has inflated the custom view, so pairs must be set before the first show. The
 * editTexts list records the fields in pair order, and that order fixes the order of getValues.
 */
package com.bytedance.tools.ui.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.tools.R;

import java.util.ArrayList;
import java.util.List;

public class InputDialog extends BaseDialog {


    /**
     * Filled by createFieldView in pair order; getValues reads it in the same order.
     */
    private List<EditText> editTexts = new ArrayList<>();

    public InputDialog(Context context) {
        super(context, R.layout.h);
    }

    private List<Pair<String, String>> pairs;


    /**
     * Runs only from onCreate, so pairs must be set before the first show. Later setPairs calls
     * add no rows.
     */
    private void updateViews() {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        // The cast requires the layout passed to the base constructor to have a LinearLayout root.
        LinearLayout linearLayout = (LinearLayout) getCustomView();
        // With no custom view no rows are added.
        if (linearLayout != null) {
            for (Pair<String, String> pair : pairs) {
                View child = createFieldView(pair.first, pair.second);
                linearLayout.addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private View createFieldView(String key, String value) {
        // Inflated with no parent; updateViews adds it with explicit match-width, wrap-height
        // params.
        View fieldView = LayoutInflater.from(getContext()).inflate(R.layout.j, null);
        TextView textView = fieldView.findViewById(R.id.j0);
        textView.setText(key + ":");

        EditText editText = fieldView.findViewById(R.id.v1);
        // A null value shows as an empty field.
        editText.setText(value == null ? "" : value);
        editTexts.add(editText);
        return fieldView;
    }

    public void setPairs(List<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    /**
     * Joins the trimmed texts with commas. For example, fields holding " a " and "b" build "a,b,",
     * and the last comma is cut off to give "a,b". With no fields the builder stays empty and ""
     * is returned.
     */
    public String getValues() {
        StringBuilder builder = new StringBuilder();
        for (EditText editText : editTexts) {
            builder.append(editText.getText() != null ? editText.getText().toString().trim() : "");
            builder.append(",");
        }

        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so getCustomView already returns the inflated stub content.
        updateViews();
    }

    @Override
    public void show() {
        super.show();
    }
}
