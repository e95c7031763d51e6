// A stand-in for the YouTube Android Player API's player, which is not served: it plays nothing and
// records what it is asked (cued video, position, listeners, fullscreen), for the app and its tests.
package com.google.android.youtube.player;

public class RecordingYouTubePlayer implements YouTubePlayer {

    public String videoId;
    /** Cueing sets it; a test may move it on as if the video had played. */
    public int currentTimeMillis;
    public boolean fullscreen;
    public PlayerStateChangeListener stateListener;
    public OnFullscreenListener fullscreenListener;

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    /** Like the real player, tells the fullscreen listener (the one set by then) later, on the main thread. */
    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        });
    }

    @Override
    public void cueVideo(String videoId, int timeMillis) {
        this.videoId = videoId;
        currentTimeMillis = timeMillis;
    }

    @Override
    public int getCurrentTimeMillis() {
        return currentTimeMillis;
    }
}
