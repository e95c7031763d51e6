/*
 * Plays one stream through ExoPlayer for one activity and hands playback to a Cast receiver when a
 * Cast session exists. onStart reads the stream URL, type and metadata from a Bundle, builds the
 * player, attaches it to the PlayerView and prepares it. Player events then come back through the
 * Player.EventListener callbacks. Whenever the player becomes ready with play requested and
 * isInProgress false, loadMedia either resumes local playback or pauses it and loads the same URL
 * on the receiver. Loading and play/pause state reach data binding through notifyPropertyChanged
 * with fixed ids, and errors are reported to a remote service.
 */
package app.player2;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.welbelix.wwnews.R;
import com.welbelix.wwnews.ui.activities.PlayerActivity;

import app.network.ApiServiceHolder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the binding source and the player listener; preparePlayer registers it with the
 * player.
 */
public class VideoPlayerPresenter extends BaseObservable implements Player.EventListener{


    /**
     * isLoaidingNow changes this container's visibility without a null check, so setPayerPausePlay
     * must set it before binding reads that property.
     */
    public RelativeLayout payer_pause_play;
    /**
     * Refreshed from PlayerActivity by updateCastSessionAndSessionManager; when it is non-null,
     * loadMedia sends playback to the receiver instead of the local player.
     */
    public CastSession mCastSession;
    public SessionManager mSessionManager;

    public Activity mActivity;
    public SimpleExoPlayer mExoPlayer;
    public PlayerView mSimpleExoPlayerView;
    /**
     * The inverse of the player's loading flag, published to binding through setLoadingComplete.
     */
    public boolean loadingComplete = false;
    public String mUrl ;
    /**
     * This class only ever sets it to true, in onPlayerClicked.
     */
    public ObservableBoolean controlsVisible = new ObservableBoolean(true);
    /**
     * When false, getPlaybackImageRes shows the stop icon instead of the pause icon.
     */
    public boolean mPausable = true ;
    /**
     * While false, each move to the ready state with play requested calls loadMedia; it changes
     * only through setIsInProgress and is cleared when playback ends.
     */
    public boolean isInProgress = false ;
    public boolean isLoadingNow = false ;
    /**
     * Filled from the isLive argument; picks the live or buffered Cast stream type.
     */
    public Boolean isLive = Boolean.FALSE ;
    public String videoType ;
    public String videoTitle;
    public String videoSubTile ;
    public String videoImage ;
    public static final boolean SHOULD_AUTO_PLAY = true;
    /**
     * Read from the videoId argument and sent with each error report.
     */
    public String channelId;

    public ImageView ic_media_stop ;
    // Set when an error prepares the stream again, cleared once playback is ready.
    private boolean preparedAfterError = false;

    public boolean getLoadingComplete() {
        return loadingComplete;
    }

    /**
     * Private, so only onIsLoadingChanged changes the flag and binding is always notified.
     */
    private void setLoadingComplete(boolean loadingComplete) {
        this.loadingComplete = loadingComplete;
        // binding id of loadingComplete
        notifyPropertyChanged(2);
    }

    public VideoPlayerPresenter(Activity mActivity) {
      this.mActivity = mActivity ;
    }

    public PlayerView getSimpleExoPlayerView() {
        return mSimpleExoPlayerView;
    }
    private void initPlayer() {
        new Handler();

        // Player callbacks arrive on the caller's looper when it has one, otherwise on the main
        // looper.
        mExoPlayer =  new SimpleExoPlayer.Builder(mActivity).build();


    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

        setLoadingComplete(!isLoading);


    }

