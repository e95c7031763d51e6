/*
 * Concrete binding for the next-page row, in which no view takes a value from the model. The image
 * is located by id, and the model is stored for getModel but never read here. setModel assigns the
 * field without touching the dirty mask or requesting a rebind, and executeBindings only zeroes
 * the mask. The mask therefore matters only to hasPendingBindings, which is true from construction
 * until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welbelix.wwnews.R;
import com.welbelix.wwnews.network.NewsChannel;

public class NextPageItemBindingImpl extends NextPageItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image carries an id and no binding tag, so mapBindings puts it in slot 1 by id; only
        // the root's tag is cleared below.
        sViewsWithIds.put(R.id.image_view_item_poster_image, 1);
    }

    public NextPageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public NextPageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.LLItemView.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x2, so hasPendingBindings answers true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 4 is routed to setModel; other ids return false, and a value that is not a
            // NewsChannel throws ClassCastException.
            if (4 == variableId) {
                setModel((com.welbelix.wwnews.network.NewsChannel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable NewsChannel Model) {
        // Assignment only: no dirty bit is set, no property change is reported, and no rebind is
        // requested.
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing in this layout is bound to the model
        synchronized(this) {
            // Zeroing the mask is the entire pass; afterwards hasPendingBindings returns false
            // until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
