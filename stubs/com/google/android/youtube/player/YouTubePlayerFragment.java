// Stand-in for the YouTube Android Player API (not served by any registry): an empty fragment; no video plays, so
// initialize reports that the player service is missing, the failure the app handles.
package com.google.android.youtube.player;

import android.app.Fragment;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
