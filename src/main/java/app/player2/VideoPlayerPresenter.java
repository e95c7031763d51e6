package app.player2;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.welbelix.wwnews.R;
import com.welbelix.wwnews.ui.activities.PlayerActivity;

import app.network.ApiServiceHolder;

import i.b0.t;
import i.k.a;
import i.k.j_2;

import j.d.a.b.a0;
import j.d.a.b.b0;
import j.d.a.b.d1.h0;
import j.d.a.b.d1.m_2;
import j.d.a.b.d1.v;
import j.d.a.b.d1.y;
import j.d.a.b.h1.f;
import j.d.a.b.h1.p_2;
import j.d.a.b.i1.c0;
import j.d.a.b.i1.e_2;
import j.d.a.b.j0;
import j.d.a.b.k0;
import j.d.a.b.n0;
import j.d.a.b.o0;
import j.d.a.b.q0;
import j.d.a.b.t0;
import j.d.a.b.u;
import j.d.a.b.u0;
import j.d.a.b.w;
import j.d.a.b.w0.k_2;
import j.d.a.b.x;
import j.d.a.b.z;
import j.d.a.c.d.i_2;
import j.d.a.c.d.s.d_2;
import j.d.a.c.d.s.o_2;
import j.d.a.c.d.s.r.h_2;
import j.d.a.c.d.s.r.r;

import java.util.Collections;

import n.m0;

import q.g0;

/**
 * Presents one video for data binding, publishing changes under ids 2 (loadingComplete) and 3
 * (isLoadingNow), and plays either locally or through a cast session.
 */
public class VideoPlayerPresenter extends a implements n0.a{


    public RelativeLayout payer_pause_play;
    public d_2 mCastSession;
    public o_2 mSessionManager;

    public Activity mActivity;
    public t0 mExoPlayer;
    public SimpleExoPlayerView mSimpleExoPlayerView;
    public boolean loadingComplete = false;
    public String mUrl ;
    public j_2 controlsVisible = new j_2(true);
    public boolean mPausable = true ;
    public boolean isInProgress = false ;
    public boolean isLoadingNow = false ;
    public Boolean isLive = Boolean.FALSE ;
    public String videoType ;
    public String videoTitle;
    public String videoSubTile ;
    public String videoImage ;
    public static final boolean SHOULD_AUTO_PLAY = true;
    public String channelId;

    public ImageView ic_media_stop ;

    public boolean getLoadingComplete() {
        return loadingComplete;
    }

    private void setLoadingComplete(boolean loadingComplete) {
        this.loadingComplete = loadingComplete;
        // binding id of loadingComplete
        notifyPropertyChanged(2);
    }

    public VideoPlayerPresenter(Activity mActivity) {
      this.mActivity = mActivity ;
    }

    public SimpleExoPlayerView getSimpleExoPlayerView() {
        return mSimpleExoPlayerView;
    }
    private void initPlayer() {
        new Handler();

        // This meter feeds only the track selection factory. The player is given
        // sharedBandwidthMeter below, and preparePlayer builds another meter for its data source.
        p_2 bandwidthMeterA = new p_2(null,
                new SparseArray<Long>(), 2000, e_2.a, false);
        j.d.a.b.f1.b.d_2 videoTrackSelectionFactory =
                new j.d.a.b.f1.b.d_2(bandwidthMeterA);
        j.d.a.b.f1.d_2 trackSelector =
                new j.d.a.b.f1.d_2(videoTrackSelectionFactory);
        u loadControl = new u();
        w rederFactory = new w(mActivity);
        // Player callbacks arrive on this looper: the caller's looper when it has one, otherwise
        // the main looper.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        j.d.a.b.v0.a.a_2 analyticsCollector = new j.d.a.b.v0.a.a_2();

        // shared bandwidth meter, created once
        f sharedBandwidthMeter;
        // Creates one meter in t.a_5 under a lock on t.class, so presenters built at the same time
        // share a single instance. Once set, it is never replaced.
        synchronized (t.class) {
            if (t.a_5 == null) {
                p_2.a builder = new p_2.a(mActivity);
                t.a_5 = new p_2(builder.a, builder.b, builder.c, builder.d, builder.e);
            }
            sharedBandwidthMeter = t.a_5;
        }

        mExoPlayer =  new t0(mActivity, rederFactory, trackSelector, loadControl, null, sharedBandwidthMeter, analyticsCollector, looper);


    }

