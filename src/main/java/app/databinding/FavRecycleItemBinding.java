/*
 * Base type for a favourite-list row binding, exposing the row layout, the favourite icon, the
 * poster image and a NewsChannel model variable. The model is written only through the abstract
 * setModel, which the concrete class implements to mark the binding dirty and reload the poster.
 * getModel reads the same field back. The inflate and bind overloads all end in ViewDataBinding
 * calls with R.layout.fav_recycle_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welbelix.wwnews.R;
import com.welbelix.wwnews.network.NewsChannel;

public abstract class FavRecycleItemBinding extends ViewDataBinding {
  public final LinearLayout LLItemView;

  public final ImageView favChannel;

  public final ImageView imageViewItemPosterImage;

  /**
   * Holds the last model passed to setModel and stays null until one is set. executeBindings reads
   * it to pick the poster image.
   */
  public NewsChannel mModel;

  public FavRecycleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LLItemView, ImageView favChannel, ImageView imageViewItemPosterImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLItemView = LLItemView;
    this.favChannel = favChannel;
    this.imageViewItemPosterImage = imageViewItemPosterImage;
  }

  /**
   * Implementations store the value in mModel and schedule a rebind. Assigning mModel directly
   * would leave the poster unrefreshed.
   */
  public abstract void setModel(NewsChannel model);

  public NewsChannel getModel() {
    return mModel;
  }

  /**
   * Inflates detached, with no parent, using the default binding component.
   */
  public static FavRecycleItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This method receives the binding component as an {@link Object}.
   *             Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  public static FavRecycleItemBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FavRecycleItemBinding>inflateInternal(inflater, R.layout.fav_recycle_item, null, false, bindingComponent);
  }

  public static FavRecycleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This method receives the binding component as an {@link Object}.
   *             Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  public static FavRecycleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Both the deprecated and current forms end here, and bindingComponent is passed through
    // unchanged.
    return ViewDataBinding.<FavRecycleItemBinding>inflateInternal(inflater, R.layout.fav_recycle_item, root, attachToRoot, bindingComponent);
  }

  public static FavRecycleItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This method receives the binding component as an {@link Object}.
   *             Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FavRecycleItemBinding bind(View view, Object bindingComponent) {
    // The cast holds only when the view's tag is "layout/fav_recycle_item_0"; otherwise the mapper
    // throws.
    return (FavRecycleItemBinding)bind(bindingComponent, view, R.layout.fav_recycle_item);
  }
}