    /**
     * Nothing is stored here; binding reads getPlaybackImageRes again, which derives the icon from
     * getPlayWhenReady.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

        // binding id of playbackImageRes
        notifyPropertyChanged(5);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {

        // 2: buffering, 3: ready, 4: ended
        if (playbackState == 3 && playWhenReady && !isInProgress) {
            // loadMedia reads the cast session again, so a session started after onStart still
            // takes over here. With no session it only sets play-when-ready again.
            loadMedia(0,true);
        } else if (playbackState == 4) {
            // Ending rewinds to the default position of the current window and pauses, so play
            // starts again from the beginning. Clearing isInProgress lets the next ready state
            // call loadMedia.
            mExoPlayer.seekTo(mExoPlayer.getCurrentWindowIndex(), C.TIME_UNSET);
            mExoPlayer.setPlayWhenReady(false);
            isInProgress = false;

        }

        // Buffering and ready are checked separately from the branch above, so one ready event can
        // both call loadMedia and clear the loading flag.
        if ( playbackState == 2 ) {
            isLoadingNow =true ;
            // binding id of loaidingNow
            notifyPropertyChanged(3);
        }

        if ( playbackState == 3) {
            // Reaching ready re-arms error recovery, so a later error prepares the stream again.
            preparedAfterError = false;
            isLoadingNow =false ;
            notifyPropertyChanged(3);
        }




    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error)
    {
        Log.d("eroor", error.getMessage());
        sendError(error.toString(), channelId);
        // Every error is reported and the stream is prepared again from 0. The position before the
        // error is lost; a repeated error before playback is ready again is only reported.
        if (preparedAfterError) return;
        preparedAfterError = true;
        // preparePlayer builds a fresh source from mUrl and videoType and starts playing at
        // position 0.
        preparePlayer(0);

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    public SimpleExoPlayer getExoPlayer() {
        return mExoPlayer;
    }

    /**
     * Builds a media source for mUrl according to videoType, wraps it in a MergingMediaSource,
     * sets it on the player, prepares it and plays from seekPosition in the current window.
     * initPlayer must have run, because the player is used without a null check, and videoType
     * must be non-null for the equals calls.
     */
    public void preparePlayer(long seekPosition) {

        // A new bandwidth meter and data source factory are built on every call, including the one
        // made after an error.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        String userAgent = Util.getUserAgent(mActivity,
                "ExoPlayer2");
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(mActivity, userAgent, bandwidthMeter);

        Uri uri = Uri.parse(mUrl);
        MediaSource mediaSource ;

        // The comparison is case-sensitive, so "MP4" or "HLS" falls through to the progressive
        // branch.
        if (videoType.equals("mp4")) {
            // After every 1024*1024 bytes, that is 1 MiB, the loader checks whether it should keep
            // loading.
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                    .setContinueLoadingCheckIntervalBytes(1024*1024).createMediaSource(uri);

        } else if (videoType.equals("dash")) {
            mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

        } else if  (videoType.equals("m3u8")) {

            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

        }else {

            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                    .setContinueLoadingCheckIntervalBytes(1024*1024).createMediaSource(uri);

        }

        // Merging a single source gives the same media as that source alone.
        MergingMediaSource mergingSource = new MergingMediaSource(new MediaSource[]{mediaSource});

        // prepare the player with the new source
        SimpleExoPlayer player = getExoPlayer();
        player.setMediaSource(mergingSource);
        player.prepare();

