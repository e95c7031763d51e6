/*
 * Base type for the main activity layout binding, holding final references to the drawer, toolbar,
 * its shadow, navigation view, content container, main container and ad banner. The static inflate
 * and bind entry points let callers obtain an instance without naming the concrete class. Each
 * overload ends in either ViewDataBinding.inflateInternal with R.layout.activity_main or
 * ViewDataBinding.bind, so the concrete ActivityMainBindingImpl is produced through
 * DataBinderMapperImpl.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.welbelix.wwnews.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final com.tapdaq.sdk.TMBannerAdView adView;

  public final LinearLayout contentmain;

  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  public final RelativeLayout llMain;

  public final NavigationView navView;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public final View toolbarShadow;

  /**
   * The views arrive already resolved and cast by the subclass, and are assigned once here.
   * _localFieldCount is passed straight to ViewDataBinding, and ActivityMainBindingImpl passes 0.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tapdaq.sdk.TMBannerAdView adView, LinearLayout contentmain,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout, RelativeLayout llMain,
      NavigationView navView, androidx.appcompat.widget.Toolbar toolbar, View toolbarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.contentmain = contentmain;
    this.drawerLayout = drawerLayout;
    this.llMain = llMain;
    this.navView = navView;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component. The caller
   * must add the returned root view to a hierarchy itself.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This method receives the binding component as an {@link Object}.
   *             Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  /**
   * Supplying a parent lets its layout params apply to the inflated root, and attachToRoot decides
   * whether the view is added to that parent immediately.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This method receives the binding component as an {@link Object}.
   *             Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  public static ActivityMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This method receives the binding component as an {@link Object}.
   *             Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityMainBinding bind(View view, Object bindingComponent) {
    // Binds an already-inflated view. The cast holds only if the view's tag is
    // "layout/activity_main_0"; DataBinderMapperImpl throws for any other non-null tag.
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
