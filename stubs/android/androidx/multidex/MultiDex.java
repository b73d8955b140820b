// Stand-in for androidx.multidex (not served here): the host loads all classes itself, so install
// has nothing to do.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
