/*
 * Turns each SwipeRefreshLayout refresh into a RefreshCallback call that carries the fixed source
 * id, so one callback can serve several refresh layouts.
 */
package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {
  public interface RefreshCallback {
    void _internalCallbackOnRefresh(int sourceId);
  }

  public final RefreshCallback mListener;
  public final int mSourceId;

  public RefreshForwarder(RefreshCallback listener, int id) {
    mListener = listener;
    mSourceId = id;
  }

  @Override
  public void onRefresh() {
    mListener._internalCallbackOnRefresh(mSourceId);
  }
}
