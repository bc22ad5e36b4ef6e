/*
 * Ad kinds, with a lookup that matches lower-case text against each constant's name.
 */
package com.lanvezo.app.ad;

/** Ad kinds: interstitial, full screen (splash), pre-roll video, banner, pause. */
public enum EAdType {
    ITST, FS, PRVD, BANNER, FCSP;

    /** The kind named by a lower-case type text, or null. */
    public static EAdType getAdType(String type) {
        for (EAdType t : values()) {
            // Lower-casing with Locale.US keeps names such as ITST matching under any default
            // locale. The match is exact, so "fs" gives FS, while "FS" or null gives null.
            if (t.name().toLowerCase(java.util.Locale.US).equals(type)) {
                return t;
            }
        }
        return null;
    }
}
