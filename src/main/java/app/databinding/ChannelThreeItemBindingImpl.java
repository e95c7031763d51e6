/*
 * Concrete binding for the channel row. mapBindings collects the inflated views into a three-slot
 * array, a dirty bit mask guarded by the instance lock records what must be redrawn, and
 * executeBindings hands the model's image string to bindImage for the poster view. setModel and
 * invalidateAll each set a bit and ask the base class to rebind. executeBindings takes and zeroes
 * the mask under the lock and then works from its local copy, so a setModel call made during a
 * pass sets a fresh bit and schedules another pass.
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

import app.ui.adapters.BindingAdaptersKt;

public class ChannelThreeItemBindingImpl extends ChannelThreeItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The favourite icon carries an id rather than a binding tag, so mapBindings places it in
        // slot 2 by looking up that id.
        sViewsWithIds.put(R.id.fav_channel, 2);
    }

    public ChannelThreeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the poster image found by its binding tag, and 2
        // the favourite icon found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ChannelThreeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the binding tags mapBindings relied on for these views; the favourite icon was
        // matched by id, so it has no tag to clear.
        this.LLItemView.setTag(null);
        this.imageViewItemPosterImage.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass calls bindImage even if setModel is never
        // called, in which case it passes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, so it overwrites any pending bits rather than
                // adding to them.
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
            // Only id 4, the same id setModel reports through notifyPropertyChanged, is accepted;
            // a value of another type throws ClassCastException, and any other id returns false.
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
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 records a changed model: a fresh binding holds 0x2, this makes it 0x3, and
            // one executeBindings pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so nothing inside the model is observed; a later
        // change to its image shows only after setModel or invalidateAll runs again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelName = null;
        com.welbelix.wwnews.network.NewsChannel Model = mModel;

        // Passes when either bit is set: after a lone setModel the flags are 0x1, and 0x1 & 0x3 is
        // 1, so the image is read and bound.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the string stays null, and bindImage below is still called
                // with it.
                if (Model != null) {
                    // read model.image
                    androidxDatabindingViewDataBindingSafeUnboxModelName = Model.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.bindImage(this.imageViewItemPosterImage, androidxDatabindingViewDataBindingSafeUnboxModelName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
