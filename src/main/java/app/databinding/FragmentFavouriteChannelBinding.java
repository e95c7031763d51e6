/*
 * Gives typed access to the views of the fragment_favourite_channel layout and to a HomeViewModel
 * variable that a subclass binds to them. Callers get an instance from one of the static inflate
 * methods, which build a new view tree from the layout, or from bind, which wraps a view tree that
 * already exists. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. The view fields
 * are set once in the constructor and stay fixed. setViewModel is left abstract, so the subclass
 * decides how a new view model marks its bindings for refresh.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.player2.HomeViewModel;

import com.welbelix.wwnews.R;

public abstract class FragmentFavouriteChannelBinding extends ViewDataBinding {
  /**
   * Holds the last view model handed to setViewModel and is null until one is set. getViewModel
   * returns it as is. The subclass writes it, and its listeners read it when events arrive.
   */
  public HomeViewModel mViewModel;

  public final Button buttonTryAgain;

  public final CardView cardViewChannelFragementFiltresLayout;

  public final RelativeLayout filterRl;

  public final ImageView imageViewChannelFragementCloseFiltres;

  public final ImageView imageViewEmptyList;

  public final LinearLayout linearLayoutLoadChannelFragment;

  public final LinearLayout linearLayoutPageErrorChannelFragment;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerViewChannelFragment;

  public final RelativeLayout relativeLayoutFramentChannelCountries;

  public final RelativeLayout relativeLayoutLoadMoreChannelFragment;

  public final RelativeLayout relativeLayoutPopularF;

  public final AppCompatSpinner spinnerFragementChannelCountriesList;

  public final SwipeRefreshLayout swipeRefreshLayoutChannelFragment;

  /**
   * Receives the views already found in the inflated tree and keeps them in final fields.
   * _localFieldCount is the number of observables the subclass tracks and goes straight to
   * ViewDataBinding.
   */
  public FragmentFavouriteChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonTryAgain, CardView cardViewChannelFragementFiltresLayout, RelativeLayout filterRl,
      ImageView imageViewChannelFragementCloseFiltres, ImageView imageViewEmptyList,
      LinearLayout linearLayoutLoadChannelFragment, LinearLayout linearLayoutPageErrorChannelFragment,
      ProgressBar progressBar, RecyclerView recyclerViewChannelFragment,
      RelativeLayout relativeLayoutFramentChannelCountries,
      RelativeLayout relativeLayoutLoadMoreChannelFragment, RelativeLayout relativeLayoutPopularF,
      AppCompatSpinner spinnerFragementChannelCountriesList,
      SwipeRefreshLayout swipeRefreshLayoutChannelFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTryAgain = buttonTryAgain;
    this.cardViewChannelFragementFiltresLayout = cardViewChannelFragementFiltresLayout;
    this.filterRl = filterRl;
    this.imageViewChannelFragementCloseFiltres = imageViewChannelFragementCloseFiltres;
    this.imageViewEmptyList = imageViewEmptyList;
    this.linearLayoutLoadChannelFragment = linearLayoutLoadChannelFragment;
    this.linearLayoutPageErrorChannelFragment = linearLayoutPageErrorChannelFragment;
    this.progressBar = progressBar;
    this.recyclerViewChannelFragment = recyclerViewChannelFragment;
    this.relativeLayoutFramentChannelCountries = relativeLayoutFramentChannelCountries;
    this.relativeLayoutLoadMoreChannelFragment = relativeLayoutLoadMoreChannelFragment;
    this.relativeLayoutPopularF = relativeLayoutPopularF;
    this.spinnerFragementChannelCountriesList = spinnerFragementChannelCountriesList;
    this.swipeRefreshLayoutChannelFragment = swipeRefreshLayoutChannelFragment;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFavouriteChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload, with the default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavouriteChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates a fresh tree with a null parent and without attaching it, so no parent layout
    // params are applied to its root.
    return ViewDataBinding.<FragmentFavouriteChannelBinding>inflateInternal(inflater, R.layout.fragment_favourite_channel, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentFavouriteChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavouriteChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params and the caller adds the view itself.
    return ViewDataBinding.<FragmentFavouriteChannelBinding>inflateInternal(inflater, R.layout.fragment_favourite_channel, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentFavouriteChannelBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavouriteChannelBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Wraps a view that was already inflated from this layout. The cast throws ClassCastException
    // if the binding returned for the view is of another type.
    return (FragmentFavouriteChannelBinding)bind(_bindingComponent, view, R.layout.fragment_favourite_channel);
  }
}
