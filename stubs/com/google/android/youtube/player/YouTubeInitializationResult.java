// Stand-in for the YouTube Android Player API (not served by any registry): no player service is on the device.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
