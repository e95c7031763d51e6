/*
 * Keeps the player controls in step with a VideoPlayerPresenter, with one dirty bit per shown
 * property. setPlayerVm registers the presenter and sets bit 0x1, and property changes reach
 * onChangePlayerVm, which maps each property id to its own bit. executeBindings takes and clears
 * the bits under the lock, reads only the properties whose mask matches and updates only the
 * matching views. It has no included layouts, so it checks and invalidates only its own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.player2.VideoPlayerPresenter;

/**
 * Binds the controls to the presenter: the root shows while controlsVisible holds, the thin bar at
 * the bottom shows until loadingComplete, the play/pause image follows playbackImageRes and a tap
 * on payer_pause_play calls onPlayPauseClicked.
 */
public class IncludePlayerControllersBindingImpl extends IncludePlayerControllersBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every mapped view is bound by expression (tags binding_1 to binding_3), so none is
        // found by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView mboundView2;
    public final android.widget.ProgressBar mboundView3;
    // listeners
    private OnClickListenerImpl mPlayerVmOnPlayPauseClickedAndroidViewViewOnClickListener;

    public IncludePlayerControllersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, payer_pause_play, its image and the loading bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IncludePlayerControllersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched member: the presenter itself (local id 0).
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags only let mapBindings find these views; clearing them leaves View.setTag to app
        // code.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.payerPausePlay.setTag(null);
        // Stores this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Starts dirty, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all flag; every mask in executeBindings contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts, so only this binding's flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id of "playerVm"
        if (6 == variableId) {
            setPlayerVm((VideoPlayerPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlayerVm(VideoPlayerPresenter PlayerVm) {
        // The presenter is observed, so its notifyPropertyChanged calls reach onFieldChange.
        updateRegistration(0, PlayerVm);
        this.mPlayerVm = PlayerVm;
        synchronized(this) {
            // 0x1 is in every mask of executeBindings (0x11, 0x13, 0x15, 0x19), so a new presenter
            // refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the presenter, is registered.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerVm((VideoPlayerPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerVm(VideoPlayerPresenter PlayerVm, int fieldId) {
        // 0 is "_all", 1 controlsVisible, 2 loadingComplete and 5 playbackImageRes; any other
        // property is not shown here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // No bit and no rebind for properties the controls do not show.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so a change arriving mid-pass sets bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        VideoPlayerPresenter playerVm = mPlayerVm;
        android.view.View.OnClickListener playerVmOnPlayPauseClickedAndroidViewViewOnClickListener = null;
        // These defaults stand when the presenter is null: controls hidden, loading bar shown, no
        // image.
        boolean playerVmControlsVisible = false;
        boolean playerVmLoadingComplete = false;
        int playerVmPlaybackImageRes = 0;

        // 0x1f matches any bit. Each nested mask is one property's bit plus 0x1 (presenter) and
        // 0x10 (invalidate all).
        if ((dirtyFlags & 0x1fL) != 0) {

            // The listener object is made once and kept in a field; setValue points it at the
            // current presenter.
            if ((dirtyFlags & 0x11L) != 0) {
                    // A null presenter leaves the listener null, so the tap does nothing.
                    if (playerVm != null) {
                        // read playerVm::onPlayPauseClicked
                        playerVmOnPlayPauseClickedAndroidViewViewOnClickListener = (((mPlayerVmOnPlayPauseClickedAndroidViewViewOnClickListener == null) ? (mPlayerVmOnPlayPauseClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPlayerVmOnPlayPauseClickedAndroidViewViewOnClickListener).setValue(playerVm));
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (playerVm != null) {
                        // read playerVm.controlsVisible
                        playerVmControlsVisible = playerVm.getControlsVisible();
                    }
            }
            // Worked case: a loadingComplete change sets 0x4. 0x4 & 0x15 is nonzero while 0x11,
            // 0x13 and 0x19 give 0, so only the loading bar is recomputed.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (playerVm != null) {
                        // read playerVm.loadingComplete
                        playerVmLoadingComplete = playerVm.getLoadingComplete();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (playerVm != null) {
                        // read playerVm.playbackImageRes
                        playerVmPlaybackImageRes = playerVm.getPlaybackImageRes();
                    }
            }
        }
        // GONE on the root hides every control, including the tap target.
        if ((dirtyFlags & 0x13L) != 0) {

            // playerVm.controlsVisible ? View.VISIBLE : View.GONE
            this.mboundView0.setVisibility(((playerVmControlsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // INVISIBLE, unlike GONE, keeps the bar's space in the layout once loading completes.
        if ((dirtyFlags & 0x15L) != 0) {

            // playerVm.loadingComplete ? View.INVISIBLE : View.VISIBLE
            this.mboundView3.setVisibility(((playerVmLoadingComplete) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // 0 (no presenter) clears the image.
            this.mboundView2.setImageResource(playerVmPlaybackImageRes);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.payerPausePlay.setOnClickListener(playerVmOnPlayPauseClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VideoPlayerPresenter value;
        public OnClickListenerImpl setValue(VideoPlayerPresenter value) {
            this.value = value;
            // Returns null for a missing presenter, so no listener object is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here, because executeBindings installs this listener only after
            // setValue with a non-null presenter.
            this.value.onPlayPauseClicked(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerVm
        flag 1 (0x2L): playerVm.controlsVisible
        flag 2 (0x4L): playerVm.loadingComplete
        flag 3 (0x8L): playerVm.playbackImageRes
        flag 4 (0x10L): null
    flag mapping end*/
}
