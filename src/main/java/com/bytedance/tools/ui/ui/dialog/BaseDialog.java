/*
 * Base for modal dialogs that show an optional message and icon above a confirm button and a
 * cancel button, with an optional custom layout inflated into a stub. onCreate sets the shared
 * frame layout, then finds the views, fills them and wires the buttons, in that order, because
 * updateViews and bindListeners need the view fields set. The setters only store values, and
 * updateViews runs again after each show, so a message set after creation appears on the next
 * show. The click handlers here only call the ButtonListener and do not dismiss, and neither back
 * presses nor outside touches close the dialog.
 */
package com.bytedance.tools.ui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.tools.R;

public abstract class BaseDialog extends Dialog {
    /**
     * Read at click time rather than at bind time, so a listener set after onCreate still gets
     * clicks; while it is null, clicks are ignored.
     */
    public ButtonListener listener;

    private Button cancelButton;
    private Button confirmButton;
    private TextView messageView;
    private ImageView imageView;

    private String message;
    private String confirmText;
    private String cancelText;
    /**
     * -1 means no icon, and updateViews hides the image view for it.
     */
    private int iconResId = -1;


    private View customView;
    /**
     * 填每个自定义Layout的resId
     */
    private int layoutResId;

    /**
     * A layoutResId of zero or below means no custom content, and findViews then leaves the stub
     * alone.
     */
    public BaseDialog(Context context, int layoutResId) {
        super(context, R.style.b);
        this.layoutResId = layoutResId;
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Sets each view from the stored fields and skips any view the layout lacks. Empty or null
     * text hides the message and puts fixed default labels on the buttons; show() calls this
     * again, so values set between shows take effect.
     */
    private void updateViews() {
        if (messageView != null) {
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }
        }

        if (confirmButton != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            } else {
                confirmButton.setText("确定");
            }
        }

        if (cancelButton != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            } else {
                cancelButton.setText("取消");
            }
        }

        if (imageView != null) {
            if (iconResId != -1) {
                imageView.setImageResource(iconResId);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the content layout. The stub is
     * inflated only once: inflate replaces the stub in the hierarchy, so a second call would find
     * no stub.
     */
    private void findViews() {
        cancelButton = findViewById(R.id.p0);
        confirmButton = findViewById(R.id.u0);
        messageView = findViewById(R.id.o1);
        imageView = findViewById(R.id.W);
        if (layoutResId <= 0) {
            return;
        }
        ViewStub viewStub = findViewById(R.id.M);
        viewStub.setLayoutResource(layoutResId);
        customView = viewStub.inflate();

    }

    /**
     * Null until onCreate has run, and stays null when layoutResId is zero or less.
     */
    public View getCustomView() {
        return customView;
    }

    public BaseDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Left empty, so the back key neither closes nor cancels the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f);
        setCanceledOnTouchOutside(false);

        findViews();
        updateViews();
        bindListeners();
    }

    @Override
    public void show() {
        // On the first show, super.show() triggers onCreate, so the views exist before updateViews
        // runs here.
        super.show();
        updateViews();
    }

    public interface ButtonListener {
        void onConfirm();

        void onCancel();
    }
}
