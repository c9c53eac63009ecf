// Stand-in for the ad SDK's web-bridge call context (an ad service, not rebuilt here): the method
// being called and the page that called it.
package com.bytedance.sdk.a.a;

public class d {
    public final String method;
    public final String url;

    public d(String method, String url) {
        this.method = method;
        this.url = url;
    }
}
