/*
 * Declares the typed holder for the item_recyclr_channel_three row: final references to the row
 * container and two image views, plus the bindable NewsChannel model, whose setter a subclass
 * supplies. Every inflate and bind overload ends in the base class's inflateInternal or bind for
 * that one layout resource, and substitutes the default binding component when the caller passes
 * none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welbelix.wwnews.R;
import com.welbelix.wwnews.network.NewsChannel;

public abstract class ChannelThreeItemBinding extends ViewDataBinding {
  public final LinearLayout LLItemView;

  public final ImageView favChannel;

  public final ImageView imageViewItemPosterImage;

  /**
   * Holds whatever was last given to setModel and is null until then; getModel returns it as is.
   */
  @Bindable
  public NewsChannel mModel;

  public ChannelThreeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LLItemView, ImageView favChannel, ImageView imageViewItemPosterImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLItemView = LLItemView;
    this.favChannel = favChannel;
    this.imageViewItemPosterImage = imageViewItemPosterImage;
  }

  /**
   * The subclass decides whether storing a new model also marks bindings dirty and schedules a
   * rebind.
   */
  public abstract void setModel(@Nullable NewsChannel model);

  @Nullable
  public NewsChannel getModel() {
    return mModel;
  }

  @NonNull
  public static ChannelThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding the default component makes this the same as the four-argument form with no
    // custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument form below, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflation path arrives here with the fixed item_recyclr_channel_three resource, which
    // selects this binding type.
    return ViewDataBinding.<ChannelThreeItemBinding>inflateInternal(inflater, R.layout.item_recyclr_channel_three, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChannelThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChannelThreeItemBinding>inflateInternal(inflater, R.layout.item_recyclr_channel_three, null, false, component);
  }

  public static ChannelThreeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelThreeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast to this type, so the view must have been inflated from
    // item_recyclr_channel_three.
    return (ChannelThreeItemBinding)bind(component, view, R.layout.item_recyclr_channel_three);
  }
}
