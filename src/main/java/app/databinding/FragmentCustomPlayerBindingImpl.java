/*
 * Keeps fragment_custom_player in step with a VideoPlayerPresenter. setPlayerVm registers the
 * presenter for change events and marks it dirty. Later property changes arrive through
 * onFieldChange, which sets a bit in mDirtyFlags for each property this layout shows.
 * executeBindings takes and clears those bits under the lock and applies whatever the bits call
 * for: the click listener, the progress bar visibility and the presenter hand-off. It then runs
 * the included controls' own bindings, which keep separate flags, so invalidation and pending
 * checks are forwarded to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welbelix.wwnews.R;

import app.player2.VideoPlayerPresenter;

/**
 * Binds fragment_custom_player to the presenter: a tap on the root calls onPlayerClicked, the
 * progress bar shows while loaidingNow holds, and the presenter is handed on to the included
 * controls (include_player_controllers).
 */
public class FragmentCustomPlayerBindingImpl extends FragmentCustomPlayerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The controls layout is included directly under the root (slot 0) and takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"include_player_controllers"},
            new int[] {2},
            new int[] {R.layout.include_player_controllers});
        // video_view carries no binding expression, so mapBindings finds it by id and puts it in
        // slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 3);
    }
    // views
    public final android.widget.FrameLayout mboundView0;
    public final IncludePlayerControllersBinding mboundView01;
    // listeners
    private OnClickListenerImpl mPlayerVmOnPlayerClickedAndroidViewViewOnClickListener;

    public FragmentCustomPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, progress_bar, the included controls and video_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentCustomPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched member: the presenter itself (local id 0).
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag only let mapBindings find the view; clearing it leaves View.setTag to app code.
        this.mboundView0.setTag(null);
        this.mboundView01 = (IncludePlayerControllersBinding) bindings[2];
        // Makes this the containing binding, so rebind requests from the controls go through this
        // one.
        setContainedBinding(this.mboundView01);
        this.progressBar.setTag(null);
        // Stores this binding on the root, where DataBindingUtil.getBinding looks for it.
        setRootTag(root);
        // Starts dirty, so the first executeBindings applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all flag; every mask in executeBindings contains it.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included controls may have changes of their own.
        if (mboundView01.hasPendingBindings()) {
            return true;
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
            // 0x1 falls inside both masks used in executeBindings (0x5 and 0x7). A new presenter,
            // or null, therefore redoes the listener, the hand-off and the progress bar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 passed to super.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerVm((VideoPlayerPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerVm(VideoPlayerPresenter PlayerVm, int fieldId) {
        // 0 is "_all" and 3 is loaidingNow; the other properties are shown by the controls.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind; false, for properties not
            // shown here, does not.
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    // Worked case: a loaidingNow change sets 0x2. 0x2 & 0x5 is 0 while 0x2 & 0x7
                    // is not, so only the progress bar is refreshed and the listener is left
                    // alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoPlayerPresenter playerVm = mPlayerVm;
        android.view.View.OnClickListener playerVmOnPlayerClickedAndroidViewViewOnClickListener = null;
        boolean playerVmLoaidingNow = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                    // The listener object is made once and kept in a field; setValue points it at
                    // the current presenter.
                    if (playerVm != null) {
                        // read playerVm::onPlayerClicked
                        playerVmOnPlayerClickedAndroidViewViewOnClickListener = (((mPlayerVmOnPlayerClickedAndroidViewViewOnClickListener == null) ? (mPlayerVmOnPlayerClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPlayerVmOnPlayerClickedAndroidViewViewOnClickListener).setValue(playerVm));
                    }
            }
                if (playerVm != null) {
                    // read playerVm.loaidingNow; the getter also shows or hides payer_pause_play
                    playerVmLoaidingNow = playerVm.isLoaidingNow();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no presenter the listener is null, so a tap on the root does nothing.
            this.mboundView0.setOnClickListener(playerVmOnPlayerClickedAndroidViewViewOnClickListener);
            // Handing on the presenter marks the controls dirty in their own flags.
            this.mboundView01.setPlayerVm(playerVm);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // playerVm.loaidingNow ? View.VISIBLE : View.GONE
            this.progressBar.setVisibility(((playerVmLoaidingNow) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // Runs the controls' pending bindings in this same pass, after they have received the
        // presenter.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VideoPlayerPresenter value;
        public OnClickListenerImpl setValue(VideoPlayerPresenter value) {
            this.value = value;
            // Null in, null out: no listener object is installed for a missing presenter.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayerClicked(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerVm
        flag 1 (0x2L): playerVm.loaidingNow
        flag 2 (0x4L): null
    flag mapping end*/
}
