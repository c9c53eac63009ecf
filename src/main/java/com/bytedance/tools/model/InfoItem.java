package com.bytedance.tools.model;

/**
 * A named value of the tools' reports, e.g. ("os_version", "15").
 */
public class InfoItem {
    private final String name;
    private final String value;

    public InfoItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
