// Stand-in for the YouTube Android Player API (not served by any registry): the player's types; no player exists.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    void addFullscreenControlFlag(int flag);

    void setShowFullscreenButton(boolean show);

    void cueVideo(String videoId);

    void play();
}
