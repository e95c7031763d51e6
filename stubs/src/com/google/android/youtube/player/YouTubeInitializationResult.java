// A stand-in for the YouTube Android Player API's YouTubeInitializationResult, which is not served.
package com.google.android.youtube.player;

/**
 * Has only two of the real enum's values.
 */
public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
