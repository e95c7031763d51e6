/*
 * Declares the typed holder for the item_country_recycler row: final references to the row
 * container and its country TextView, plus the bindable Countries model, whose setter a subclass
 * supplies. Each inflate and bind overload ends in the base class's inflateInternal or bind for
 * that one layout resource, using the default binding component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welbelix.wwnews.R;
import com.welbelix.wwnews.network.Countries;

public abstract class CountryItemBinding extends ViewDataBinding {
  public final LinearLayout llMain;

  public final TextView textCountry;

  /**
   * Holds whatever was last passed to setModel and is null until then; getModel returns it
   * unchanged.
   */
  @Bindable
  public Countries mModel;

  public CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain, TextView textCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.textCountry = textCountry;
  }

  /**
   * The subclass decides whether setting the model also marks bindings dirty and requests a
   * rebind.
   */
  public abstract void setModel(@Nullable Countries model);

  @Nullable
  public Countries getModel() {
    return mModel;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path arrives here with item_country_recycler, the resource that selects this
    // binding type.
    return ViewDataBinding.<CountryItemBinding>inflateInternal(inflater, R.layout.item_country_recycler, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the row is returned detached.
    return ViewDataBinding.<CountryItemBinding>inflateInternal(inflater, R.layout.item_country_recycler, null, false, component);
  }

  public static CountryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast to this type, so the view must come from item_country_recycler.
    return (CountryItemBinding)bind(component, view, R.layout.item_country_recycler);
  }
}
