/*
 * Hosts a video player screen whose playback is driven by a VideoPlayerPresenter. newInstance
 * packs the video details into the arguments bundle. onCreateView inflates the data-bound layout,
 * then initView creates the presenter and picks live or on-demand controls, and initAction wires
 * the seek and rotation buttons. onActivityCreated hands the player view and arguments to the
 * presenter; resume and pause map to play and pause, and onDestroy releases the presenter. While
 * started, the fragment listens on EventBus for SessionEvent and reloads the media at the current
 * position when a cast session starts.
 */
package app.player;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.welbelix.wwnews.R;

import app.databinding.FragmentCustomPlayerBinding;
import app.session.SessionEvent;
import app.player2.VideoPlayerPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomPlayerFragment extends Fragment{
    /**
     * Read from the arguments in initView; it decides which of the live and duration views are
     * shown.
     */
    public Boolean isLive = false;
    /**
     * Starts as true, and only the rotation button changes it.
     */
    public Boolean isLandscape = true;

    public View view;
    public VideoPlayerPresenter mCustomPlayerViewModel;
    public PlayerView mSimpleExoPlayerView;
    public ImageView image_view_exo_player_back,image_view_exo_player_replay_10,image_view_exo_player_forward_10,ic_media_stop;
    public RelativeLayout payer_pause_play;
    public TextView text_view_exo_player_live;
    public TextView exo_live,exo_duration;
    public ImageView image_view_exo_player_rotation;
    /**
     * Set once the cast button has been set up, so onActivityCreated does that setup only once per
     * fragment instance.
     */
    public Boolean done =false;
    /**
     * Static, so every instance shares it. newInstance overwrites videoKind on each call, but it
     * stores videoId only in the bundle, not here.
     */
    public static String videoId,videoKind;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCustomPlayerBinding customPlayerFragmentBinding = DataBindingUtil.inflate(
                inflater,R.layout.fragment_custom_player, container, false);
        // Assigned before initView and initAction run, because both look up child views through
        // it.
        view = customPlayerFragmentBinding.getRoot();
        initView(customPlayerFragmentBinding);
        // Must come after initView, because these listeners use the views and the presenter that
        // initView sets.
        initAction();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register with the default event bus unless already registered
        boolean registered = EventBus.getDefault().isRegistered(this);
        if(!registered){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        // Unregister from the default event bus
        // Without a matching registration EventBus logs a warning rather than throwing.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter that initView created.
        mCustomPlayerViewModel.destroy();
    }

    /**
     * The arguments travel in the bundle under fixed keys, and onActivityCreated passes that
     * bundle to the presenter. isLive is stored as a boolean and the rest as strings.
     */
    public static CustomPlayerFragment newInstance(String url ,Boolean isLive,String type,
                                                   String title,String subTitle,String image,String videoId,String videoKind) {
        CustomPlayerFragment fragment = new CustomPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", url);
        bundle.putString("videoType", type);
        bundle.putString("videoTitle", title);
        bundle.putString("videoSubTile", subTitle);
        bundle.putString("videoImage", image);
        bundle.putBoolean("isLive", isLive);
        bundle.putString("videoKind", videoKind);
        bundle.putString("videoId", videoId);
        // Also written to the shared static, so the most recent newInstance call decides this
        // value for all instances.
        CustomPlayerFragment.videoKind=videoKind;
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initAction(){

        image_view_exo_player_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands off to the host activity's back handling rather than closing the fragment
                // itself.
                getActivity().onBackPressed();

            }
        });
        // Player positions are in milliseconds, so 10000 is a ten-second jump.
        image_view_exo_player_forward_10.setOnClickListener(view1 -> {
            long after10000 = mCustomPlayerViewModel.mExoPlayer
                    .getCurrentPosition()+10000;
            // Clamped to the duration. At position 55000 of 60000, seekTo gets 60000, not 65000.
            if (after10000 > mCustomPlayerViewModel.mExoPlayer.getDuration()) {
                mCustomPlayerViewModel.mExoPlayer
                        .seekTo(mCustomPlayerViewModel.mExoPlayer.getDuration());
            } else {
                mCustomPlayerViewModel.mExoPlayer.seekTo(mCustomPlayerViewModel.mExoPlayer
                        .getCurrentPosition()+10000);

            }
        });

        image_view_exo_player_replay_10.setOnClickListener(view2 -> {
            long before10000 = mCustomPlayerViewModel.mExoPlayer
                    .getCurrentPosition();
            // Clamped at zero. At position 4000, seekTo gets 0 rather than -6000.
            if (before10000 < 10000) {
                mCustomPlayerViewModel.mExoPlayer.seekTo(0);
            } else {
                mCustomPlayerViewModel.mExoPlayer.seekTo(mCustomPlayerViewModel.mExoPlayer
                        .getCurrentPosition()-10000);
            }
        });

        image_view_exo_player_rotation.setOnClickListener(view3 -> {
            // Toggles the orientation: from true, a tap requests portrait and stores false, and
            // the next tap requests landscape and stores true.
            if(isLandscape) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isLandscape = false;
            }else{
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isLandscape = true;
            }
        });

    }

    private void initView(FragmentCustomPlayerBinding customPlayerFragmentBinding) {
        // A recreated view gets a new presenter, so the one made for the old view is released.
        if (mCustomPlayerViewModel != null) mCustomPlayerViewModel.destroy();
        mCustomPlayerViewModel = new VideoPlayerPresenter(getActivity());
        image_view_exo_player_back = view.findViewById(R.id.image_view_exo_player_back);
        image_view_exo_player_replay_10 = view.findViewById(R.id.image_view_exo_player_replay_10);
        image_view_exo_player_forward_10 = view.findViewById(R.id.image_view_exo_player_forward_10);
        payer_pause_play =view.findViewById(R.id.payer_pause_play);
        text_view_exo_player_live =view.findViewById(R.id.text_view_exo_player_live);
        image_view_exo_player_rotation = view.findViewById(R.id.image_view_exo_player_rotation);
        exo_duration = view.findViewById(R.id.exo_duration);
        exo_live = view.findViewById(R.id.exo_live);

        // Arguments must be set, as newInstance does. Otherwise getUrlExtra returns null and
        // getBoolean here would throw. A missing isLive key reads as false.
        Bundle bundle = getUrlExtra();
        isLive = bundle.getBoolean("isLive");

        mCustomPlayerViewModel.setPayerPausePlay(payer_pause_play);
        // Binds the presenter as the layout's playerVm variable so that layout expressions can
        // reach it.
        customPlayerFragmentBinding.setPlayerVm(mCustomPlayerViewModel);
        mSimpleExoPlayerView = customPlayerFragmentBinding.videoView;
        // A transparent shutter lets whatever lies behind the player show until the first frame
        // renders.
        mSimpleExoPlayerView.setShutterBackgroundColor(Color.TRANSPARENT);
        // Live streams show the live label and live indicator and hide the duration; on-demand
        // video does the reverse.
        if(isLive){
            text_view_exo_player_live.setVisibility(View.VISIBLE);
            exo_duration.setVisibility(View.GONE);
            exo_live.setVisibility(View.VISIBLE);
        }else{
            text_view_exo_player_live.setVisibility(View.GONE);
            exo_duration.setVisibility(View.VISIBLE);
            exo_live.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the arguments as they are, or null when none were set.
     */
    private Bundle getUrlExtra() {
        Bundle extras = getArguments();
        if (extras != null) {
            return extras;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Playback starts only here, once the view and presenter exist, using the player view from
        // the binding and the original arguments.
        mCustomPlayerViewModel.onStart(mSimpleExoPlayerView,getUrlExtra());

        if(!done)setUpMediaRouteButton();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whenever the fragment leaves the foreground. onResume below restarts playback,
        // including when the fragment is first shown.
        mCustomPlayerViewModel.pause();
    }
    @Override
    public void onResume() {
        super.onResume();
        mCustomPlayerViewModel.play();
    }

    private void setUpMediaRouteButton() {
        MediaRouteButton mMediaRouteButton = view.findViewById(R.id.media_route_button);
        CastButtonFactory.setUpMediaRouteButton(
                getActivity().getApplicationContext(), mMediaRouteButton);
                done = true;
    }
    @Subscribe
    public void onCastSessionStartedEvent(SessionEvent event) {
        Log.v("V", "onCastSessionStartedEvent");

        SimpleExoPlayer player = mCustomPlayerViewModel.getExoPlayer();
        if (player != null) {
            long curPos = player.getCurrentPosition();
            // At position 0 nothing is reloaded; at 15000 ms, loadMedia receives 15000.
            if (curPos > 0) {
                mCustomPlayerViewModel.loadMedia((int) curPos, true);
            }
        }
    }
    /**
     * Public hooks that let the host switch the presenter between full and normal media layouts.
     */
    public void setFull(){
        mCustomPlayerViewModel.setMediaFull();
    }

    public void setNormal(){
        mCustomPlayerViewModel.setMediaNormal();
    }

}
