/*
 * Reads the rit id from the launching intent, loads its row through RitInfo.query, and shows the
 * id and decoded settings message in one padded TextView built in code, with no layout resource.
 */
package com.bytedance.tools.ui.webview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.tools.model.RitInfo;
import com.bytedance.tools.util.EncodeUtils;

/**
 * Shows the rit it is opened for (extra rit_id): its id and its stored settings.
 */
public class ToolsAdPreviewDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String ritId = getIntent().getStringExtra("rit_id");
        RitInfo rit = ritId == null ? null : RitInfo.query(this, ritId);
        // A missing extra, no stored row or a value that is not JSON shows the fallback text.
        String settings = rit == null || rit.info == null ? "no settings stored" : EncodeUtils.decode(rit.info.optString("message"));

        TextView text = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("rit_id: " + ritId + "\n" + settings);
        setContentView(text);
    }
}
