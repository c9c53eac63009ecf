// Stand-in for the ad SDK's constants (an ad service, not rebuilt here).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
