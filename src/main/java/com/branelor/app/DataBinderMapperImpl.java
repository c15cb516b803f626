/*
 * Connects this module's sixteen layouts to their generated binding classes and to the string tags
 * their root views carry. A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder then checks the root view's tag against
 * the expected "layout/<name>_0" string before it constructs the binding. getLayoutId works in the
 * other direction, from tag to resource id, through TagLookup. collectDependencies names the
 * mappers of the other modules this one builds on. The two static tables and the switch must stay
 * in step: every layout has one entry in each, with matching names.
 */
package com.branelor.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.clevelansc.R;

import feedbinding.CombinedFeedFragmentBinding;
import app.ui.binding.EmptyFragmentBindingImpl;
import app.ui.binding.EventsHomeFeedListItemBinding;
import app.ui.binding.EventsHomeFeedSeeAllItemBinding;
import app.ui.binding.HomeFeedListLiveFeedItemBinding;
import app.ui.binding.HomeFeedListNewsItemBinding;
import feedbinding.HomeFragmentBinding;
import feedbinding.LiveFeedFragmentBinding;
import feedbinding.LiveFeedListItemBinding;
import app.ui.binding.MainMenuBinding;
import app.ui.binding.SchoolsMenuBinding;
import app.ui.binding.SchoolsMenuItemBindingImpl;
import app.ui.binding.SchoolsMenuSubscribeBindingImpl;
import app.ui.binding.SchoolsMenuSubscribeItemBinding;
import app.ui.binding.SectionsMenuFragmentBinding;
import app.forms.databinding.SectionsMenuItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local ids start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means "not one of this module's layouts" in the > 0 checks of both getDataBinder
   * overloads.
   */
  private static final int LAYOUT_COMBINEDFEEDFRAGMENT = 1;

  private static final int LAYOUT_EMPTYFRAGMENT = 2;

  private static final int LAYOUT_EVENTSHOMEFEEDLISTITEM = 3;

  private static final int LAYOUT_EVENTSHOMEFEEDSEEALLITEM = 4;

  private static final int LAYOUT_HOMEFEEDLISTLIVEFEEDITEM = 5;

  private static final int LAYOUT_HOMEFEEDLISTNEWSITEM = 6;

  private static final int LAYOUT_HOMEFRAGMENT = 7;

  private static final int LAYOUT_LIVEFEEDFRAGMENT = 8;

  private static final int LAYOUT_LIVEFEEDLISTITEM = 9;

  private static final int LAYOUT_MAINACTIVITY = 10;

  private static final int LAYOUT_SCHOOLSMENUFRAGMENT = 11;

  private static final int LAYOUT_SCHOOLSMENUITEM = 12;

  private static final int LAYOUT_SCHOOLSMENUSUBSCRIBE = 13;

  private static final int LAYOUT_SCHOOLSMENUSUBSCRIBEITEM = 14;

  private static final int LAYOUT_SECTIONSMENUFRAGMENT = 15;

  private static final int LAYOUT_SECTIONSMENUITEM = 16;

  /**
   * The capacity of 16 matches the sixteen entries put below. The keys are R.layout ids and the
   * values are the LAYOUT_ constants. The array is static, so it is filled once at class
   * initialization and shared by every instance.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.combined_feed_fragment, LAYOUT_COMBINEDFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_fragment, LAYOUT_EMPTYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_home_feed_list_item, LAYOUT_EVENTSHOMEFEEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_home_feed_see_all_item, LAYOUT_EVENTSHOMEFEEDSEEALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_live_feed_item, LAYOUT_HOMEFEEDLISTLIVEFEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_news_item, LAYOUT_HOMEFEEDLISTNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_feed_fragment, LAYOUT_LIVEFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_feed_list_item, LAYOUT_LIVEFEEDLISTITEM);
    // The constant follows the layout name, not the binding class: LAYOUT_MAINACTIVITY leads to a
    // MainMenuBinding in getDataBinder, so renaming either side means editing this line and its
    // switch case together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_fragment, LAYOUT_SCHOOLSMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_item, LAYOUT_SCHOOLSMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe, LAYOUT_SCHOOLSMENUSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe_item, LAYOUT_SCHOOLSMENUSUBSCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_fragment, LAYOUT_SECTIONSMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_item, LAYOUT_SECTIONSMENUITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 63 only sizes the backing array. The list ends up holding the 33
    // mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(63);
    // Each call constructs fresh mapper instances and returns a new list; nothing is cached on
    // this object.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.app.tallera.DataBinderMapperImpl());
    result.add(new com.branelor.app.filters.DataBinderMapperImpl());
    result.add(new com.branelor.app.submit_assignment.DataBinderMapperImpl());
    result.add(new com.branelor.attachments.DataBinderMapperImpl());
    result.add(new com.branelor.auth.login.DataBinderMapperImpl());
    result.add(new com.branelor.calendar.ui.DataBinderMapperImpl());
    result.add(new com.branelor.class_section_menu.DataBinderMapperImpl());
    result.add(new com.branelor.classwork.ui.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.gallery.DataBinderMapperImpl());
    result.add(new com.branelor.image_editor.DataBinderMapperImpl());
    result.add(new com.branelor.materials.documents.provider.DataBinderMapperImpl());
    result.add(new com.branelor.materials.documents.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.athletics.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.dining.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.events.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.news.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.notifications.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.pages.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.settings.ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.staff.ui.DataBinderMapperImpl());
    result.add(new com.branelor.pbis.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.assessments.graded_view.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.assessments.submit_view.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.class_info.ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.message_thread.ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.messages.list.ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.streams.ui.DataBinderMapperImpl());
    result.add(new com.branelor.selection_bottom_dialog.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, a view inflated from R.layout.home_fragment gives local id 7 and reaches the
    // LAYOUT_HOMEFRAGMENT case. A layout from another module is absent from the array, so get
    // returns 0 and the method skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A foreign layout whose root
      // has no tag therefore gets null rather than the RuntimeException below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" form of its own tag. Any other value, including the tag of
      // a different layout in this module, throws an IllegalArgumentException that reports what
      // was received. Because the lookup only holds the constants 1 to 16, every positive local id
      // lands on one of these cases.
      switch(localizedLayoutId) {
        case  LAYOUT_COMBINEDFEEDFRAGMENT: {
          if ("layout/combined_feed_fragment_0".equals(tag)) {
            return new CombinedFeedFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for combined_feed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYFRAGMENT: {
          if ("layout/empty_fragment_0".equals(tag)) {
            return new EmptyFragmentBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for empty_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSHOMEFEEDLISTITEM: {
          if ("layout/events_home_feed_list_item_0".equals(tag)) {
            return new EventsHomeFeedListItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for events_home_feed_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSHOMEFEEDSEEALLITEM: {
          if ("layout/events_home_feed_see_all_item_0".equals(tag)) {
            return new EventsHomeFeedSeeAllItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for events_home_feed_see_all_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDLISTLIVEFEEDITEM: {
          if ("layout/home_feed_list_live_feed_item_0".equals(tag)) {
            return new HomeFeedListLiveFeedItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_feed_list_live_feed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDLISTNEWSITEM: {
          if ("layout/home_feed_list_news_item_0".equals(tag)) {
            return new HomeFeedListNewsItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_feed_list_news_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFEEDFRAGMENT: {
          if ("layout/live_feed_fragment_0".equals(tag)) {
            return new LiveFeedFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for live_feed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFEEDLISTITEM: {
          if ("layout/live_feed_list_item_0".equals(tag)) {
            return new LiveFeedListItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for live_feed_list_item is invalid. Received: " + tag);
        }
        // The layout is main_activity, but the class built is MainMenuBinding; the tag check still
        // uses the layout name.
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainMenuBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUFRAGMENT: {
          if ("layout/schools_menu_fragment_0".equals(tag)) {
            return new SchoolsMenuBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for schools_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUITEM: {
          if ("layout/schools_menu_item_0".equals(tag)) {
            return new SchoolsMenuItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for schools_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUSUBSCRIBE: {
          if ("layout/schools_menu_subscribe_0".equals(tag)) {
            return new SchoolsMenuSubscribeBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for schools_menu_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUSUBSCRIBEITEM: {
          if ("layout/schools_menu_subscribe_item_0".equals(tag)) {
            return new SchoolsMenuSubscribeItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for schools_menu_subscribe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSMENUFRAGMENT: {
          if ("layout/sections_menu_fragment_0".equals(tag)) {
            return new SectionsMenuFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for sections_menu_fragment is invalid. Received: " + tag);
        }
        // This binding is imported from a package unlike the others. The tag and layout name still
        // follow the same "layout/<name>_0" pattern as every other case.
        case  LAYOUT_SECTIONSMENUITEM: {
          if ("layout/sections_menu_item_0".equals(tag)) {
            return new SectionsMenuItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for sections_menu_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // that this mapper has no binding for the id.
    return null;
  }

  /**
   * This overload never builds a binding. It returns null for an empty array, for an unknown
   * layout, and for a known layout whose first view has a tag. It throws only when a known
   * layout's first view has no tag. Only views[0] is inspected; any further views in the array are
   * ignored.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // This check comes before views[0] is read, so an empty array returns null instead of failing
    // with an index error.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0, the same as an unknown tag. Android never assigns 0 as a resource id,
    // so 0 serves as "no layout".
    if (tag == null) {
      return 0;
    }
    // For example, "layout/home_fragment_0" yields R.layout.home_fragment, while
    // "layout/home_fragment_1" or any other string is absent and gives 0. The Integer is unboxed
    // only after the null test, so a missing key cannot cause a NullPointerException.
    Integer tmpVal = TagLookup.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The reverse table, from tag to resource id, lives in a nested class. Its static initializer
   * therefore runs only when getLayoutId first touches idsByTag, not when the outer class loads.
   */
  public static final class TagLookup {
    /**
     * The capacity of 16 matches the sixteen tags below. Each key must equal, character for
     * character, the string compared in the matching getDataBinder case. Otherwise a tag could
     * resolve to a layout id and then still be rejected as invalid when its binding is built.
     */
    public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(16);

    static {
      // Each value here is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. So
      // getLayoutId followed by the single-view getDataBinder round-trips a "_0" tag back to its
      // binding class.
      idsByTag.put("layout/combined_feed_fragment_0", R.layout.combined_feed_fragment);
      idsByTag.put("layout/empty_fragment_0", R.layout.empty_fragment);
      idsByTag.put("layout/events_home_feed_list_item_0", R.layout.events_home_feed_list_item);
      idsByTag.put("layout/events_home_feed_see_all_item_0", R.layout.events_home_feed_see_all_item);
      idsByTag.put("layout/home_feed_list_live_feed_item_0", R.layout.home_feed_list_live_feed_item);
      idsByTag.put("layout/home_feed_list_news_item_0", R.layout.home_feed_list_news_item);
      idsByTag.put("layout/home_fragment_0", R.layout.home_fragment);
      idsByTag.put("layout/live_feed_fragment_0", R.layout.live_feed_fragment);
      idsByTag.put("layout/live_feed_list_item_0", R.layout.live_feed_list_item);
      idsByTag.put("layout/main_activity_0", R.layout.main_activity);
      idsByTag.put("layout/schools_menu_fragment_0", R.layout.schools_menu_fragment);
      idsByTag.put("layout/schools_menu_item_0", R.layout.schools_menu_item);
      idsByTag.put("layout/schools_menu_subscribe_0", R.layout.schools_menu_subscribe);
      idsByTag.put("layout/schools_menu_subscribe_item_0", R.layout.schools_menu_subscribe_item);
      idsByTag.put("layout/sections_menu_fragment_0", R.layout.sections_menu_fragment);
      idsByTag.put("layout/sections_menu_item_0", R.layout.sections_menu_item);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
