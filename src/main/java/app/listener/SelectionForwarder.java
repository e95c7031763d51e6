/*
 * Forwards each selection from an ItemSelectListener source to a SelectionCallback, passing the
 * selected item unchanged along with the id stored at construction.
 */
package app.listener;

import ads.ItemSelectListener;

public final class SelectionForwarder implements ItemSelectListener {
  public interface SelectionCallback {
    void _internalCallbackOnItemSelected(int sourceId, Object item);
  }

  public final SelectionCallback mListener;
  public final int mSourceId;

  public SelectionForwarder(SelectionCallback listener, int id) {
    mListener = listener;
    mSourceId = id;
  }

  @Override
  public void onItemSelected(Object item) {
    mListener._internalCallbackOnItemSelected(mSourceId, item);
  }
}
