/*
 * Gives typed access to the tab strip and view pager of the fragment_home layout and holds a
 * HomeViewModel variable. The static inflate and bind methods build the binding from a new view
 * tree or an existing one. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.player2.HomeViewModel;

import com.google.android.material.tabs.TabLayout;
import com.welbelix.wwnews.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel and written by the subclass's setViewModel. It is null until a view
   * model is set.
   */
  public HomeViewModel mViewModel;

  public final TabLayout tabsMain;

  public final ViewPager viewPagerMain;

  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabsMain, ViewPager viewPagerMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabsMain = tabsMain;
    this.viewPagerMain = viewPagerMain;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with a null parent and does not attach the result.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the new tree is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (FragmentHomeBinding)bind(_bindingComponent, view, R.layout.fragment_home);
  }
}
