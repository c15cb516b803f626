/*
 * Extends the app-bar scrolling behavior with a scroll listener. Whenever the view it depends on
 * changes, it finds a descendant of the child that carries the tag from
 * R.string.tag_scrolling_view and attaches one scroll listener to it. A RecyclerView gets a
 * RecyclerScrollListener built from this behavior and the dependency. A NestedScrollView gets a
 * NotificationsCallbackAdapter built from the dependency.
 */
package com.branelor.app.main.fragment.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.clevelansc.R;
import com.google.android.material.appbar.AppBarLayout;

import notifications.ui.bindings.NotificationsCallbackAdapter;
import notifications.ui.bindings.RecyclerScrollListener;

public class ScrollingViewCustomBehavior extends AppBarLayout.ScrollingViewBehavior {
  public final float offsetPx;
  public final String scrollingViewTag;
  /**
   * Id of the view that last got a listener, and -1 until then. A tagged view whose getId() is
   * also -1 therefore never gets one.
   */
  public int scrollingViewId = -1;

  public ScrollingViewCustomBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // 4 dp in pixels, for example 8 px at density 2.0.
    this.offsetPx = 4f * displayMetrics.density;
    this.scrollingViewTag = context.getString(R.string.tag_scrolling_view);
  }

  @Override
  public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child,
                         @NonNull View dependency) {
    super.onDependentViewChanged(parent, child, dependency);
    final View scrollingView = child.findViewWithTag(scrollingViewTag);
    // Attach a scroll listener only once per tagged scrolling view
    if (scrollingView != null && scrollingViewId != scrollingView.getId()) {
      if (scrollingView instanceof RecyclerView) {
        scrollingViewId = scrollingView.getId();
        RecyclerView recyclerView = (RecyclerView) scrollingView;
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this, dependency));
      } else if (scrollingView instanceof androidx.core.widget.NestedScrollView) {
        scrollingViewId = scrollingView.getId();
        androidx.core.widget.NestedScrollView nestedScrollView = (androidx.core.widget.NestedScrollView) scrollingView;
        // NestedScrollView keeps a single scroll-change listener, so this replaces any listener
        // set earlier.
        nestedScrollView.setOnScrollChangeListener(new NotificationsCallbackAdapter(dependency));
      }
    }
    // Returns false whatever super reported.
    return false;
  }
}