        // The seek and play come after prepare, so seekPosition applies to mergingSource. The
        // listener is added once; adding it again on a later call changes nothing.
        getExoPlayer().seekTo(getExoPlayer().getCurrentWindowIndex(), seekPosition);
        getExoPlayer().addListener(this);
        getExoPlayer().setPlayWhenReady(true);

    }




    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    public boolean getControlsVisible() {
        return controlsVisible.get();
    }

    /**
     * Trace: play-when-ready false gives the play icon; true with mPausable false gives stop; true
     * with mPausable true gives pause.
     */
    public int getPlaybackImageRes() {
        if (!isPlaying()) {
            return R.drawable.ic_media_play;
        } else if (!isPausable()) {
            return R.drawable.ic_media_stop;
        } else {
            return R.drawable.ic_media_pause;
        }
    }

    /**
     * This getter has a side effect: each binding read hides the play/pause container while
     * buffering and shows it otherwise.
     */
    public boolean isLoaidingNow() {
        Log.i("TEST", "ExoPlayer Changed ");
        if (isLoadingNow) {
            payer_pause_play.setVisibility(View.GONE);
        } else
            payer_pause_play.setVisibility(View.VISIBLE);
        return isLoadingNow;
    }
    public void pause() {
        // mExoPlayer is null until onStart runs initPlayer, so calls made before then are ignored.
        if (mExoPlayer == null) return;
        mExoPlayer.setPlayWhenReady(false);
    }
    private boolean isPausable() {
        return mPausable;
    }

    private boolean isPlaying() {
        return mExoPlayer != null && mExoPlayer.getPlayWhenReady();
    }

    public void play() {
        if (mExoPlayer == null) return;
        mExoPlayer.setPlayWhenReady(true);
    }

    public void onPlayerClicked(View view) {
        controlsVisible.set(true);
    }

    /**
     * The toggle follows play-when-ready, not actual playback, so a buffering stream counts as
     * playing.
     */
    public void onPlayPauseClicked(View view) {
        if (mExoPlayer == null) return;

        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }


    public void setMediaNormal() {

        // 0 is the fit resize mode. This leaves the video scaling mode alone, so the one set by
        // setMediaFull stays in effect.
        mSimpleExoPlayerView.setResizeMode(0);
    }

    /**
     * Needs both the view set in onStart and the player built by initPlayer.
     */
    public  void setMediaFull() {
        mSimpleExoPlayerView.setResizeMode(3);
        // set the scaling mode of every video renderer
        mExoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    public void setPayerPausePlay(RelativeLayout payer_pause_play) {
        this.payer_pause_play = payer_pause_play;
    }

    public void setIsInProgress(boolean isInProgress) {
        this.isInProgress = isInProgress;
    }

    public void setPausable(boolean mPausable) {
        this.mPausable = mPausable;
    }

    public void destroy() {

        if (mExoPlayer == null) return;
        mExoPlayer.setPlayWhenReady(false);
        // stop(false) keeps the media items and position; release then frees the player's
        // resources.
        mExoPlayer.stop(false);

        // release the player and wait for its internal playback thread
        mExoPlayer.release();
    }

    /**
     * An unrecognised type leaves trackType at 0, which MediaTrack.Builder rejects with
     * IllegalArgumentException. A non-zero subtype is only allowed with a text track, otherwise
     * IllegalArgumentException is thrown. Every track gets the text/vtt content type.
     */
    public static MediaTrack buildTrack(long trackId, String type, String subType, String contentId, String name, String language) {
        // The literal-first equals calls keep a null type or subType from throwing; either one
        // just stays 0. Example: "text" with "captions" gives a text track with the captions
        // subtype, while "video" with "captions" is rejected by setSubtype.
        int trackType = 0;
        if ("text".equals(type)) {
            trackType = MediaTrack.TYPE_TEXT;
        } else if ("video".equals(type)) {
            trackType = MediaTrack.TYPE_VIDEO;
        } else if ("audio".equals(type)) {
            trackType = MediaTrack.TYPE_AUDIO;
        }

        int trackSubType = 0;
        if (subType != null) {
            if ("captions".equals(subType)) {
                trackSubType = MediaTrack.SUBTYPE_CAPTIONS;
            } else if ("subtitle".equals(subType)) {
                trackSubType = MediaTrack.SUBTYPE_SUBTITLES;

            }
        }
        // setSubtype throws IllegalArgumentException for a subtype out of range or on a track
        // that is not a text track.
        return new MediaTrack.Builder(trackId, trackType).setContentId(contentId).setContentType("text/vtt")
                .setName(name).setLanguage(language).setSubtype(trackSubType).build();
    }


    /**
     * Must run before any other method that uses the player or the view. A missing Bundle key
     * leaves its string null and isLive false.
     */
    public void onStart(PlayerView mSimpleExoPlayerView, Bundle args) {

        this.mSimpleExoPlayerView = mSimpleExoPlayerView;

        mUrl = args.getString("videoUrl");
        isLive = args.getBoolean("isLive");
        videoType = args.getString("videoType");
        videoTitle = args.getString("videoTitle");
        videoSubTile = args.getString("videoSubTile");
        videoImage = args.getString("videoImage");
        channelId = args.getString("videoId");

        // The player is built before setPlayer and preparePlayer, which both need it; the cast
        // fields are read only after local playback has started.
        initPlayer();
        mSimpleExoPlayerView.setPlayer(getExoPlayer());
        preparePlayer(0);

        updateCastSessionAndSessionManager();


    }

    /**
     * position becomes the receiver's start time; onPlayerStateChanged passes 0, so the receiver
     * starts at the beginning.
     */
    public void loadMedia( int position, boolean shouldAutoPlay) {
        updateCastSessionAndSessionManager();

        // Falls back to the session manager's current session; mSessionManager is set only when
        // the activity is a PlayerActivity.
        if (mCastSession==null) {
            this.mCastSession= this.mSessionManager.getCurrentCastSession();
        }

        if ( mCastSession != null) {
            // Local controls are hidden and local playback paused so that only the receiver plays;
            // the status listener turns the controls back on.
            getSimpleExoPlayerView().setUseController(false);
            getExoPlayer().setPlayWhenReady(false);
            loadRemoteMedia(position, shouldAutoPlay);

        } else {
            getExoPlayer().setPlayWhenReady(true);


        }
    }

    /**
     * Builds Cast metadata from the title, subtitle and image arguments, adding the image twice
     * with unknown size 0x0.
     */
    private MediaInfo getMediaInfo() {

        MediaMetadata movieMetadata =
                new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, videoTitle);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, videoSubTile);
        movieMetadata.addImage(new WebImage(Uri.parse(videoImage), 0, 0));
        movieMetadata.addImage(new WebImage(Uri.parse(videoImage), 0, 0));

        // getStramType returns STREAM_TYPE_LIVE (2) or STREAM_TYPE_BUFFERED (1), both inside the
        // accepted range of -1 to 2. The same value is given as the stream duration.
        MediaInfo mediaInfo = new MediaInfo.Builder(mUrl)
                .setStreamType(getStramType())
                .setStreamDuration(getStramType())
                .setMetadata(movieMetadata)
                .build();
        Log.v("URLVIDEO", mUrl);


        return mediaInfo;
    }

    public  int getStramType() {
        if (isLive)
            return MediaInfo.STREAM_TYPE_LIVE;
        else
            return MediaInfo.STREAM_TYPE_BUFFERED;

    }

    /**
     * If the activity is not a PlayerActivity, both fields keep their previous values.
     */
    private void updateCastSessionAndSessionManager() {
        if ( mActivity instanceof PlayerActivity) {
            this.mCastSession = ((PlayerActivity) mActivity).getCastSession();

            this.mSessionManager = ((PlayerActivity) mActivity).getSessionManager();
        }

    }

    /**
     * Needs a non-null mCastSession, which loadMedia checks. Without a remote client it only logs
     * and returns, and the local player stays paused by loadMedia.
     */
    private void loadRemoteMedia( int position, boolean autoPlay) {

        final RemoteMediaClient remoteMediaClient =  mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            Log.d("MYAPP", "remoteMediaClient == null");

            return;
        }

        // Copies receiver state onto the local view: controls are hidden while the receiver plays
        // or buffers and shown otherwise, and a finished item rewinds and pauses the local player
        // as a local end of playback does.
        RemoteMediaClient.Listener progressListener = new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {
                Log.d("MYAPP", "onStatusUpdated");
                if (remoteMediaClient.getMediaStatus()!= null) {
                    if (remoteMediaClient.getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING ||
                            remoteMediaClient.getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING) {
                        mSimpleExoPlayerView.setUseController(false);
                    } else {
                        mSimpleExoPlayerView.setUseController(true);
                    }

                    if (remoteMediaClient.getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
                        getExoPlayer().seekTo(getExoPlayer().getCurrentWindowIndex(), C.TIME_UNSET);
                        getExoPlayer().setPlayWhenReady(false);

                    }
                }


            }

            @Override
            public void onMetadataUpdated() {
            }

            @Override
            public void onQueueStatusUpdated() {
            }

            @Override
            public void onPreloadStatusUpdated() {
            }

            @Override
            public void onSendingRemoteMediaRequest() {
            }

            @Override
            public void onAdBreakStatusUpdated() {
            }
        };

        // The player looper comes from the thread that ran initPlayer. onStart must therefore run
        // on the main thread for calls arriving through onPlayerStateChanged to pass the main-thread
        // checks of addListener and load.
        remoteMediaClient.addListener(progressListener);

        MediaInfo mediaInfo = getMediaInfo();
        // Autoplay and start position come from loadMedia; the playback rate is fixed at normal
        // speed.
        MediaLoadRequestData mediaLoadRequestData = new MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo).setAutoplay(autoPlay).setCurrentTime(position)
                .setPlaybackRate(1.0).build();

        remoteMediaClient.load(mediaLoadRequestData);
    }
    /**
     * Reports a playback error for channelId under the fixed category "Stream"; the response and
     * any failure are ignored.
     */
    private void sendError (final String error ,final String channelId) {

        Runnable r = new Runnable() {
            @Override
            public void run() {
                Call<ResponseBody> call = ApiServiceHolder.INSTANCE.getRetrofitService().sendError(channelId,"Stream",error);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }
        };

        // The runnable only builds and enqueues the Retrofit call on the AsyncTask executor;
        // enqueue then carries out the request asynchronously.
        AsyncTask.execute(r);

    }




}
