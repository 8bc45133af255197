/*
 * Renders the shared video list as rows, each with a title, a YouTube thumbnail and a share
 * button. Row taps and binds of the last row are passed on to VideoAdapterListener. Each thumbnail
 * view is initialized once and tracked in thumbnailMap, so later binds of a recycled view reuse
 * its loader. A single ThumbnailListener handles every thumbnail callback and finds the row's
 * spinner and play icon through tags set during binding.
 */
package com.talrafen.estore.video.model;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.talrafen.estore.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RwVideoAdapter extends RecyclerView.Adapter<RwVideoAdapter.RwViewHolder> {

	private final String key;
	private List<VideoItemDto> videoList;
	private VideoAdapterListener listener;	

	private ThumbnailListener thumbnailListener;
	/**
	 * Loaders keyed by their thumbnail view, in insertion order. A view maps to null while its
	 * thumbnail is initializing and to its loader once initialization succeeds.
	 */
	private Map<YouTubeThumbnailView, YouTubeThumbnailLoader> thumbnailMap;

	/**
	 * Implemented by the hosting fragment: onClick receives a tapped row view, and loadMore is
	 * asked for the next page.
	 */
	public interface VideoAdapterListener{

		public void onClick(View view);

		public void loadMore();
	}
	
	public RwVideoAdapter(String key,
                          List<VideoItemDto> videoList,
                          VideoAdapterListener listener) {
		super();
		this.key = key;
		this.videoList = videoList;
		this.listener = listener;		
		this.thumbnailListener= new ThumbnailListener();
		this.thumbnailMap = new LinkedHashMap<YouTubeThumbnailView, YouTubeThumbnailLoader>();
		
	}

	@Override
	public RwViewHolder onCreateViewHolder(ViewGroup vg, int type) {
		
		View view;
			view = LayoutInflater.from(vg.getContext()).inflate(R.layout.item_video, vg, false);
			// Every row tap goes to the listener, which maps the view back to its position.
			view.setOnClickListener(v -> listener.onClick(v));
			return new RwViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RwViewHolder holder,
			final int position) {

		   final VideoItemDto item=videoList.get(position);
		   // binding the last item requests the next page
		   if(position>videoList.size()-2){
			   listener.loadMore();
		   }
		   
		try {
			
			// One ThumbnailListener serves every row. Each thumbnail view carries its own row's
			// spinner and play icon as tags, which the callbacks use.
			holder.thumbnail.setTag(R.id.progress, holder.progressBar);
			holder.thumbnail.setTag(R.id.play_btn, holder.playBtn);
			// A view missing from the map is marked with null and initialized now. A null entry
			// means initialization is still under way, so nothing is set here; the success
			// callback later reads whatever video id the view's plain tag holds at that point.
			YouTubeThumbnailLoader loader = thumbnailMap.get(holder.thumbnail);
			if (!thumbnailMap.containsKey(holder.thumbnail)) {
				thumbnailMap.put(holder.thumbnail, null);
				holder.thumbnail.initialize(this.key,
						thumbnailListener);
			} else if (loader != null) {
				// A recycled view with a ready loader switches straight to this row's video.
				loader.setVideo(item.getVidId());
			}
			holder.title.setText(item.getTitle());
			// This plain tag is separate from the keyed tags above and carries the video id that
			// the init callback loads.
			holder.thumbnail.setTag(item.getVidId());
			View.OnClickListener shareListener = new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					String title =item.getTitle();
					String vidId=item.getVidId();
					
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					// Shares the title and a YouTube watch link as plain text with any app that
					// accepts it.
					sendIntent.putExtra(Intent.EXTRA_TEXT, title+" : "+"https://www.youtube.com/watch?v="+vidId);
					sendIntent.setType("text/plain");
					view.getContext().startActivity(sendIntent);
					
				}
			};
			holder.shareBtn.setOnClickListener(shareListener);

		} catch (Exception e) {
			// Any exception while binding is only logged, which leaves the row partly filled.
			Log.e("EXCEPTION", "VideoListAdapter::onBindViewHolder");
		}

	}

	@Override
	public int getItemCount() {

		return videoList.size();
	}

	/**
	 * View holder class
	 *
	 */
	public class RwViewHolder extends RecyclerView.ViewHolder  {

		YouTubeThumbnailView thumbnail;
		TextView title;
		ImageButton shareBtn;
		ProgressBar progressBar;
		ImageView playBtn;
		
		public RwViewHolder(View itemView) {
			super(itemView);
			thumbnail = (YouTubeThumbnailView) itemView.findViewById(R.id.video_thumbnail);
			title = (TextView) itemView.findViewById(R.id.video_title);
			shareBtn = (ImageButton) itemView.findViewById(R.id.video_share);
			progressBar= (ProgressBar) itemView.findViewById(R.id.progress);
			playBtn = (ImageView) itemView.findViewById(R.id.play_btn);
		}
		
	}
	
	/**
	 * Shared by all thumbnails. progressBar and playButton hold the row chosen by the last
	 * selectRow call, so each callback selects its own row before touching them.
	 */
	private final class ThumbnailListener implements
						YouTubeThumbnailView.OnInitializedListener, YouTubeThumbnailLoader.OnThumbnailLoadedListener {
		
		ProgressBar progressBar=null;
		ImageView playButton = null;
		public void setProgressBar(ProgressBar p){
			progressBar=p;
		}
		
		public void setPlayButton(ImageView v){
			this.playButton=v;
		}

		private void selectRow(YouTubeThumbnailView view){
			setProgressBar((ProgressBar) view.getTag(R.id.progress));
			setPlayButton((ImageView) view.getTag(R.id.play_btn));
		}

			private void hideProgressBar(){
				
				if(progressBar != null){
					progressBar.setVisibility(View.GONE);
				}
				if(playButton != null){
					playButton.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onInitializationSuccess(YouTubeThumbnailView	thumbnailView,YouTubeThumbnailLoader thumbnailLoader) {
				selectRow(thumbnailView);
				// Storing the loader lets later binds of this view call setVideo directly instead
				// of initializing again.
				thumbnailMap.put(thumbnailView, thumbnailLoader);
				thumbnailLoader.setOnThumbnailLoadedListener(this);
				String tag = (String) thumbnailView.getTag();
				thumbnailLoader.setVideo(tag);
				
				hideProgressBar();

				Log.d("vid_", "init success");

			}

			@Override
			public void onInitializationFailure(YouTubeThumbnailView	thumbnailView,
												YouTubeInitializationResult	pYouTubeInitializationResult) {
				// Removing the entry makes the next bind of this view try initialization again.
				thumbnailMap.remove(thumbnailView);
				selectRow(thumbnailView);
				thumbnailView.setImageResource(R.drawable.warning);
				hideProgressBar();
				Log.d("vid_", "init failure: " + pYouTubeInitializationResult.name());
			}
			@Override
			public void onThumbnailLoaded(YouTubeThumbnailView arg0, String arg1) {
				// A loaded thumbnail and a load error both end with the spinner hidden and the
				// play icon shown.
				selectRow(arg0);
				hideProgressBar();
				Log.d("vid_", "thumb loaded");
				
			}
			@Override
			public void onThumbnailError(YouTubeThumbnailView arg0,
					YouTubeThumbnailLoader.ErrorReason arg1) {
				selectRow(arg0);
				hideProgressBar();
				Log.d("vid_", "thumb err");
				
			}
	}
	
}
