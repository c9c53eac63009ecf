// Stand-in for the ad SDK's value set (an ad service, not rebuilt here): values by int key, over a
// SparseArray.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    int intValue(int key);

    String stringValue(int key);

    SparseArray<Object> sparseArray();
}
