/*
 * Maps an index to a constant that carries a language code, with UNKNOWN for any index outside the
 * constant range.
 */
package com.dordatec.gulfstream.models.utils;

public enum VorsicherType {
    GERMANY("de"),
    ITALY("it"),
    UNKNOWN("ru");

    private String language;

    VorsicherType(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public static VorsicherType fromInt(int value) {
        return value < 0 || value >= values().length ? UNKNOWN : values()[value];
    }

    public static VorsicherType get() {
        // Passing -1 always falls outside the range, so this returns UNKNOWN with language "ru".
        return fromInt(-1);
    }
}
