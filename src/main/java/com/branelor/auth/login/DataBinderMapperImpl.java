/*
 * Resolves the login module's two data-binding layouts, login_fragment and terms_of_use_fragment,
 * to generated binding classes, using the layout id and the root view tag. It also maps tag
 * strings back to layout ids. layoutIdToIndex drives the forward lookup and InnerLayoutIdLookup
 * the reverse one, while collectDependencies names the mappers used for other layouts.
 */
package com.branelor.auth.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import util.StringFormatter;

import com.branelor.clevelansc.R;

import app.login.databinding.LoginBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indexes start at 1 because 0 is what SparseIntArray.get returns for a layout id that is not
   * registered.
   */
  private static final int LAYOUT_LOGINFRAGMENT = 1;

  private static final int LAYOUT_TERMSOFUSEFRAGMENT = 2;

  public static final SparseIntArray layoutIdToIndex;

  static {
    layoutIdToIndex = new SparseIntArray(2);
    layoutIdToIndex.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    layoutIdToIndex.put(R.layout.terms_of_use_fragment, LAYOUT_TERMSOFUSEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from outside this module gives 0 and ends at the final return null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A known layout with any tag other than its _0 form throws. For example, login_fragment
      // with the tag "layout/login_fragment_0" gives a LoginBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for login_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_TERMSOFUSEFRAGMENT: {
          if ("layout/terms_of_use_fragment_0".equals(tag)) {
            return new databinding.TermsOfUseFragmentBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for terms_of_use_fragment is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is handled for several root views, so a known layout with a non-null tag
      // leaves the switch and returns null. A null tag still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, matching the result for a null tag.
    Integer tmpVal = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two mappers are added here: the base adapters and core_ui.
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerLayoutIdLookup {
    /**
     * The keys must match the strings compared in getDataBinder, or the two directions disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/terms_of_use_fragment_0", R.layout.terms_of_use_fragment);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
