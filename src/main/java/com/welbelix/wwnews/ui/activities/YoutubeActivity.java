package com.welbelix.wwnews.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubePlayerView;
import com.welbelix.wwnews.R;

import ads.AdFinishListener;
import ads.CommonUtilsKt;
import ads.InterstitialAdManager;
import app.network.ApiServiceHolder;

import j.d.a.c.j.h.u9;
import j.d.a.f.a.b;
import j.d.a.f.a.d_2;
import j.d.a.f.a.g.l_2;
import j.d.a.f.a.g.n_2;
import j.d.a.f.a.g.o_2;
import j.d.a.f.a.g.p_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import n.m0;

import q.f;
import q.g0;

/**
 * Plays the video given by the "url" extra. Back is routed through an interstitial ad, and player
 * errors are reported with the "id" extra.
 */
public class YoutubeActivity extends b implements j.d.a.f.a.d_2.d_3, AdFinishListener {

    public YouTubePlayerView video_youtube_player;
    public j.d.a.f.a.d_2 youTubePlayer;
    public d_2.c onInitializedListinner;

    public String youtubeUrl;
    public String chanelId;


    public InterstitialAdManager adsController;
    /**
     * Sends the report from a background thread and never reads the outcome; both the response and
     * the failure are ignored.
     */
    private void sendError(final String msg, String id) {
        String channelId = id;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ApiServiceHolder.INSTANCE.getRetrofitService().sendError(channelId, "YOUTUBE", msg)
                        .Y(new f<m0>() {
                            @Override
                            public void onResponse(q.d_2<m0> call, g0<m0> response) {

                            }
                            @Override
                            public void onFailure(q.d_2<m0> call, Throwable t) {

                            }
                        });
            }
        });
    }


    /**
     * Back with ads finishes the activity here, once the ad flow ends, and not through
     * super.onBackPressed.
     */
    @Override
    public void addFinished() {
        finish();
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onBackPressed() {

        if (adsController != null) {
            adsController.showInterstitialAd(this, "AfterVideo", this);
        } else super.onBackPressed();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtilsKt.restrictScreenShots(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_youtube);
        // The launching intent must carry extras, because getExtras() returns null without them
        // and the next line would throw.
        Bundle extras = getIntent().getExtras();
        youtubeUrl = extras.getString("url");
        chanelId = extras.getString("id");


        adsController = new InterstitialAdManager(this);
        adsController.loadAds(this, this);


        video_youtube_player = findViewById(R.id.video_youtube_player);

        onInitializedListinner = new j.d.a.f.a.d_2.c() {
            @Override
            public void onInitializationSuccess(d_2.e_2 provider, j.d.a.f.a.d_2 player, boolean wasRestored) {


                youTubePlayer = player;

                // Receive the player's state changes in this activity
                p_2 playerImpl = (p_2) youTubePlayer;
                try {
                    // Registers this activity for player state and error callbacks. Each
                    // RemoteException in this listener is rethrown wrapped in l_2, because the
                    // overridden callback declares no checked exceptions.
                    playerImpl.b.f0(new o_2(playerImpl, YoutubeActivity.this));
                } catch (RemoteException e) {
                    throw new l_2(e);
                }


                // On recreation the video resumes at the position that onSaveInstanceState stored
                // under "current". Bundle.getInt gives 0 when that key is missing.
                if (savedInstanceState != null) {
                    // Resume from the saved position

                    String url = youtubeUrl;
                    YoutubeUrlParser youtubeUrlParser = new YoutubeUrlParser();
                    String Vid = youtubeUrlParser.extractVideoIdFromUrl(url);

                    try {
                        ((p_2) youTubePlayer).b.P0(Vid, savedInstanceState.getInt("current"));
                    } catch (RemoteException e) {
                        throw new l_2(e);
                    }
                } else {
                    // On a fresh start w0(true) is called first, and then the video is cued from
                    // position 0.
                    try {
                        ((p_2) youTubePlayer).b.w0(true);
                    } catch (RemoteException e) {
                        throw new l_2(e);
                    }

                    String url = youtubeUrl;
                    YoutubeUrlParser youtubeUrlParser = new YoutubeUrlParser();
                    String Vid = youtubeUrlParser.extractVideoIdFromUrl(url);

                    try {
                        ((p_2) youTubePlayer).b.P0(Vid, 0);
                    } catch (RemoteException e) {
                        throw new l_2(e);
                    }
                }

                // Entering fullscreen forces landscape and leaving it forces portrait.
                d_2.b fullscreenListener = new d_2.b() {
                    @Override
                    public void onFullscreen(boolean fullscreen) {
                        if (fullscreen) {
                            YoutubeActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            YoutubeActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                };
                p_2 fullscreenPlayer = (p_2) youTubePlayer;
                try {
                    fullscreenPlayer.b.v2(new n_2(fullscreenPlayer, fullscreenListener));
                } catch (RemoteException e) {
                    throw new l_2(e);
                }

            }

            @Override
            public void onInitializationFailure(d_2.e_2 provider, j.d.a.f.a.c result) {
            }
        };


        u9.e("YOUR_YOUTUBE_API_KEY", "Developer key cannot be null or empty");
        video_youtube_player.h.b(video_youtube_player, "YOUR_YOUTUBE_API_KEY", onInitializedListinner);
    }

    @Override
    public void onError(d_2.a reason) {
        sendError(reason.toString(), chanelId);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


    }

    @Override
    public void onAdStarted() {

return;}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // youTubePlayer stays null until initialization succeeds, so nothing is saved before then
        // and a restore starts at 0.
        if (youTubePlayer != null) {
            int current;
            try {
                current = ((p_2) youTubePlayer).b.c2();
            } catch (RemoteException e) {
                throw new l_2(e);
            }
            outState.putInt("current", current);
        }

    }


    public class YoutubeUrlParser {

        public final String youTubeUrlRegEx = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/";

        public final String[] videoIdRegex = {"\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9\\-]*)"};

        private String youTubeLinkWithoutProtocolAndDomain(String url) {

            Pattern compiledPattern = Pattern.compile(youTubeUrlRegEx);
            Matcher matcher = compiledPattern.matcher(url);

            if (matcher.find()) {
                // String.replace removes every occurrence of the matched prefix text in the url,
                // not only the leading one.
                return url.replace(matcher.group(), "");
            }
            return url;

        }


        public String extractVideoIdFromUrl(String url) {

            String youTubeLinkWithoutProtocolAndDomain = youTubeLinkWithoutProtocolAndDomain(url);

            for (String regex : videoIdRegex) {
                Pattern compiledPattern = Pattern.compile(regex);
                Matcher matcher = compiledPattern.matcher(youTubeLinkWithoutProtocolAndDomain);
                if (matcher.find()) {
                    return matcher.group(1);
                }
            }

            return null;

        }


    }
}
