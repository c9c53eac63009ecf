/*
 * Receives SparseArray messages, wraps them with ValueSetBuilder and routes them by the int stored
 * under key -99999987. Type 10000 passes the string at key 0 to onMessage, and type 10001 passes
 * the int at key 0 and the string at key 1 to onSettingChanged. Other types are ignored, and
 * dispatch returns null in every case.
 */
package com.bytedance.tools.ui.webview.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.tools.util.ValueSetBuilder;

import java.util.function.Function;

public abstract class AdEventHandler implements Function {
    public abstract void onSettingChanged(int key, String value);

    public abstract void onMessage(BridgeMessage event);

    public Object dispatch(SparseArray sparseArray) {
        if (sparseArray == null) {
            return null;
        }

        ValueSet value = ValueSetBuilder.from(sparseArray).build();
        int type = value.intValue(-99999987);
        if (type == 10000) {
            String data = value.stringValue(0);
            onMessage(new BridgeMessage(data));
        } else if (type == 10001) {
            int key = value.intValue(0);
            String settingValue = value.stringValue(1);
            onSettingChanged(key, settingValue);
        }
        return null;
    }

    @Override
    public Object apply(Object o) {
        // The cast throws ClassCastException if the argument is not a SparseArray.
        return dispatch((SparseArray) o);
    }
}