    @Override
    public void onTimelineChanged(u0 timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(h0 trackGroups, j.d.a.b.f1.k_2 trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

        setLoadingComplete(!isLoading);


    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {

        // 2: buffering, 3: ready, 4: ended
        if (playbackState == 3 && playWhenReady && !isInProgress) {
            // Runs every time the state reaches ready with playWhenReady while isInProgress is
            // false. Only setIsInProgress sets isInProgress to true, so callers must use it to
            // stop repeated loads.
            loadMedia(0,true);
        } else if (playbackState == 4) {
            // -9223372036854775807L is Long.MIN_VALUE + 1. isInProgress is cleared so that the
            // next ready state loads media again.
            mExoPlayer.h(mExoPlayer.w(), -9223372036854775807L);
            mExoPlayer.b(false);
            isInProgress = false;

        }

        // Only states 2 and 3 change isLoadingNow; any other state keeps the last value.
        if ( playbackState == 2 ) {
            isLoadingNow =true ;
            // binding id of loaidingNow
            notifyPropertyChanged(3);
        }

        if ( playbackState == 3) {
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
    public void onPlayerError(x error)
    {
        Log.d("eroor", error.getMessage());
        sendError(error.toString(), channelId);
        // Every error is reported and the stream is prepared again from 0. The position before the
        // error is lost, and an error that recurs repeats this cycle.
        preparePlayer(0);

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(k0 playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    public t0 getExoPlayer() {
        return mExoPlayer;
    }

    /**
     * A null mUrl or videoType throws NullPointerException here. onStart sets both from its
     * Bundle.
     */
    public void preparePlayer(long seekPosition) {

        p_2 bandwidthMeter = new p_2(null,
                new SparseArray<Long>(), 2000, e_2.a, false);
        String userAgent = c0.J(mActivity,
                "ExoPlayer2");
        j.d.a.b.h1.r dataSourceFactory =
                new j.d.a.b.h1.r(mActivity, userAgent, bandwidthMeter);

        Uri uri = Uri.parse(mUrl);
        m_2 mediaSource ;

        // Any type other than dash or m3u8, mp4 included, gets the same progressive source;
        // 1024*1024 is 1048576.
        if (videoType.equals("mp4")) {
            mediaSource = new j.d.a.b.d1.a0(uri, dataSourceFactory, new j.d.a.b.z0.e_2(),
                    new j.d.a.b.h1.u(), null,1024*1024,null);

        } else if (videoType.equals("dash")) {
            mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

        } else if  (videoType.equals("m3u8")) {

            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

        }else {

            mediaSource = new j.d.a.b.d1.a0(uri, dataSourceFactory, new j.d.a.b.z0.e_2(),
                    new j.d.a.b.h1.u(), null,1024*1024,null);

        }

        y loopingSource = new y(new v[]{mediaSource});

        // prepare the player with the new source
        t0 player = getExoPlayer();
        player.P();
        v previousSource = player.A;
        // Skipped when the player holds no source yet. Otherwise the old source is handed
        // player.m, and player.m is reset before loopingSource replaces it.
        if (previousSource != null) {
            previousSource.f(player.m);
            player.m.H();
        }
        player.A = loopingSource;
        loopingSource.e(player.d, player.m);
        k_2 audioFocusManager = player.n;
        boolean playWhenReady = player.i();
        int playerCommand;
        // playerCommand is 1 when playWhenReady is already set and -1 otherwise. The
        // audioFocusManager call only happens when its d field is non-zero.
        if (playWhenReady) {
            if (audioFocusManager.d != 0) {
                audioFocusManager.a(true);
            }
            playerCommand = 1;
        } else {
            playerCommand = -1;
        }
        player.O(player.i(), playerCommand);
        z playerImpl = player.c;
        playerImpl.s = null;
        j0 playbackInfo = playerImpl.H(false, false, 2);
        playerImpl.p = true;
        // playerImpl.o goes up by one per call, before the prepare message is posted.
        playerImpl.o++;
        playerImpl.f.l.a.obtainMessage(0, 0, 0, loopingSource).sendToTarget();
        playerImpl.W(playbackInfo, false, 4, 1, false);

        // The seek and play come after the prepare message is posted, so seekPosition applies to
        // loopingSource.
        getExoPlayer().h(getExoPlayer().w(), seekPosition);
        getExoPlayer().P();
        getExoPlayer().c.h.addIfAbsent(new j.d.a.b.p_2.a(this));
        getExoPlayer().b(true);

    }




    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    public boolean getControlsVisible() {
        return controlsVisible.f;
    }

    /**
     * A stopped player shows the play icon whatever mPausable is; the stop icon appears only while
     * playing with mPausable false.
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
     * Although named as a getter, this shows or hides payer_pause_play, so setPayerPausePlay must
     * be called before anything reads it.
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
        if (mExoPlayer == null) return;
        mExoPlayer.b(false);
    }
    private boolean isPausable() {
        return mPausable;
    }

    private boolean isPlaying() {
        return mExoPlayer != null && mExoPlayer.i();
    }

    public void play() {
        if (mExoPlayer == null) return;
        mExoPlayer.b(true);
    }

    /**
     * Only ever sets controlsVisible to true; nothing in this class hides the controls.
     */
    public void onPlayerClicked(View view) {
        controlsVisible.a(true);
    }

    public void onPlayPauseClicked(View view) {
        if (mExoPlayer == null) return;

        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }


    public void setMediaNormal() {

        // 0 is the fit resize mode. This sends no renderer message, so the scaling message from
        // setMediaFull stays in effect.
        mSimpleExoPlayerView.setResizeMode(0);
    }

    /**
     * Requires onStart to have run, since mSimpleExoPlayerView and mExoPlayer are used without
     * checks.
     */
    public  void setMediaFull() {
        mSimpleExoPlayerView.setResizeMode(3);
        mExoPlayer.P();
        // send a scaling mode message to every video renderer
        for (q0 renderer : mExoPlayer.b) {
            if (renderer.v() == 2) {
                o0 message = mExoPlayer.c.G(renderer);
                message.e(4);
                message.d(2);
                message.c();
            }
        }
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

    /**
     * mExoPlayer is not cleared here, so the null checks in play, pause and onPlayPauseClicked
     * still pass after destroy.
     */
    public void destroy() {

        if (mExoPlayer == null) return;
        mExoPlayer.b(false);
        mExoPlayer.N(false);

        // release the player and wait for its internal playback thread
        t0 player = mExoPlayer;
        player.P();
        player.n.a(true);
        z playerImpl = player.c;
        Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(playerImpl)) + " ["
                + "ExoPlayerLib/2.10.6" + "] [" + c0.e + "] [" + b0.b() + "]");
        a0 internalPlayer = playerImpl.f;
        // Blocks the calling thread until internalPlayer.B is set. The while loop checks again
        // after every wake-up, so a spurious or early notify does not end the wait.
        synchronized (internalPlayer) {
            if (!internalPlayer.B) {
                internalPlayer.l.c(7);
                boolean wasInterrupted = false;
                while (!internalPlayer.B) {
                    // An interrupt does not end the wait, because returning early would leave the
                    // internal thread running. The interrupt flag is restored once the loop has
                    // finished.
                    try {
                        internalPlayer.wait();
                    } catch (InterruptedException e) {
                        wasInterrupted = true;
                    }
                }
                if (wasInterrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Runs only after the wait above, so it also clears anything queued on playerImpl.e while
        // the wait lasted.
        playerImpl.e.removeCallbacksAndMessages(null);
        playerImpl.t_2 = playerImpl.H(false, false, 1);
        player.I();
        Surface surface = player.q;
        if (surface != null) {
            // The surface is released only when player.r_2 is set; otherwise the player just drops
            // its reference.
            if (player.r_2) {
                surface.release();
            }
            player.q = null;
        }
        v mediaSource = player.A;
        if (mediaSource != null) {
            mediaSource.f(player.m);
            player.A = null;
        }
        if (player.G) {
            throw null;
        }
        player.l.b(player.m);
        player.B = Collections.emptyList();
    }

    /**
     * An unrecognised type leaves trackType at 0. A non-zero subtype is only allowed with a text
     * track, otherwise IllegalArgumentException is thrown. Every track gets the text/vtt content
     * type.
     */
    public static MediaTrack buildTrack(long trackId, String type, String subType, String contentId, String name, String language) {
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
            if ("captions".equals(type)) {
                trackSubType = MediaTrack.SUBTYPE_CAPTIONS;
            } else if ("subtitle".equals(type)) {
                trackSubType = MediaTrack.SUBTYPE_SUBTITLES;

            }
        }
        if (trackSubType < -1 || trackSubType > 5) {
            throw new IllegalArgumentException("invalid subtype " + trackSubType);
        }
        if (trackSubType != 0 && trackType != MediaTrack.TYPE_TEXT) {
            throw new IllegalArgumentException("subtypes are only valid for text tracks");
        }
        return new MediaTrack(trackId, trackType, contentId, "text/vtt", name, language, trackSubType,
                null, null);
    }


    /**
     * initPlayer must create mExoPlayer before it is attached to the view and prepared. Missing
     * Bundle strings read as null, and a missing isLive reads as false.
     */
    public void onStart(SimpleExoPlayerView mSimpleExoPlayerView, Bundle args) {

        this.mSimpleExoPlayerView = mSimpleExoPlayerView;

        mUrl = args.getString("videoUrl");
        isLive = args.getBoolean("isLive");
        videoType = args.getString("videoType");
        videoTitle = args.getString("videoTitle");
        videoSubTile = args.getString("videoSubTile");
        videoImage = args.getString("videoImage");
        channelId = args.getString("videoId");

        initPlayer();
        mSimpleExoPlayerView.setPlayer(getExoPlayer());
        preparePlayer(0);

        updateCastSessionAndSessionManager();


    }

    public void loadMedia( int position, boolean shouldAutoPlay) {
        updateCastSessionAndSessionManager();

        // Requires mActivity to be a PlayerActivity, since only updateCastSessionAndSessionManager
        // sets mSessionManager.
        if (mCastSession==null) {
            this.mCastSession= this.mSessionManager.c();
        }

        // With a cast session, the local controller is hidden and local playback paused before the
        // remote load. Without one, local playback resumes.
        if ( mCastSession != null) {
            getSimpleExoPlayerView().setUseController(false);
            getExoPlayer().b(false);
            loadRemoteMedia(position, shouldAutoPlay);

        } else {
            getExoPlayer().b(true);


        }
    }

    /**
     * Requires videoImage to be non-null for Uri.parse.
     */
    private MediaInfo getMediaInfo() {

        j.d.a.c.d.j_2 movieMetadata =
                new j.d.a.c.d.j_2(1);
        j.d.a.c.d.j_2.q("com.google.android.gms.cast.metadata.TITLE", 1);
        movieMetadata.g.putString("com.google.android.gms.cast.metadata.TITLE", videoTitle);
        j.d.a.c.d.j_2.q("com.google.android.gms.cast.metadata.SUBTITLE", 1);
        movieMetadata.g.putString("com.google.android.gms.cast.metadata.SUBTITLE", videoSubTile);
        movieMetadata.f.add(new j.d.a.c.f.o.a(Uri.parse(videoImage), 0, 0));
        movieMetadata.f.add(new j.d.a.c.f.o.a(Uri.parse(videoImage), 0, 0));

        MediaInfo mediaInfo = new MediaInfo(mUrl, -1, null, null, -1L, null, null, null, null, null, null, null,
                -1L, null, null);
        if (mUrl == null) {
            throw new IllegalArgumentException("contentID cannot be null");
        }

        // getStramType returns STREAM_TYPE_LIVE (2) or STREAM_TYPE_BUFFERED (1), both inside the
        // accepted range of -1 to 2.
        int streamType = getStramType();
        if (streamType < -1 || streamType > 2) {
            throw new IllegalArgumentException("invalid stream type");
        }
        mediaInfo.v.this$0.g = streamType;
        long streamDuration = getStramType();
        if (streamDuration < 0L && streamDuration != -1L) {
            throw new IllegalArgumentException("Invalid stream duration");
        }
        mediaInfo.v.this$0.j_3 = streamDuration;
        mediaInfo.v.this$0.i_3 = movieMetadata;
        Log.v("URLVIDEO", mUrl);


        return mediaInfo;
    }

    public  int getStramType() {
        // onStart assigns isLive from getBoolean, which never returns null, so unboxing here does
        // not throw.
        if (isLive)
            return MediaInfo.STREAM_TYPE_LIVE;
        else
            return MediaInfo.STREAM_TYPE_BUFFERED;

    }

    private void updateCastSessionAndSessionManager() {
        if ( mActivity instanceof PlayerActivity) {
            this.mCastSession = ((PlayerActivity) mActivity).getCastSession();

            this.mSessionManager = ((PlayerActivity) mActivity).getSessionManager();
        }

    }

    /**
     * Requires mCastSession to be non-null, which loadMedia checks. Each call registers one more
     * status listener on remoteMediaClient.
     */
    private void loadRemoteMedia( int position, boolean autoPlay) {

        final h_2 remoteMediaClient =  mCastSession.f();
        if (remoteMediaClient == null) {
            Log.d("MYAPP", "remoteMediaClient == null");

            return;
        }

        h_2.a progressListener = new h_2.a() {
            @Override
            public void onStatusUpdated() {
                Log.d("MYAPP", "onStatusUpdated");
                if (remoteMediaClient.f()!= null) {
                    if (remoteMediaClient.f().j_3 == 2 ||
                            remoteMediaClient.f().j_3 == 4) {
                        mSimpleExoPlayerView.setUseController(false);
                    } else {
                        mSimpleExoPlayerView.setUseController(true);
                    }

                    if (remoteMediaClient.f().k == 1) {
                        getExoPlayer().h(getExoPlayer().w(), -9223372036854775807L);
                        getExoPlayer().b(false);

                    }
                }


            }
        };

        // The player looper comes from the thread that ran initPlayer. onStart must therefore run
        // on the main thread for calls arriving through onPlayerStateChanged to pass these checks.
        t.n("Must be called from the main thread.");
        remoteMediaClient.h.add(progressListener);

        MediaInfo mediaInfo = getMediaInfo();
        // position is the remote start position; the playback rate is fixed at 1.0.
        i_2 mediaLoadRequestData = new i_2(mediaInfo, null, Boolean.valueOf(autoPlay), position, 1.0,
                null, null, null, null, null, null, 0L);

        t.n("Must be called from the main thread.");

        if (!remoteMediaClient.D()) {
            h_2.x(17, null);
        } else {
            h_2.w(new r(remoteMediaClient,mediaLoadRequestData));
        }
    }
    /**
     * Runs on AsyncTask's shared serial executor. Both callbacks are empty, so the player never
     * sees the result.
     */
    private void sendError (final String error ,final String channelId) {

        Runnable r = new Runnable() {
            @Override
            public void run() {
                q.d_2<m0> call = ApiServiceHolder.INSTANCE.getRetrofitService().sendError(channelId,"Stream",error);
                call.Y(new q.f<m0>() {
                    @Override
                    public void onResponse(q.d_2<m0> call, g0<m0> response) {

                    }

                    @Override
                    public void onFailure(q.d_2<m0> call, Throwable t) {

                    }
                });
            }
        };

        AsyncTask.execute(r);

    }




}
