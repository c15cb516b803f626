/*
 * Wraps a context in a ThemedContext for the materialThemeOverlay resource found in the attribute
 * set or its style defaults, then forces any android:theme or app theme attribute onto the new
 * theme. A context with no overlay, or one already themed with the same overlay, is returned
 * unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.stetho.R;

import wrapper.ThemedContext;

public final class ThemeOverlayUtils {
    /**
     * Order matters: index 0 is read as android:theme and wins over index 1 when both are set.
     */
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] materialThemeOverlayAttrs = new int[]{com.branelor.clevelansc.R.attr.materialThemeOverlay};

    /**
     * Wraps the context with the material theme overlay from the attributes, unless it is
     * already wrapped with that overlay; an explicit theme attribute is applied on top.
     */
    public static Context wrapContext(Context context, AttributeSet attributeSet, int i10, int i11) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, materialThemeOverlayAttrs, i10, i11);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Comparing themeResId keeps the same overlay from being wrapped again around an already
        // wrapped context.
        boolean themeOverlay = context instanceof ThemedContext && ((ThemedContext) context).themeResId == resourceId;
        if (!(resourceId == 0 || themeOverlay)) {
            ThemedContext themedContext = new ThemedContext(context, resourceId);
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
            int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
            obtainStyledAttributes2.recycle();
            // Example: android:theme unset (0) and app theme set to X means X is applied.
            if (resourceId2 == 0) {
                resourceId2 = resourceId3;
            }
            if (resourceId2 != 0) {
                themedContext.getTheme().applyStyle(resourceId2, true);
            }
            return themedContext;
        }
        return context;
    }
}
