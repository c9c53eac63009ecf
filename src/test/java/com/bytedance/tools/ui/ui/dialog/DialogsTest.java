/*
 * Exercises InputDialog and RadioDialog on a Robolectric activity, checking the views each one
 * builds when shown and the values read back from them. InputDialog's rows come from setPairs, and
 * getValues joins what was typed into them. RadioDialog's checked option follows setDefaultChecked
 * at each show. The message, button labels and listener, which come from BaseDialog, are tested
 * through a RadioDialog.
 */
package com.bytedance.tools.ui.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bytedance.tools.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void inputDialogShowsOneRowPerPairAndReadsThemBack() {
        InputDialog dialog = new InputDialog(activity);
        // A null value shows as an empty field, as the check on the second row confirms.
        dialog.setPairs(Arrays.asList(new Pair<>("name", " x "), new Pair<>("id", null)));
        dialog.show();
        LinearLayout rows = (LinearLayout) dialog.getCustomView();
        assertEquals(2, rows.getChildCount());
        // Each row's label is the pair's key followed by a colon.
        assertEquals("name:", ((TextView) rows.getChildAt(0).findViewById(R.id.j0)).getText().toString());
        EditText second = rows.getChildAt(1).findViewById(R.id.v1);
        assertEquals("", second.getText().toString());
        second.setText(" 7 ");
        // Values are trimmed and joined with commas, so " x " and " 7 " read back as "x,7".
        assertEquals("x,7", dialog.getValues());
    }

    @Test
    public void radioDialogResetsThePickOnEachShow() {
        RadioDialog dialog = new RadioDialog(activity);
        dialog.setDefaultChecked(true);
        dialog.show();
        RadioButton first = dialog.findViewById(R.id.q0);
        RadioButton second = dialog.findViewById(R.id.J);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(first.isChecked());
        second.performClick();
        // Clicking the second option moves the check, so the first no longer reads as checked.
        assertFalse(dialog.isFirstOptionChecked());
        dialog.dismiss();
        // With the default now false, the next show checks the second option.
        dialog.setDefaultChecked(false);
        dialog.show();
        assertTrue(second.isChecked());
        first.performClick();
        assertTrue(dialog.isFirstOptionChecked());
    }

    @Test
    public void frameShowsMessageDefaultLabelsAndStaysOpen() {
        RadioDialog dialog = new RadioDialog(activity);
        // The confirm and cancel counts are kept in an array so the anonymous listener can change
        // them.
        int[] clicks = new int[2];
        dialog.setMessage("hello").setListener(new BaseDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                clicks[0]++;
            }

            @Override
            public void onCancel() {
                clicks[1]++;
            }
        });
        dialog.show();
        TextView message = dialog.findViewById(R.id.o1);
        assertEquals("hello", message.getText().toString());
        TextView confirm = dialog.findViewById(R.id.u0);
        TextView cancel = dialog.findViewById(R.id.p0);
        // With no labels set, the buttons show the default confirm and cancel texts.
        assertEquals("确定", confirm.getText().toString());
        assertEquals("取消", cancel.getText().toString());
        confirm.performClick();
        cancel.performClick();
        // Each click calls its listener method once.
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
        // Back does not close this dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // An empty message hides the message view on the next show.
        dialog.setMessage("");
        dialog.show();
        assertEquals(View.GONE, message.getVisibility());
    }
}
