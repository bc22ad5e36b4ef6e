// Stand-in for the Vitamio video engine's loader (io.vov.vitamio, native, not served by any
// registry): there is no native library to unpack, so initialising succeeds once the app
// hands it its library resource (res/raw/libarm, a placeholder).
package io.vov.vitamio;

import android.content.Context;

public final class Vitamio {

    private Vitamio() {
    }

    public static boolean initialize(Context context, int rawLibraryId) {
        return rawLibraryId != 0;
    }
}
