/*
 * Exposes typed references to the views of the fragment_live_channels layout, plus a bindable
 * HomeViewModel. Static factories either inflate that layout or bind a view that is already
 * inflated. Every factory goes through ViewDataBinding, which builds the concrete subclass and
 * passes the located views to the constructor. The view model is only read back here; storing it
 * and scheduling a rebind is left to the subclass's setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbelix.wwnews.R;

import app.player2.HomeViewModel;

public abstract class FragmentLiveChannelsBinding extends ViewDataBinding {
    @NonNull
    public final TextView LLMain;
    @NonNull
    public final Button buttonTryAgain;
    @NonNull
    public final ImageView imageViewEmptyList;
    @NonNull
    public final LinearLayout linearLayoutLoadChannelFragment;
    @NonNull
    public final LinearLayout linearLayoutPageErrorChannelFragment;
    @NonNull
    public final RecyclerView recyclerViewChannelFragment;
    @NonNull
    public final RecyclerView recyclerViewFavChannel;
    @NonNull
    public final RecyclerView recylerCountry;
    @NonNull
    public final RelativeLayout relativeLayoutPopularF;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutChannelFragment;
    @NonNull
    public final View view;
    @NonNull
    public final TextView viewAllChannel;
    @NonNull
    public final Button viewMoreBelow;
    /**
     * Written by the subclass's setViewModel and read by getViewModel and the binding pass; it
     * stays null until a model is set.
     */
    @Bindable
    public HomeViewModel mViewModel;

    /**
     * Stores the views exactly as the subclass's mapping step located them; _localFieldCount is
     * the number of observable slots the base class tracks for this binding.
     */
    public FragmentLiveChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView LLMain, Button buttonTryAgain, ImageView imageViewEmptyList,
        LinearLayout linearLayoutLoadChannelFragment,
        LinearLayout linearLayoutPageErrorChannelFragment, RecyclerView recyclerViewChannelFragment,
        RecyclerView recyclerViewFavChannel, RecyclerView recylerCountry,
        RelativeLayout relativeLayoutPopularF, SwipeRefreshLayout swipeRefreshLayoutChannelFragment,
        View view, TextView viewAllChannel, Button viewMoreBelow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LLMain = LLMain;
        this.buttonTryAgain = buttonTryAgain;
        this.imageViewEmptyList = imageViewEmptyList;
        this.linearLayoutLoadChannelFragment = linearLayoutLoadChannelFragment;
        this.linearLayoutPageErrorChannelFragment = linearLayoutPageErrorChannelFragment;
        this.recyclerViewChannelFragment = recyclerViewChannelFragment;
        this.recyclerViewFavChannel = recyclerViewFavChannel;
        this.recylerCountry = recylerCountry;
        this.relativeLayoutPopularF = relativeLayoutPopularF;
        this.swipeRefreshLayoutChannelFragment = swipeRefreshLayoutChannelFragment;
        this.view = view;
        this.viewAllChannel = viewAllChannel;
        this.viewMoreBelow = viewMoreBelow;
    }

    /**
     * Implementations must store the model and mark it dirty, so the next binding pass re-reads
     * every value from it; null is accepted.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        // Returns whatever was last set, possibly null, and triggers no binding work.
        return mViewModel;
    }

    @NonNull
    public static FragmentLiveChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, inflates with no parent and does not attach the
        // result anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLiveChannelsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned root view itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveChannelsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Always inflates the same layout resource, whatever component is given, and returns it
        // typed as this binding class.
        return ViewDataBinding.<FragmentLiveChannelsBinding>inflateInternal(inflater, R.layout.fragment_live_channels, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLiveChannelsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload above with no parent and no attaching, so the view gets no layout
        // parameters from a parent.
        return ViewDataBinding.<FragmentLiveChannelsBinding>inflateInternal(inflater, R.layout.fragment_live_channels, null, false, component);
    }

    /**
     * The view passed here should be the root of a fragment_live_channels layout; the overload
     * below does the lookup and the cast.
     */
    public static FragmentLiveChannelsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveChannelsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Delegates to the inherited static bind with this layout's resource id and casts the
        // result back to this type.
        return (FragmentLiveChannelsBinding)bind(component, view, R.layout.fragment_live_channels);
    }
}
