/*
 * Base type for the player screen binding, exposing a progress bar and an ExoPlayer PlayerView and
 * carrying a VideoPlayerPresenter variable. The presenter is assigned only through the abstract
 * setPlayerVm and read back with getPlayerVm. The inflate and bind overloads use
 * R.layout.fragment_custom_player, and DataBinderMapperImpl builds FragmentCustomPlayerBindingImpl
 * for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welbelix.wwnews.R;

import app.player2.VideoPlayerPresenter;

public abstract class FragmentCustomPlayerBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final com.google.android.exoplayer2.ui.PlayerView videoView;

  /**
   * Null until setPlayerVm is called.
   */
  public VideoPlayerPresenter mPlayerVm;

  public FragmentCustomPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, com.google.android.exoplayer2.ui.PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.videoView = videoView;
  }

  /**
   * Sets the variable listed as id 6, "playerVm", in InnerBrLookup.
   */
  public abstract void setPlayerVm(VideoPlayerPresenter playerVm);

  public VideoPlayerPresenter getPlayerVm() {
    return mPlayerVm;
  }

  /**
   * Inflates detached, with no parent, using the default binding component.
   */
  public static FragmentCustomPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This method receives the binding component as an {@link Object}.
   *             Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  public static FragmentCustomPlayerBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FragmentCustomPlayerBinding>inflateInternal(inflater, R.layout.fragment_custom_player, null, false, bindingComponent);
  }

  public static FragmentCustomPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This method receives the binding component as an {@link Object}.
   *             Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  public static FragmentCustomPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Both the deprecated and current forms end here, and bindingComponent is passed through
    // unchanged.
    return ViewDataBinding.<FragmentCustomPlayerBinding>inflateInternal(inflater, R.layout.fragment_custom_player, root, attachToRoot, bindingComponent);
  }

  public static FragmentCustomPlayerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This method receives the binding component as an {@link Object}.
   *             Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentCustomPlayerBinding bind(View view,
      Object bindingComponent) {
    // The mapper accepts the view only if its tag is "layout/fragment_custom_player_0".
    return (FragmentCustomPlayerBinding)bind(bindingComponent, view, R.layout.fragment_custom_player);
  }
}
