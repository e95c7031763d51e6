/*
 * Maps this app's layout resources to their binding classes. A layout id is turned into a small
 * local number, the view's root tag is checked against the expected "layout/<name>_0" string, and
 * the matching binding implementation is built around that view. getLayoutId goes the other way,
 * from tag string to layout resource, and convertBrIdToString turns variable ids back into names
 * such as "model". All lookups read static tables filled once when the class loads, and
 * collectDependencies adds the library's base adapters mapper alongside this one.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welbelix.wwnews.R;

import app.databinding.ActivityMainBindingImpl;
import app.databinding.ChannelThreeItemBindingImpl;
import app.databinding.CountryItemBindingImpl;
import app.databinding.FavRecycleItemBindingImpl;
import app.databinding.FragmentCustomPlayerBindingImpl;
import app.databinding.FragmentFavouriteChannelBindingImpl;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.FragmentLiveChannelsBindingImpl;
import app.databinding.IncludePlayerControllersBindingImpl;
import app.databinding.NextPageItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because the lookup table answers 0 for a layout it does not hold, and
   * getDataBinder relies on that to tell known layouts from unknown ones.
   */
  public static final int LAYOUT_ACTIVITYMAIN = 1;

  public static final int LAYOUT_FAVRECYCLEITEM = 2;

  public static final int LAYOUT_FRAGMENTCUSTOMPLAYER = 3;

  public static final int LAYOUT_FRAGMENTFAVOURITECHANNEL = 4;

  public static final int LAYOUT_FRAGMENTHOME = 5;

  public static final int LAYOUT_FRAGMENTLIVECHANNELS = 6;

  public static final int LAYOUT_INCLUDEPLAYERCONTROLLERS = 7;

  public static final int LAYOUT_ITEMCOUNTRYRECYCLER = 8;

  public static final int LAYOUT_ITEMRECYCLRCHANNELTHREE = 9;

  public static final int LAYOUT_NEXTPAGELAYOUT = 10;

  /**
   * Translates R.layout ids into the local numbers above. A layout id missing here reads back as
   * 0, which makes getDataBinder return null for it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fav_recycle_item, LAYOUT_FAVRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_player, LAYOUT_FRAGMENTCUSTOMPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourite_channel, LAYOUT_FRAGMENTFAVOURITECHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_channels, LAYOUT_FRAGMENTLIVECHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_player_controllers, LAYOUT_INCLUDEPLAYERCONTROLLERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_recycler, LAYOUT_ITEMCOUNTRYRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclr_channel_three, LAYOUT_ITEMRECYCLRCHANNELTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_page_layout, LAYOUT_NEXTPAGELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_home yields 5, which selects the LAYOUT_FRAGMENTHOME case. Any id
    // not put into the table yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag confirms that the view really is this layout. A view with no tag is rejected
      // with a RuntimeException rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Only the exact string "layout/activity_main_0" is accepted, and any other tag throws
          // IllegalArgumentException. Every case below follows the same pattern with its own
          // layout name.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVRECYCLEITEM: {
          if ("layout/fav_recycle_item_0".equals(tag)) {
            return new FavRecycleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fav_recycle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMPLAYER: {
          if ("layout/fragment_custom_player_0".equals(tag)) {
            return new FragmentCustomPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITECHANNEL: {
          if ("layout/fragment_favourite_channel_0".equals(tag)) {
            return new FragmentFavouriteChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourite_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVECHANNELS: {
          if ("layout/fragment_live_channels_0".equals(tag)) {
            return new FragmentLiveChannelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPLAYERCONTROLLERS: {
          if ("layout/include_player_controllers_0".equals(tag)) {
            return new IncludePlayerControllersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_player_controllers is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRYRECYCLER: {
          if ("layout/item_country_recycler_0".equals(tag)) {
            // Binding class names do not always follow the layout name: item_country_recycler
            // builds CountryItemBindingImpl, and the next two cases build
            // ChannelThreeItemBindingImpl and NextPageItemBindingImpl.
            return new CountryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLRCHANNELTHREE: {
          if ("layout/item_recyclr_channel_three_0".equals(tag)) {
            return new ChannelThreeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recyclr_channel_three is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTPAGELAYOUT: {
          if ("layout/next_page_layout_0".equals(tag)) {
            return new NextPageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for next_page_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, that is, when its
    // local number is 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For a known layout, the first view's
    // tag must also be non-null or a RuntimeException is thrown.
    if(views == null || views.length == 0) {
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
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag missing from InnerLayoutIdLookup.
    // For example, "layout/fragment_home_0" gives R.layout.fragment_home, while any unlisted tag
    // gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0..7, so an unknown id yields null rather
    // than an exception. For example, 4 gives "model".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from bindable variable id to name. These are the numbers passed to setVariable and
   * notifyPropertyChanged, such as 4 for "model" in FavRecycleItemBindingImpl.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "controlsVisible");
      sKeys.put(2, "loadingComplete");
      sKeys.put(3, "loaidingNow");
      sKeys.put(4, "model");
      sKeys.put(5, "playbackImageRes");
      sKeys.put(6, "playerVm");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder. Each key is the exact tag string its switch case
   * accepts, mapped to that layout's resource id, so both tables have to change together when a
   * layout is added or renamed.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/fav_recycle_item_0", R.layout.fav_recycle_item);
      sKeys.put("layout/fragment_custom_player_0", R.layout.fragment_custom_player);
      sKeys.put("layout/fragment_favourite_channel_0", R.layout.fragment_favourite_channel);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_live_channels_0", R.layout.fragment_live_channels);
      sKeys.put("layout/include_player_controllers_0", R.layout.include_player_controllers);
      sKeys.put("layout/item_country_recycler_0", R.layout.item_country_recycler);
      sKeys.put("layout/item_recyclr_channel_three_0", R.layout.item_recyclr_channel_three);
      sKeys.put("layout/next_page_layout_0", R.layout.next_page_layout);
    }
  }
}
