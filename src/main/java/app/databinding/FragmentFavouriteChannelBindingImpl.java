/*
 * Connects the favourite-channel screen to a HomeViewModel. It watches five of the view model's
 * observables and turns their values into view visibility, text, spinner entries and refresh
 * state. It also routes clicks, pull-to-refresh and spinner selection back to view model methods.
 * Changes arrive through onFieldChange or setViewModel, and each sets a bit in mDirtyFlags;
 * executeBindings then takes and clears those bits under the same lock and updates only the views
 * whose inputs changed. Bit 0x1 stands for channlesCountry, 0x2 for isEmpty, 0x4 for
 * filterVisibility, 0x8 for isLoading, 0x10 for errorText, 0x20 for the view model itself and 0x40
 * for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.ItemSelectListener;
import app.listener.ClickForwarder;
import app.listener.RefreshForwarder;
import app.listener.SelectionForwarder;
import app.player2.HomeViewModel;

import com.welbelix.wwnews.R;

public class FragmentFavouriteChannelBindingImpl extends FragmentFavouriteChannelBinding implements SelectionForwarder.SelectionCallback, RefreshForwarder.RefreshCallback, ClickForwarder.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but take no binding expression get fixed slots 11 to 15 in the
        // array that mapBindings fills. Slots 0 to 10 hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout_popular_f, 11);
        sViewsWithIds.put(R.id.image_view_empty_list, 12);
        sViewsWithIds.put(R.id.relative_layout_frament_channel_countries, 13);
        sViewsWithIds.put(R.id.relative_layout_load_more_channel_fragment, 14);
        sViewsWithIds.put(R.id.progress_bar, 15);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * TextView in slot 5 that shows the error text. The base class has no field for it, so this
     * class keeps its own reference.
     */
    @NonNull
    public final android.widget.TextView mboundView5;
    // listeners
    public final ItemSelectListener mCallback8;
    public final SwipeRefreshLayout.OnRefreshListener mCallback6;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback5;

    public FragmentFavouriteChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 16-slot array, one slot per view index that the
        // second constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentFavouriteChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observed fields. It matches local field ids 0 to 4,
        // which updateRegistration and onFieldChange use.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Resets the tag of each bound view now that the view has been found. The views in slots
        // 11 to 15 keep their tags.
        this.buttonTryAgain.setTag(null);
        this.cardViewChannelFragementFiltresLayout.setTag(null);
        this.filterRl.setTag(null);
        this.imageViewChannelFragementCloseFiltres.setTag(null);
        this.linearLayoutLoadChannelFragment.setTag(null);
        this.linearLayoutPageErrorChannelFragment.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerViewChannelFragment.setTag(null);
        this.spinnerFragementChannelCountriesList.setTag(null);
        this.swipeRefreshLayoutChannelFragment.setTag(null);
        // Attaches this binding to the root view, so later lookups on that view can return it.
        setRootTag(root);
        // listeners
        mCallback8 = new SelectionForwarder(this, 4);
        // Ids 1, 3 and 5 match the cases in _internalCallbackOnClick. In executeBindings, id 1 is
        // attached to filterRl, id 3 to the try-again button and id 5 to the close-filters image.
        // The refresh and item-selected callbacks never read their ids 2 and 4.
        mCallback6 = new RefreshForwarder(this, 2);
        mCallback9 = new ClickForwarder(this, 5);
        mCallback7 = new ClickForwarder(this, 3);
        mCallback5 = new ClickForwarder(this, 1);
        // Runs last, so the listeners above already exist when the first executeBindings attaches
        // them. It replaces the all-ones initial flag value with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask that executeBindings tests. The next pass therefore
                // recomputes all values and also reattaches the listeners, which only this bit
                // triggers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is handled. Its value is cast to HomeViewModel, so an object of another type
        // throws ClassCastException, while null passes and clears the view model. Any other id
        // returns false and changes nothing.
        if (7 == variableId) {
            setViewModel((app.player2.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.player2.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of the masks for all five observables. A new view model therefore makes
            // executeBindings read and re-register every one of them, but it does not reattach the
            // listeners.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding under the same id 7 that setVariable accepts, then
        // schedules a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings, and each case marks the matching bit. An id outside 0 to 4 returns
        // false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChannlesCountry((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFilterVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelErrorText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChannlesCountry(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelChannlesCountry, int fieldId) {
        // Only fieldId 0 marks a change. Any other id returns false and leaves the spinner entries
        // untouched until something else dirties them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableBoolean ViewModelIsEmpty, int fieldId) {
        // Bit 0x2 drives only the visibility of the page-error layout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFilterVisibility, int fieldId) {
        // Bit 0x4 drives the visibility of the filter card and the filter row, which are always
        // set opposite to each other.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // Bit 0x8 drives the loading layout, the list visibility and the swipe refresh indicator
        // together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.LiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        // Bit 0x10 drives only the error TextView in slot 5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the pending bits and clears them under the lock. A change that
        // arrives while views are being updated sets a fresh bit for the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxRecyclerviewWidgetRecyclerViewAndroidViewVisibilityGone = 0;
        androidx.databinding.ObservableBoolean viewModelIsEmpty = null;
        java.lang.String viewModelErrorText = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibilityIntViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelChannlesCountry = null;
        // Reads the view model field once, so every block below works from the same reference.
        app.player2.HomeViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibilityIntViewGONEViewVISIBLE = 0;
        boolean viewModelIsLoadingGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFilterVisibility = null;
        int androidViewVisibilityGone = 0;
        int androidViewVisibilityVisible = 0;
        java.util.List<java.lang.String> viewModelChannlesCountryGetValue = null;
        boolean viewModelIsEmpty1 = false;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibility = false;

        // 0x7f covers the five observable bits plus 0x20 and 0x40. When none of them is set, no
        // values are read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 means channlesCountry, the view model or a full refresh. With a null view
            // model the LiveData stays null, slot 0 is re-registered with null, and the spinner
            // later receives null entries.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.channlesCountry
                        viewModelChannlesCountry = viewModel.getChannlesCountry();
                    }
                    updateLiveDataRegistration(0, viewModelChannlesCountry);


                    if (viewModelChannlesCountry != null) {
                        // read ViewModel.channlesCountry.getValue()
                        viewModelChannlesCountryGetValue = viewModelChannlesCountry.getValue();
                    }
            }
            // When isEmpty is true the page-error layout becomes VISIBLE. Otherwise it becomes
            // GONE, and that includes the case where the view model or the ObservableBoolean is
            // null.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isEmpty
                        viewModelIsEmpty = viewModel.isEmpty();
                    }
                    updateRegistration(1, viewModelIsEmpty);


                    if (viewModelIsEmpty != null) {
                        // read ViewModel.isEmpty's value
                        viewModelIsEmpty1 = viewModelIsEmpty.get();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsEmpty1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.isEmpty.get() ? View.VISIBLE : View.GONE
                    androidViewVisibilityVisible = ((viewModelIsEmpty1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // safeUnbox turns a null LiveData or a null value into false. Without a value, the
            // filter card is GONE and the filter row VISIBLE; a true value swaps them.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.filterVisibility
                        viewModelFilterVisibility = viewModel.getFilterVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelFilterVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.filterVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFilterVisibility != null ? viewModelFilterVisibility.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibility) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.filterVisibility) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibilityIntViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.filterVisibility) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibilityIntViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: isLoading set to true marks 0x8, so only this block and its apply step run.
            // The loading layout becomes VISIBLE, the RecyclerView becomes GONE and the swipe
            // layout shows its refresh indicator; false reverses all three.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateRegistration(3, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read ViewModel.isLoading's value
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read ViewModel.isLoading.get() ? View.GONE : View.VISIBLE
                    androidViewVisibilityGone = ((viewModelIsLoadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewModel.isLoading.get() ? View.VISIBLE : View.GONE
                    androidxRecyclerviewWidgetRecyclerViewAndroidViewVisibilityGone = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null view model or LiveData leaves the text null, so the error TextView shows
            // nothing.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.errorText
                        viewModelErrorText1 = viewModel.getErrorText();
                    }
                    updateLiveDataRegistration(4, viewModelErrorText1);


                    if (viewModelErrorText1 != null) {
                        // read ViewModel.errorText.getValue()
                        viewModelErrorText = viewModelErrorText1.getValue();
                    }
            }
        }
        // Listeners are attached only on a full refresh. They read mViewModel when an event fires,
        // so swapping the view model needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonTryAgain.setOnClickListener(mCallback7);
            this.filterRl.setOnClickListener(mCallback5);
            this.imageViewChannelFragementCloseFiltres.setOnClickListener(mCallback9);
            app.ui.adapters.BindingAdaptersKt.setItemSelectedListener(this.spinnerFragementChannelCountriesList, mCallback8);
            this.swipeRefreshLayoutChannelFragment.setOnRefreshListener(mCallback6);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.cardViewChannelFragementFiltresLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibilityIntViewVISIBLEViewGONE);
            this.filterRl.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFilterVisibilityIntViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.linearLayoutLoadChannelFragment.setVisibility(androidxRecyclerviewWidgetRecyclerViewAndroidViewVisibilityGone);
            this.recyclerViewChannelFragment.setVisibility(androidViewVisibilityGone);
            // setRefreshing follows isLoading, so the pull-to-refresh indicator stops when loading
            // ends.
            this.swipeRefreshLayoutChannelFragment.setRefreshing(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.linearLayoutPageErrorChannelFragment.setVisibility(androidViewVisibilityVisible);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelErrorText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Entries come from the LiveData value read in this same pass and may be null.
            app.ui.adapters.BindingAdaptersKt.setEntries(this.spinnerFragementChannelCountriesList, viewModelChannlesCountryGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelNotNull = false;
        // Ids 1 and 5 both call filterCheck, id 3 calls onRefreshFixtures, and any other id does
        // nothing. With no view model set, the click is dropped.
        switch(sourceId) {
            case 1: {
                HomeViewModel viewModel = mViewModel;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.filterCheck();
                }
                break;
            }
            case 3: {
                HomeViewModel viewModel = mViewModel;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.onRefreshFixtures();
                }
                break;
            }
            case 5: {
                HomeViewModel viewModel = mViewModel;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.filterCheck();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        boolean viewModelNotNull = false;
        // localize variables for thread safety
        HomeViewModel viewModel = mViewModel;
        // ViewModel != null
        viewModelNotNull = (viewModel) != (null);
        // Pull-to-refresh and the try-again button lead to the same onRefreshFixtures call.
        // sourceId is not read.
        if (viewModelNotNull) {


            viewModel.onRefreshFixtures();
        }
    }
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , java.lang.Object callbackArg_0) {
        boolean viewModelNotNull = false;
        // localize variables for thread safety
        HomeViewModel viewModel = mViewModel;
        // ViewModel != null
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            // The selected item is passed on unchanged as an Object. The id is not read, and the
            // event is dropped when no view model is set.
            viewModel.countrySelected(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
