// Stand-in for the ad SDK's bridge Function (an ad service, not rebuilt here). A request is a
// SparseArray whose key -99999987 holds its type: 10004 registers an event handler (slot 0) with
// its action, port, origin and app (slots 1 to 4, which the stand-in does not use), 10001 sets debug mode (slot 1), 10002 answers
// whether ads are enabled (the SDK has started). Handlers hear ad events as type 10000 with a JSON
// message in slot 0, and setting changes as type 10001 with the key in slot 0 and the value in 1.
package com.bytedance.sdk.openadsdk;

import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

class SdkBridge implements Function<Object, Object> {
    static final int KEY_TYPE = -99999987;
    /** Setting key of debug mode in a 10001 notice. */
    static final int SETTING_DEBUG = 1;

    private final List<Function<Object, Object>> handlers = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object request) {
        SparseArray<?> values = (SparseArray<?>) request;
        Object type = values.get(KEY_TYPE);
        if (Integer.valueOf(10004).equals(type) && values.get(0) instanceof Function) {
            handlers.add((Function<Object, Object>) values.get(0));
        } else if (Integer.valueOf(10001).equals(type)) {
            notifyAll(10001, SETTING_DEBUG, String.valueOf(Boolean.TRUE.equals(values.get(1))));
        } else if (Integer.valueOf(10002).equals(type)) {
            return TTAdSdk.isSdkReady();
        }
        return null;
    }

    /** Tells every handler of an ad event, e.g. ("show", code id). */
    void event(String event, String codeId) {
        try {
            notifyAll(10000, new JSONObject().put("event", event).put("code_id", codeId).toString(), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void notifyAll(int type, Object slot0, Object slot1) {
        for (Function<Object, Object> handler : new ArrayList<>(handlers)) {
            SparseArray<Object> notice = new SparseArray<>();
            notice.put(KEY_TYPE, type);
            notice.put(0, slot0);
            notice.put(1, slot1);
            handler.apply(notice);
        }
    }
}
