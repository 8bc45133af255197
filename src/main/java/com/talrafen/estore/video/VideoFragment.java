/*
 * Shows a scrolling list of YouTube videos fetched page by page from the store's backend, and
 * opens a tapped video in YoutubeActivity. onCreate builds the Retrofit VideosApi and requests the
 * first page. Later pages are requested by the adapter through loadMore and by the scroll
 * listener. Each reply arrives in success, which appends to videoItems (the same list the adapter
 * renders), or in failure, which moves the offset back.
 */
package com.talrafen.estore.video;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.video.model.RwVideoAdapter;
import com.talrafen.estore.video.model.VideoItemDto;
import com.talrafen.estore.video.model.VideosPostJson;
import com.talrafen.estore.video.model.rest.VideoItemResponse;
import com.talrafen.estore.video.model.rest.VideosApi;

import java.util.LinkedList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoFragment extends Fragment
										implements RwVideoAdapter.VideoAdapterListener,Callback<VideoItemResponse>{

	private RwVideoAdapter rwAdapter;
	private RecyclerView rwVideoList;
	private List<VideoItemDto> videoItems;
	private LinearLayoutManager layoutManager;

	private VideosApi videosApi;
	/**
	 * Start index of the next page to request; it grows by quantity when a request goes out and
	 * shrinks again in failure.
	 */
	private int offset;
	/**
	 * API key given both to the adapter for thumbnails and to YoutubeActivity as the "key" extra.
	 */
	private static final String YT_KEY ="YOUR_YOUTUBE_API_KEY";
	private int mVisibleItemCount ;
	private int mTotalItemCount;
	private int mFirstVisibleItem ;
	private boolean isLoading = true;
	private int mPreviousTotal = 0;
	/**
	 * Rows that may remain below the first fully visible one before the scroll listener asks for
	 * more.
	 */
	private int mVisibleThreshold = 5;
	private int quantity= 10;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		videosApi = new RestAdapter.Builder()
											.setLogLevel(RestAdapter.LogLevel.NONE)
											.setEndpoint(getString(R.string.mobile_url))
											.build()
											.create(VideosApi.class);
		// First page: offset is 0 here, so this asks for items 0 to 9 and then moves offset to 10.
		getItems(quantity, offset);
		offset+=quantity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When offline the fragment has no view, and the main activity shows its connection error
		// screen instead.
		if(!CheckInternetConnection.isOnline()){
				getMainActivity().showInternetConnectionErrorFragment();
				return null;
		}
		View view = inflater.inflate(
				R.layout.fragment_video, null);

		layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
		// The adapter holds this same list; success() appends to it and then notifies the adapter.
		// A view made again, on return from the back stack, shows the items already loaded.
		if (videoItems == null) videoItems=new LinkedList<VideoItemDto>();
		rwAdapter=new RwVideoAdapter(YT_KEY,videoItems, this);

		rwVideoList = (RecyclerView)view.findViewById(R.id.rw_video_page);
		rwVideoList.setAdapter(rwAdapter);
		rwVideoList.setItemAnimator(new DefaultItemAnimator());
		rwVideoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

		rwVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				mVisibleItemCount = layoutManager.getChildCount();
				mTotalItemCount = layoutManager.getItemCount();
				mFirstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();

				if (isLoading) {
					if (mTotalItemCount < mPreviousTotal) {
						isLoading = false;
						mPreviousTotal = mTotalItemCount;
					}
				}

				// Example: with 20 items, 5 children and first visible 12, 15 <= 17 holds, so 10
				// items are requested from index 20. The start index here is the adapter's count,
				// and the offset field is left unchanged.
				if (!isLoading && (mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem + mVisibleThreshold)) {
					// End has been reached..
					getItems(10, rwAdapter.getItemCount());
					isLoading = true;
				}


			}
		});

		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		getMainActivity().setActionBarTitleByModuleName("videos");
	}
	/**
	 * Called by the adapter for a tap on any row view; the view's adapter position picks the item
	 * whose video id is opened.
	 */
	@Override
	public void onClick(View view) {

		int position=rwVideoList.getChildAdapterPosition(view);
		String key = videoItems.get(position).getVidId();

		openVideo(key);
	}

	/* (non-Javadoc)
	 * @see com.talrafen.estore.video.model.RwVideoAdapter.VideoAdapterListener#loadMore()
	 */
	@Override
	public void loadMore() {
		// Runs when the adapter binds the last row. With offset 10 this asks for items 10 to 19
		// and sets offset to 20 before any reply comes back.
		getItems(quantity, offset);
		offset+=quantity;
	}

	private void openVideo(String key){
		Log.d("video", "open video");
		// YoutubeActivity reads the API key from "key" and the video id from "vidId".
		Intent i= new Intent(getActivity(),YoutubeActivity.class);
		i.putExtra("key", YT_KEY);
		i.putExtra("vidId", key);
		startActivity(i);
	}

    private void getItems(int quantity,int offset){
        // The body carries count, offset and platform "android"; the reply is delivered to this
        // fragment's success or failure.
        videosApi.getItems(getString(R.string.app_id), new VideosPostJson(quantity,offset,"android"), this);
    }
	@Override
	public void success(VideoItemResponse arg0, Response arg1) {
		// An empty page adds nothing and only shows the nothing-to-show toast; items already
		// loaded stay in the list.
		if (arg0.getData().size() > 0) {
			videoItems.addAll(arg0.getData());
			rwAdapter.notifyDataSetChanged();
		} else {
			getMainActivity().showOnNothingToShowToast();
		}

	}
	@Override
	public void failure(RetrofitError arg0) {
		// The offset goes back, so the next loadMore asks for this page again. A fragment already
		// left shows nothing.
		offset-=quantity;
		if (getActivity() == null) return;
		Toast.makeText(
				getActivity().getBaseContext(),
				getResources().getText(R.string.video_error),
				Toast.LENGTH_LONG).show();
	}
	
	private MainActivity getMainActivity(){
		return EstoreApplication.getMainActivity();
	}
}
