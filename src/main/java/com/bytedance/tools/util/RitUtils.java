package com.bytedance.tools.util;

import com.bytedance.tools.model.RitInfo;

import java.util.Collections;
import java.util.List;

public class RitUtils {

    /**
     * Rit ids are numbers: sorts them by value, so "3" comes before "20". Ids that are not numbers
     * follow, in text order.
     */
    public static void sort(List<RitInfo> rits) {
        Collections.sort(rits, (a, b) -> {
            Long x = number(a.ritId);
            Long y = number(b.ritId);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return String.valueOf(a.ritId).compareTo(String.valueOf(b.ritId));
        });
    }

    private static Long number(String ritId) {
        try {
            return Long.parseLong(ritId);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
