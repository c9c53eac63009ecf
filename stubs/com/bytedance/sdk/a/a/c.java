// Stand-in for the ad SDK's web-bridge method base class (an ad service, not rebuilt here): one
// method that a page calls by name, with JSON params in and a JSON reply out.
package com.bytedance.sdk.a.a;

import org.json.JSONException;

public abstract class c {
    /** params is the page's JSONObject, or null; the reply is a JSONObject, or null. */
    public abstract Object c(Object params, d callContext) throws JSONException;
}
