/*
 * Declares the typed holder for next_page_layout: final references to the row container and its
 * image view, plus the bindable NewsChannel model, whose setter a subclass supplies. Each inflate
 * and bind overload ends in the base class's inflateInternal or bind for that single resource,
 * substituting the default binding component when the caller gives none.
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

public abstract class NextPageItemBinding extends ViewDataBinding {
  public final LinearLayout LLItemView;

  public final ImageView imageViewItemPosterImage;

  /**
   * Set only through setModel and null before that; getModel returns it unchanged.
   */
  @Bindable
  public NewsChannel mModel;

  public NextPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LLItemView, ImageView imageViewItemPosterImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLItemView = LLItemView;
    this.imageViewItemPosterImage = imageViewItemPosterImage;
  }

  /**
   * The subclass chooses what storing the model does beyond assigning it.
   */
  public abstract void setModel(@Nullable NewsChannel model);

  @Nullable
  public NewsChannel getModel() {
    return mModel;
  }

  @NonNull
  public static NextPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NextPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths arrive here with next_page_layout, the resource that selects this
    // binding type.
    return ViewDataBinding.<NextPageItemBinding>inflateInternal(inflater, R.layout.next_page_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NextPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<NextPageItemBinding>inflateInternal(inflater, R.layout.next_page_layout, null, false, component);
  }

  public static NextPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextPageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type, so the view must have been inflated from
    // next_page_layout.
    return (NextPageItemBinding)bind(component, view, R.layout.next_page_layout);
  }
}
