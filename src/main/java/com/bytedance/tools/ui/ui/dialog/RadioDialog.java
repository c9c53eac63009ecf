/*
 * Dialog whose custom layout holds a radio group. Each show preselects one of two buttons
 * according to defaultChecked, and callers can ask whether the q0 button is checked.
 */
package com.bytedance.tools.ui.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.bytedance.tools.R;

public class RadioDialog extends BaseDialog {

    private RadioGroup radioGroup;
    private boolean defaultChecked = false;

    public RadioDialog(Context context) {
        super(context, R.layout.g);
    }


    /**
     * Runs after super.onCreate, once the custom layout is inflated, so the group can be found.
     */
    private void updateViews() {
        radioGroup = findViewById(R.id.G0);
    }

    public void setDefaultChecked(boolean defaultChecked) {
        this.defaultChecked = defaultChecked;
    }

    /**
     * Returns false before onCreate, while the group is still null.
     */
    public boolean isFirstOptionChecked() {
        return radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.q0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateViews();
    }

    @Override
    public void show() {
        super.show();
        // Each show resets the choice from defaultChecked, so a selection made before a dismiss is
        // overwritten on the next show.
        if (radioGroup != null) {
            if (defaultChecked) {
                radioGroup.check(R.id.q0);
            } else {
                radioGroup.check(R.id.J);
            }
        }
    }
}
