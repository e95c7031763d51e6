/*
 * Keeps the views of the live-channels layout in step with a HomeViewModel. Seven observable
 * values from the model are registered in slots 0 to 6, and a change to any of them sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings then copies and clears the bits and
 * re-reads only the values whose bit is set, or all of them when the view-model bit 0x80 or the
 * full-refresh bit 0x100 is set. It then pushes visibility, text, refresh state and list contents
 * to the views. Clicks and pull-to-refresh go through forwarders numbered 1 to 4, which call back
 * into the two callback methods and from there into the model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbelix.wwnews.R;

import app.listener.ClickForwarder;
import app.listener.RefreshForwarder;
import app.player2.HomeViewModel;
import app.ui.adapters.BindingAdaptersKt;

public class FragmentLiveChannelsBindingImpl extends FragmentLiveChannelsBinding implements ClickForwarder.ClickCallback, RefreshForwarder.RefreshCallback  {

    /**
     * The layout includes no other bound layouts, so this stays null.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that are located by resource id rather than by binding tag, each mapped
        // to its slot in the bindings array; for example R.id.view goes to slot 12, which the
        // constructor casts to View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.LL_main, 13);
        sViewsWithIds.put(R.id.relative_layout_popular_f, 14);
        sViewsWithIds.put(R.id.image_view_empty_list, 15);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * mboundView0 is the root frame in slot 0; mboundView2 in slot 2 shares its visibility with
     * recyclerViewFavChannel, and mboundView8 in slot 8 receives the error text.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.TextView mboundView8;
    // listeners
    public final View.OnClickListener mCallback4;
    /**
     * mCallback4, mCallback2 and mCallback3 are the click forwarders with source ids 4, 2 and 3,
     * and mCallback1 is the refresh forwarder with id 1. They are attached to viewMoreBelow,
     * viewAllChannel, buttonTryAgain and the swipe layout only when flag 0x100 is set.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final SwipeRefreshLayout.OnRefreshListener mCallback1;

    public FragmentLiveChannelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 16-slot array (indices 0 to 15) from the
        // tagged views and from the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentLiveChannelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed here is the number of observable slots, matching cases 0 to 6 in
        // onFieldChange; each view is taken from its own slot, for example slot 13 for LLMain and
        // slot 1 for the swipe layout.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[11]
            );
        // Clears the tags that mapBindings used to find each bound view, now that the references
        // are held in fields.
        this.buttonTryAgain.setTag(null);
        this.linearLayoutLoadChannelFragment.setTag(null);
        this.linearLayoutPageErrorChannelFragment.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.recyclerViewChannelFragment.setTag(null);
        this.recyclerViewFavChannel.setTag(null);
        this.recylerCountry.setTag(null);
        this.swipeRefreshLayoutChannelFragment.setTag(null);
        this.viewAllChannel.setTag(null);
        this.viewMoreBelow.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new ClickForwarder(this, 4);
        mCallback2 = new ClickForwarder(this, 2);
        mCallback3 = new ClickForwarder(this, 3);
        mCallback1 = new RefreshForwarder(this, 1);
        // Comes after the forwarders are created, so they already exist when the first pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x100 alone is enough because every mask tested in
                // executeBindings includes it, so the whole layout is refreshed and the listeners
                // are attached. It also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x100L;
        }
        // Schedules a binding pass instead of running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including a model change that has not yet been
            // bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only variable id accepted, the same id setViewModel reports through
        // notifyPropertyChanged; any other id stores nothing and returns false.
        if (7 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every value mask (0x181, 0x182, 0x184, 0x188, 0x190, 0x1a0,
            // 0x1c0). Replacing the model therefore makes the next pass re-read and re-register
            // all seven values. A null model leaves every value at its default, so the favourites,
            // empty and loading views are hidden and the channel list is shown.
            mDirtyFlags |= 0x80L;
        }
        // Lets observers of this binding object learn that the viewModel variable changed.
        notifyPropertyChanged(7);
        // Schedules the pass that acts on bit 0x80.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration in executeBindings. Each slot's handler sets the matching
        // bit, from 0x1 for slot 0 to 0x40 for slot 6, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFavexist((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelChannelList((androidx.lifecycle.LiveData<java.util.List<com.welbelix.wwnews.network.NewsChannel>>) object, fieldId);
            case 3 :
                return onChangeViewModelCountryList((androidx.lifecycle.LiveData<java.util.List<com.welbelix.wwnews.network.Countries>>) object, fieldId);
            case 4 :
                return onChangeViewModelFavchannelList((androidx.lifecycle.LiveData<java.util.List<com.welbelix.wwnews.network.NewsChannel>>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelErrorText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFavexist(androidx.databinding.ObservableBoolean ViewModelIsFavexist, int fieldId) {
        // Only field id 0, a change of the whole value, marks bit 0x1; returning true tells the
        // caller a rebind is needed, and any other id changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableBoolean ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChannelList(androidx.lifecycle.LiveData<java.util.List<com.welbelix.wwnews.network.NewsChannel>> ViewModelChannelList, int fieldId) {
        // LiveData changes arrive with field id 0, so every new channel list sets bit 0x4 and
        // reaches the visibility rule for viewMoreBelow.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryList(androidx.lifecycle.LiveData<java.util.List<com.welbelix.wwnews.network.Countries>> ViewModelCountryList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavchannelList(androidx.lifecycle.LiveData<java.util.List<com.welbelix.wwnews.network.NewsChannel>> ViewModelFavchannelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.LiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock; a change that arrives while this pass
        // runs sets fresh bits and is bound in the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsFavexistViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsFavexist = null;
        boolean androidxDatabindingObservableFieldsGetValueViewModelIsFavexist = false;
        androidx.lifecycle.LiveData<java.util.List<com.welbelix.wwnews.network.NewsChannel>> viewModelChannelList = null;
        boolean androidxDatabindingObservableFieldsGetValueViewModelIsLoading = false;
        java.util.List<com.welbelix.wwnews.network.NewsChannel> viewModelChannelListGetValue = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsEmpty = null;
        boolean androidxDatabindingObservableFieldsGetValueViewModelIsEmpty = false;
        java.util.List<com.welbelix.wwnews.network.Countries> viewModelCountryListGetValue = null;
        java.lang.String viewModelErrorTextGetValue = null;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelChannelListGetValueSize = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelChannelListGetValueSizeGreaterThanOrEqual22 = false;
        androidx.lifecycle.LiveData<java.util.List<com.welbelix.wwnews.network.NewsChannel>> viewModelFavchannelList = null;
        androidx.lifecycle.LiveData<java.util.List<com.welbelix.wwnews.network.Countries>> viewModelCountryList = null;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelChannelListGetValueSizeGreaterThanOrEqual22ViewVISIBLEViewGONE = 0;
        int viewModelIsLoadingViewRecyclerViewAndroidGONEViewVISIBLE = 0;
        java.util.List<com.welbelix.wwnews.network.NewsChannel> viewModelFavchannelListGetValue = null;
        // Read once, so all blocks below work on the same model even if setViewModel runs in the
        // meantime.
        HomeViewModel viewModel = mViewModel;

        // 0x1ff covers bits 0 to 8; if none of them is set, no value is read and only the view
        // updates below can run.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Runs when isFavexist changed (0x1), the model was replaced (0x80) or everything was
            // invalidated (0x100).
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFavexist()
                        viewModelIsFavexist = viewModel.isFavexist();
                    }
                    // Moves slot 0's listener to the current observable; with a null model the
                    // slot is registered with null and watches nothing.
                    updateRegistration(0, viewModelIsFavexist);


                // A missing observable keeps the default false, which gives View.GONE below.
                if (viewModelIsFavexist != null) {
                    // read viewModel.isFavexist().get()
                    androidxDatabindingObservableFieldsGetValueViewModelIsFavexist = viewModelIsFavexist.get();
                }
                    if ((dirtyFlags & 0x181L) != 0) {
                        if (androidxDatabindingObservableFieldsGetValueViewModelIsFavexist) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                // read viewModel.isFavexist().get() ? View.VISIBLE : View.GONE
                viewModelIsFavexistViewVISIBLEViewGONE = ((androidxDatabindingObservableFieldsGetValueViewModelIsFavexist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty()
                        viewModelIsEmpty = viewModel.isEmpty();
                    }
                    updateRegistration(1, viewModelIsEmpty);


                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty().get()
                    androidxDatabindingObservableFieldsGetValueViewModelIsEmpty = viewModelIsEmpty.get();
                }
                    if ((dirtyFlags & 0x182L) != 0) {
                        if (androidxDatabindingObservableFieldsGetValueViewModelIsEmpty) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                // read viewModel.isEmpty().get() ? View.VISIBLE : View.GONE
                viewModelIsEmptyViewVISIBLEViewGONE = ((androidxDatabindingObservableFieldsGetValueViewModelIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: a list of 22 channels gives size 22, and 22 >= 22 makes viewMoreBelow
            // VISIBLE; 21 channels, or a null LiveData or value (size 0), hide it.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getChannelList()
                        viewModelChannelList = viewModel.getChannelList();
                    }
                    updateLiveDataRegistration(2, viewModelChannelList);


                if (viewModelChannelList != null) {
                    // read viewModel.getChannelList().getValue()
                    viewModelChannelListGetValue = viewModelChannelList.getValue();
                }


                // read viewModel.getChannelList().getValue().size()
                androidxDatabindingViewDataBindingSafeUnboxViewModelChannelListGetValueSize = viewModelChannelListGetValue != null ? viewModelChannelListGetValue.size() : 0;


                // read viewModel.getChannelList().getValue().size() >= 22
                androidxDatabindingViewDataBindingSafeUnboxViewModelChannelListGetValueSizeGreaterThanOrEqual22 = (androidxDatabindingViewDataBindingSafeUnboxViewModelChannelListGetValueSize) >= (22);
                if((dirtyFlags & 0x184L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelChannelListGetValueSizeGreaterThanOrEqual22) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.getChannelList().getValue().size() >= 22 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelChannelListGetValueSizeGreaterThanOrEqual22ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelChannelListGetValueSizeGreaterThanOrEqual22) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only the list value is read here; a null LiveData or value stays null and is handed
            // to the adapter method as it is.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCountryList()
                        viewModelCountryList = viewModel.getCountryList();
                    }
                    updateLiveDataRegistration(3, viewModelCountryList);


                if (viewModelCountryList != null) {
                    // read viewModel.getCountryList().getValue()
                    viewModelCountryListGetValue = viewModelCountryList.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFavchannelList()
                        viewModelFavchannelList = viewModel.getFavchannelList();
                    }
                    updateLiveDataRegistration(4, viewModelFavchannelList);


                if (viewModelFavchannelList != null) {
                    // read viewModel.getFavchannelList().getValue()
                    viewModelFavchannelListGetValue = viewModelFavchannelList.getValue();
                }
            }
            // One loading value drives three views: while it is true the loading layout is shown
            // and the channel list hidden, and the reverse while it is false. The swipe indicator
            // follows the same boolean.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateRegistration(5, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading().get()
                    androidxDatabindingObservableFieldsGetValueViewModelIsLoading = viewModelIsLoading.get();
                }
                    if ((dirtyFlags & 0x1a0L) != 0) {
                        if (androidxDatabindingObservableFieldsGetValueViewModelIsLoading) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }


                // read viewModel.isLoading().get() ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((androidxDatabindingObservableFieldsGetValueViewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isLoading().get() ? View.GONE : View.VISIBLE
                viewModelIsLoadingViewRecyclerViewAndroidGONEViewVISIBLE = ((androidxDatabindingObservableFieldsGetValueViewModelIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null LiveData or value leaves the text null, and that null is passed to the error
            // text view.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorText()
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    updateLiveDataRegistration(6, viewModelErrorText);


                if (viewModelErrorText != null) {
                    // read viewModel.getErrorText().getValue()
                    viewModelErrorTextGetValue = viewModelErrorText.getValue();
                }
            }
        }

        // Listeners are attached only on a full invalidation, which the constructor triggers, and
        // not on each value change.
        if ((dirtyFlags & 0x100L) != 0) {

                this.buttonTryAgain.setOnClickListener(mCallback3);
                this.swipeRefreshLayoutChannelFragment.setOnRefreshListener(mCallback1);
                this.viewAllChannel.setOnClickListener(mCallback2);
                this.viewMoreBelow.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.linearLayoutLoadChannelFragment.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            this.recyclerViewChannelFragment.setVisibility(viewModelIsLoadingViewRecyclerViewAndroidGONEViewVISIBLE);
            this.swipeRefreshLayoutChannelFragment.setRefreshing(androidxDatabindingObservableFieldsGetValueViewModelIsLoading);
        }
        // The error page is visible only while isEmpty holds true, and is GONE otherwise,
        // including with no model.
        if ((dirtyFlags & 0x182L) != 0) {

            this.linearLayoutPageErrorChannelFragment.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
        // Both views use one computed visibility, so mboundView2 and the favourites list always
        // appear or disappear together.
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView2.setVisibility(viewModelIsFavexistViewVISIBLEViewGONE);
            this.recyclerViewFavChannel.setVisibility(viewModelIsFavexistViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The favourites list value is passed even when null; bindTeamsRV decides how a null
            // or empty list is shown.
            BindingAdaptersKt.bindTeamsRV(this.recyclerViewFavChannel, viewModelFavchannelListGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The same rule applies to the country list and bindCountryRV.
            BindingAdaptersKt.bindCountryRV(this.recylerCountry, viewModelCountryListGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.viewMoreBelow.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelChannelListGetValueSizeGreaterThanOrEqual22ViewVISIBLEViewGONE);
        }
    }
    // Callback Impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HomeViewModel viewModel = mViewModel;



        // Source ids come from the forwarders: 2 is viewAllChannel, 3 is buttonTryAgain and 4 is
        // viewMoreBelow. Ids 2 and 4 run the same view-all action, and 3 runs the same refresh
        // action as a swipe. With no model set a click does nothing, and unknown ids are ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewAllClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRefreshFixtures();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewAllClicked();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HomeViewModel viewModel = mViewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Id 1 comes only from the swipe layout, so the id is not checked; the swipe calls the
        // same refresh method as the try-again button and is ignored while no model is set.
        if (viewModelJavaLangObjectNull) {




            viewModel.onRefreshFixtures();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isFavexist()
        flag 1 (0x2L): viewModel.isEmpty()
        flag 2 (0x4L): viewModel.channelList
        flag 3 (0x8L): viewModel.countryList
        flag 4 (0x10L): viewModel.favchannelList
        flag 5 (0x20L): viewModel.isLoading()
        flag 6 (0x40L): viewModel.errorText
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.getChannelList().getValue().size() >= 22 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.getChannelList().getValue().size() >= 22 ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isEmpty().get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.isEmpty().get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.isFavexist().get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.isFavexist().get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.isLoading().get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.isLoading().get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.isLoading().get() ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): viewModel.isLoading().get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
