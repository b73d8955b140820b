// Stand-in for AndroidX's AppCompatDelegate (not served here): createView makes the view a layout names, by
// the LayoutInflater's own reflection (framework widgets by their short names, others by class name).
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

public class AppCompatDelegate {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit.", "android.app."};

    private final Activity mActivity;

    AppCompatDelegate(Activity activity) {
        mActivity = activity;
    }

    /** Makes the view of the tag name, or returns null for tags the inflater handles itself (fragment). */
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        if ("view".equals(name)) {
            name = attrs.getAttributeValue(null, "class");
        }
        if (name == null || "fragment".equals(name)) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            if (name.indexOf('.') >= 0) {
                return inflater.createView(context, name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    View view = inflater.createView(context, name, prefix, attrs);
                    if (view != null) {
                        return view;
                    }
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
            return null;
        } catch (ClassNotFoundException e) {
            InflateException ie = new InflateException(attrs.getPositionDescription() + ": Error inflating class " + name);
            ie.initCause(e);
            throw ie;
        }
    }
}
