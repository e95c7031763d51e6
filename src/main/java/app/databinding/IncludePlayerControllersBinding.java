/*
 * Declares the views and presenter of the controls layout. The subclass supplies setPlayerVm and
 * the binding itself, and getPlayerVm only reads mPlayerVm.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.player2.VideoPlayerPresenter;

/**
 * View references and the player presenter for include_player_controllers, the controls laid over
 * the video in fragment_custom_player.
 */
public abstract class IncludePlayerControllersBinding extends ViewDataBinding {
  /**
   * The only view with a field here; the other bound views are held by the subclass.
   */
  public final RelativeLayout payerPausePlay;

  /**
   * Null until setPlayerVm is called.
   */
  public VideoPlayerPresenter mPlayerVm;

  public IncludePlayerControllersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout payerPausePlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payerPausePlay = payerPausePlay;
  }

  public abstract void setPlayerVm(VideoPlayerPresenter playerVm);

  public VideoPlayerPresenter getPlayerVm() {
    return mPlayerVm;
  }
}
