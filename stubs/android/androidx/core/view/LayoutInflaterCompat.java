// Stand-in for androidx.core's LayoutInflaterCompat (not served here): hands the factory on to the
// LayoutInflater.
package androidx.core.view;

import android.view.LayoutInflater;

public final class LayoutInflaterCompat {
    private LayoutInflaterCompat() {
    }

    public static void setFactory2(LayoutInflater inflater, LayoutInflater.Factory2 factory) {
        inflater.setFactory2(factory);
    }
}
