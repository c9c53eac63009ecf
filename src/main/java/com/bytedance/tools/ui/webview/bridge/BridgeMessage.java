package com.bytedance.tools.ui.webview.bridge;

/**
 * An ad event passed to AdEventHandler.onMessage, as the SDK sent it.
 */
public class BridgeMessage extends SerializableBase {
    private final String data;

    public BridgeMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
