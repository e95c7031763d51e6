/*
 * Plays a YouTube video full screen. The video URL and channel id come from the launching intent.
 * onCreate starts loading an interstitial ad, then initializes the player view. When that
 * succeeds, the listener turns the URL into a video id with YoutubeUrlParser and cues it, either
 * from the position onSaveInstanceState stored under "current" or from 0. It also links fullscreen
 * changes to landscape or portrait orientation. Player errors go to sendError together with the
 * channel id. A back press shows the interstitial, and addFinished, which this activity passes as
 * the ad listener, closes the screen afterwards.
 */
package com.welbelix.wwnews.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.welbelix.wwnews.R;

import ads.AdFinishListener;
import ads.CommonUtilsKt;
import ads.InterstitialAdManager;
import app.network.ApiServiceHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.PlayerStateChangeListener, AdFinishListener {

    public YouTubePlayerView video_youtube_player;
    public YouTubePlayer youTubePlayer;
    public YouTubePlayer.OnInitializedListener onInitializedListinner;

    public String youtubeUrl;
    public String chanelId;


    public InterstitialAdManager adsController;
    /**
     * Runs the report on AsyncTask's executor and enqueues a Retrofit call with the channel id,
     * the fixed source "YOUTUBE" and the message. Both callbacks are empty, so the result and any
     * failure are dropped.
     */
    private void sendError(final String msg, String id) {
        String channelId = id;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ApiServiceHolder.INSTANCE.getRetrofitService().sendError(channelId, "YOUTUBE", msg)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            }
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });
            }
        });
    }


    @Override
    public void addFinished() {
        // Closing happens here rather than in onBackPressed, so a back press lets the interstitial
        // run before the activity ends.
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

        // adsController is set in onCreate, so after creation a back press shows the "AfterVideo"
        // ad instead of leaving directly.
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
        // The intent must carry extras with "url" and "id". A missing extras bundle makes
        // getString throw a NullPointerException.
        Bundle extras = getIntent().getExtras();
        youtubeUrl = extras.getString("url");
        chanelId = extras.getString("id");


        adsController = new InterstitialAdManager(this);
        adsController.loadAds(this, this);


        video_youtube_player = findViewById(R.id.video_youtube_player);

        // This listener is only called back after initialize at the end of onCreate. youTubePlayer
        // stays null until onInitializationSuccess runs.
        onInitializedListinner = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {


                youTubePlayer = player;

                // Receive the player's state changes in this activity
                youTubePlayer.setPlayerStateChangeListener(YoutubeActivity.this);


                // savedInstanceState is the bundle captured by onCreate. It is non-null when the
                // activity is recreated, and getInt returns 0 if "current" was never stored.
                if (savedInstanceState != null) {
                    // Resume from the saved position

                    String url = youtubeUrl;
                    YoutubeUrlParser youtubeUrlParser = new YoutubeUrlParser();
                    String Vid = youtubeUrlParser.extractVideoIdFromUrl(url);

                    // cueVideo prepares the video at the given millisecond offset without starting
                    // playback.
                    youTubePlayer.cueVideo(Vid, savedInstanceState.getInt("current"));
                } else {
                    // On a fresh start the player goes fullscreen first, and then the video is cued from
                    // position 0.
                    youTubePlayer.setFullscreen(true);

                    String url = youtubeUrl;
                    YoutubeUrlParser youtubeUrlParser = new YoutubeUrlParser();
                    String Vid = youtubeUrlParser.extractVideoIdFromUrl(url);

                    youTubePlayer.cueVideo(Vid, 0);
                }

                // Entering fullscreen requests landscape and leaving it requests portrait, so the
                // player's fullscreen toggle also rotates the screen.
                YouTubePlayer.OnFullscreenListener fullscreenListener = new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean fullscreen) {
                        if (fullscreen) {
                            YoutubeActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            YoutubeActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                };
                youTubePlayer.setOnFullscreenListener(fullscreenListener);

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }
        };


        // Initialization is asynchronous. The result arrives in onInitializedListinner, and a
        // failure is silently ignored.
        video_youtube_player.initialize("YOUR_YOUTUBE_API_KEY", onInitializedListinner);
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {
        // The error reason's string form is sent as the message.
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
        // Before the player is initialized, nothing is saved, so a later restore starts at 0.
        if (youTubePlayer != null) {
            int current;
            current = youTubePlayer.getCurrentTimeMillis();
            outState.putInt("current", current);
        }

    }


    /**
     * Reduces a YouTube link to its video id: it first strips the scheme and host, then tries
     * videoIdRegex patterns in order and returns group 1 of the first that matches.
     */
    public class YoutubeUrlParser {

        public final String youTubeUrlRegEx = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/";

        public final String[] videoIdRegex = {"\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9_\\-]*)"};

        private String youTubeLinkWithoutProtocolAndDomain(String url) {

            Pattern compiledPattern = Pattern.compile(youTubeUrlRegEx);
            Matcher matcher = compiledPattern.matcher(url);

            if (matcher.find()) {
                return url.replace(matcher.group(), "");
            }
            return url;

        }


        public String extractVideoIdFromUrl(String url) {

            String youTubeLinkWithoutProtocolAndDomain = youTubeLinkWithoutProtocolAndDomain(url);

            // "watch?v=abc&t=1" matches the first pattern as "?v=abc", giving "abc". A short
            // "youtu.be/abc", stripped to "abc", fails the first three patterns and is caught by
            // the last. The last pattern also matches an empty run at the start, so leftover text
            // with no leading id characters yields "" rather than null.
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
