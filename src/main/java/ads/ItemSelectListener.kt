/*
 * Callback that receives the selected item as an untyped object.
 */
package ads

public interface ItemSelectListener {
    fun onItemSelected(`object`: Any)
}
