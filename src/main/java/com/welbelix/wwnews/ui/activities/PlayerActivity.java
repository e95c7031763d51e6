/*
 * Adds the player fragment once and keeps a reference to it for rotation changes, which the
 * activity handles itself. The cast state lives in castSession. onResume reads the current session
 * and adds a listener, onPause removes it, and while the activity is resumed the listener keeps
 * the field current. getCastSession and getSessionManager expose that state and need onCreate to
 * have set castContext.
 */
package com.welbelix.wwnews.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.welbelix.wwnews.R;

import org.greenrobot.eventbus.EventBus;

import app.player.CustomPlayerFragment;
import app.session.SessionEvent;

/**
 * Plays one live stream in a CustomPlayerFragment. Extras: "url", "id", "title", "image". The
 * stream type comes from the url. A cast session that starts while the screen is in front is
 * announced with a SessionEvent on the default event bus.
 */
public class PlayerActivity extends AppCompatActivity {
    private CustomPlayerFragment fragment;
    private CastContext castContext;
    private CastSession castSession;
    private final SessionManagerListener<CastSession> sessionManagerListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            // Only a newly started session posts an event; a resumed one updates the field
            // silently.
            castSession = session;
            EventBus.getDefault().post(new SessionEvent());
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            castSession = session;
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // From here on, getCastSession returns null until a session starts or resumes.
            castSession = null;
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        castContext = CastContext.getSharedInstance(this);

        // On recreation the fragment manager restores the fragment, so a new one would be a
        // duplicate.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String url = intent.getStringExtra("url");
            // Worked case: a url containing ".m3u8" anywhere, query string included, gives "m3u8",
            // and one with ".mpd" gives "dash". A null url or any other gives "mp4". ".m3u8" is
            // checked first.
            String type = "mp4";
            if (url != null && url.contains(".m3u8")) {
                type = "m3u8";
            } else if (url != null && url.contains(".mpd")) {
                type = "dash";
            }
            fragment = CustomPlayerFragment.newInstance(url, true, type, intent.getStringExtra("title"),
                    "", intent.getStringExtra("image"), intent.getStringExtra("id"), "live");
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            fragment = (CustomPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onResume() {
        // Reading the current session covers one that started while the activity was paused.
        // Adding the listener first leaves no gap in which a change is missed.
        getSessionManager().addSessionManagerListener(sessionManagerListener, CastSession.class);
        castSession = getSessionManager().getCurrentCastSession();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed here, so the listener only runs while the activity is in front.
        getSessionManager().removeSessionManagerListener(sessionManagerListener, CastSession.class);
    }

    /**
     * The manifest keeps this activity across rotation: landscape fills the screen, portrait fits.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Other orientations, such as undefined, leave the player as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragment.setFull();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fragment.setNormal();
        }
    }

    public CastSession getCastSession() {
        // Null when no session is connected or after it ends.
        return castSession;
    }

    public SessionManager getSessionManager() {
        return castContext.getSessionManager();
    }
}
