/*
 * Material kinds, looked up the same exact lower-case way as EAdType: "mp4" gives MP4, while "MP4"
 * or unknown text gives null.
 */
package com.lanvezo.app.ad;

/** Ad material kinds. */
public enum EMtrType {
    GIF, PNG, JPG, MP4;

    /** The kind named by a lower-case type text, or null. */
    public static EMtrType getMtrType(String type) {
        for (EMtrType t : values()) {
            if (t.name().toLowerCase(java.util.Locale.US).equals(type)) {
                return t;
            }
        }
        return null;
    }
}
