/*
 * Concrete binding for the country row. mapBindings fills a two-slot array from binding tags, a
 * dirty bit mask guarded by the instance lock records pending work, and executeBindings copies the
 * model's name into the TextView. setModel sets bit 0x1 and requests a rebind, while
 * invalidateAll, which the constructor calls, sets 0x2. executeBindings swaps the mask to zero
 * under the lock and acts on its copy.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welbelix.wwnews.network.Countries;

public class CountryItemBindingImpl extends CountryItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both bound views are located by binding tag, so no id table is built.
        sViewsWithIds = null;
    }

    public CountryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout and slot 1 the country text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CountryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.llMain.setTag(null);
        // Removes the binding tags now that the views are held in fields.
        this.textCountry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind and replaces any pending bits.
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
            // Id 4 matches the id setModel notifies with; any other id returns false, and a value
            // that is not a Countries throws ClassCastException.
            if (4 == variableId) {
                setModel((com.welbelix.wwnews.network.Countries) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable Countries Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks a model change: with nothing pending, the flags become 0x1 and the
            // next pass rebinds the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (zero local fields), so renaming a Countries in place does not
        // refresh the row until setModel runs again.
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
        com.welbelix.wwnews.network.Countries Model = mModel;

        // Either bit selects this branch, for example 0x2 after construction or 0x1 after
        // setModel.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the name null, and setText below is still called with it.
                if (Model != null) {
                    // read model.name
                    androidxDatabindingViewDataBindingSafeUnboxModelName = Model.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCountry, androidxDatabindingViewDataBindingSafeUnboxModelName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
