/*
 * Plays one YouTube video, taking the API key from the "key" extra and the video id from "vidId".
 * onCreate starts player initialization, and onInitializationSuccess cues and plays the video.
 * onInitializationFailure shows an error, closes this screen and opens MainActivity.
 */
package com.talrafen.estore.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.talrafen.estore.R;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.utils.FragmentFactory;

public class YoutubeActivity extends AppCompatActivity
												implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener{

	YouTubePlayerFragment youTubePlayerFragment;
	private String mVidId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout holds main_fragment_container for the connection error screen. When offline,
		// the player is never initialized and mVidId stays null.
		setContentView(R.layout.activity_youtube);
		if (!CheckInternetConnection.isOnline()) {
			showOnErrorFragment();
		} else {

			youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager()
					.findFragmentById(R.id.youtube_view);
			String apiKey = getIntent().getStringExtra("key");
			// Without a key the player is never initialized, so neither initialization callback
			// runs.
			if (apiKey != null) {
				youTubePlayerFragment.initialize(apiKey, this);
			}
			mVidId =	getIntent().getStringExtra("vidId");

		}
	}
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider arg0, YouTubePlayer youtubePlayer,
			boolean b) {
		youtubePlayer.addFullscreenControlFlag(4);
		youtubePlayer.setShowFullscreenButton(false);
		
		// When the player has restored its own state after recreation, cueing again is skipped.
		if (!b) {
			youtubePlayer.cueVideo(mVidId);
			youtubePlayer.play();
		}
	}
	@Override
	public void onInitializationFailure(YouTubePlayer.Provider arg0,YouTubeInitializationResult arg1) {
		Toast.makeText(this, getResources().getText(R.string.video_error),Toast.LENGTH_SHORT).show();
		// Finishing first means that going back from MainActivity does not return to the failed
		// player.
		this.finish();
		startActivity(new Intent(this, MainActivity.class));

	}
	@Override
	public void onFullscreen(boolean b) {
		
		// Entering and leaving fullscreen both set the player view to fill its parent; the flag is
		// not read.
		ViewGroup.LayoutParams p =youTubePlayerFragment.getView().getLayoutParams();		
		p.height=ViewGroup.LayoutParams.MATCH_PARENT;
		p.width=ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	private void showOnErrorFragment() {
		FragmentFactory.showInternetConnectionErrorFragment(this);
	}

}
