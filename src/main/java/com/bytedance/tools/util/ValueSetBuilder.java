/*
 * Collects int-keyed values in a SparseArray through chained put calls and wraps that same array
 * in a ValueSet whose readers convert on access. build keeps a reference, not a copy, so puts made
 * after build, or changes to an array passed to from, show through the ValueSet.
 */
package com.bytedance.tools.util;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Builds the ValueSet that the ad SDK's bridge takes, keyed by int over a SparseArray.
 */
public class ValueSetBuilder {
    private final SparseArray<Object> values;

    private ValueSetBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<>());
    }

    /**
     * Reads and writes through the given array.
     */
    @SuppressWarnings("unchecked")
    public static ValueSetBuilder from(SparseArray sparseArray) {
        return new ValueSetBuilder(sparseArray);
    }

    public ValueSetBuilder putObject(int key, Object value) {
        // A repeated key overwrites the earlier value. A null value is stored, then reads as null
        // from stringValue and 0 from intValue.
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putString(int key, String value) {
        return putObject(key, value);
    }

    public ValueSetBuilder putInt(int key, int value) {
        return putObject(key, value);
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        return putObject(key, value);
    }

    public ValueSet build() {
        return new ValueSet() {
            /**
             * 0 when the key is absent or holds no number.
             */
            @Override
            public int intValue(int key) {
                Object value = values.get(key);
                // Any Number is narrowed: a Double 2.9 gives 2. A String "7" gives 0, since
                // strings are not parsed.
                return value instanceof Number ? ((Number) value).intValue() : 0;
            }

            @Override
            public String stringValue(int key) {
                Object value = values.get(key);
                // Values that are not strings become text, so putInt(k, 7) reads back as "7". An
                // absent key gives null, not an empty string.
                return value == null ? null : value.toString();
            }

            @Override
            public SparseArray<Object> sparseArray() {
                return values;
            }
        };
    }
}
