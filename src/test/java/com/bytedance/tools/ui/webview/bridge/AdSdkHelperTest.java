/*
 * Checks AdSdkHelper's static calls against the SDK's init and start, and checks what
 * AdEventHandler.dispatch passes on. Each test reads the order of callbacks from the heard list
 * the handler fills.
 */
package com.bytedance.tools.ui.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.obnonex.ads.AdGlueTest;
import com.obnonex.ads.AdSdkHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkHelperTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Records each setting change as key=value and each message as its data, in the order they
     * arrive.
     */
    private final AdEventHandler handler = new AdEventHandler() {
        @Override
        public void onSettingChanged(int key, String value) {
            heard.add(key + "=" + value);
        }

        @Override
        public void onMessage(BridgeMessage event) {
            heard.add(event.getData());
        }
    };

    @Before
    public void setUp() throws Exception {
        AdGlueTest.resetSdk();
    }

    @Test
    public void helperRegistersHandlersSetsDebugAndTellsIfAdsAreEnabled() throws Exception {
        // These calls come before init, and the test shows they neither fail nor report ads as
        // enabled.
        AdSdkHelper.dispatchAdEvent("a", "p", "o", "h", handler);
        AdSdkHelper.setDebugMode(true);
        assertFalse(AdSdkHelper.isAdEnabled());

        AdSdkHolder.init(RuntimeEnvironment.getApplication(), "app1");
        // Init alone delivers nothing to the handler.
        assertTrue(heard.isEmpty());
        AdSdkHelper.dispatchAdEvent("a", "p", "o", "h", handler);
        assertFalse(AdSdkHelper.isAdEnabled());
        AdSdkHolder.start(RuntimeEnvironment.getApplication());
        assertTrue(AdSdkHelper.isAdEnabled());
        // The handler's first message after start is the sdk_start event, carried as JSON in the
        // message data.
        assertEquals("sdk_start", new JSONObject(heard.get(0)).getString("event"));
        AdSdkHelper.setDebugMode(true);
        // After start, setDebugMode reaches the handler as setting key 1 with value true.
        assertEquals("1=true", heard.get(1));
    }

    @Test
    public void dispatchIgnoresNullAndOtherTypes() {
        // Neither null nor a SparseArray of other values reaches the handler's callbacks.
        assertNull(handler.dispatch(null));
        SparseArray<Object> other = new SparseArray<>();
        other.put(-99999987, 10003);
        other.put(0, "x");
        handler.dispatch(other);
        assertTrue(heard.isEmpty());
    }
}
