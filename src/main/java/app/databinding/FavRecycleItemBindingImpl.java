/*
 * Concrete favourite-row binding that loads the channel's image into the poster view. setModel
 * stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings later copies and
 * clears the flags under the lock and, when the model or a full invalidation is pending, passes
 * the model's fav_image to BindingAdaptersKt.bindImage. Only the favourite icon is listed by id;
 * the root and poster take the remaining slots.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welbelix.wwnews.R;
import com.welbelix.wwnews.network.NewsChannel;

import app.ui.adapters.BindingAdaptersKt;

public class FavRecycleItemBindingImpl extends FavRecycleItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fav_channel, 2);
    }

    public FavRecycleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are used: 0 holds the root LinearLayout, 1 the poster image, and 2 the
        // favourite icon listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FavRecycleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.LLItemView.setTag(null);
        this.imageViewItemPosterImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. It is distinct from the model bit 0x1, and
                // either bit alone triggers a pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of "model"
        if (4 == variableId) {
            setModel((NewsChannel) variable);
        }
        else {
            // Any other id returns false and leaves the model untouched.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(NewsChannel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property 4, "model" in InnerBrLookup, before the rebind request.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, a setModel arriving during
            // this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsChannel model = mModel;
        java.lang.String modelFav_image = null;

        // Mask 0x3 covers both the model bit and the invalidation bit. For example, after only
        // setModel the flags are 0x1, and 0x1 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the image string null, and bindImage is still called with
                // that null.
                if (model != null) {
                    // read model.fav_image
                    modelFav_image = model.getFav_image();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.bindImage(this.imageViewItemPosterImage, modelFav_image);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
