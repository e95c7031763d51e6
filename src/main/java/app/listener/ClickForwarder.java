/*
 * Adapts View clicks to a shared ClickCallback and tags each with the id given at construction, so
 * one callback can tell its sources apart.
 */
package app.listener;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
  public interface ClickCallback {
    void _internalCallbackOnClick(int sourceId, View view);
  }

  public final ClickCallback mListener;
  public final int mSourceId;

  public ClickForwarder(ClickCallback listener, int id) {
    mListener = listener;
    mSourceId = id;
  }

  @Override
  public void onClick(View view) {
    mListener._internalCallbackOnClick(mSourceId, view);
  }
}
