// Stand-in for BlurKit's BlurLayout (not served by the registry): a plain FrameLayout, the root
// view of schools_menu_fragment; the app calls no BlurKit member, and blurring is a renderer
// concern, so nothing is blurred here. Not the real library.
package io.alterac.blurkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {

    public BlurLayout(Context context) { this(context, null); }

    public BlurLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
