/*
 * Shows a camera's videos, using the camera id, name and icon from arguments built by args().
 * VideosService.getVideos fills VideosAdapter on first load, on swipe-to-refresh and on results
 * with request code 5 or 6. Broadcasts trigger the actions: ACTION_SHOOT requests a new recording,
 * a start broadcast opens VideoActivity, and a delete broadcast removes the video on the server
 * and then from the adapter. The start and delete receivers are live only between onResume and
 * onPause. Back and up navigation both pop this screen with RESULT_OK.
 */
package com.dordatec.gulfstream.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.navigation.NavViewKt;
import com.ironwaterstudiolegacy.server.Request;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.VideosAdapter;
import com.dordatec.gulfstream.decorations.MarginDecoration;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.models.videos.Camera;
import com.dordatec.gulfstream.models.videos.Video;
import com.dordatec.gulfstream.models.videos.VideosData;
import com.dordatec.gulfstream.screens.IBackPressed;
import com.dordatec.gulfstream.screens.media.VideoActivity;
import com.dordatec.gulfstream.screens.utils.MessageActivity;
import com.dordatec.gulfstream.serverlegacy.VideosService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.ContextUtils;

import java.util.ArrayList;

public class VideosFragment extends ToolbarFragment implements SwipeRefreshLayout.OnRefreshListener, IBackPressed {

	private SwipeRefreshLayout srlVideos;
	private RecyclerView rvVideos;

	private VideosAdapter adapter;

	/**
	 * Action that makes shootReceiver request a recording for this camera; it is registered in
	 * onActivityCreated.
	 */
	public static final String ACTION_SHOOT = "com.dordatec.gulfstream.fragments.CamerasFragment.ACTION_SHOOT";

	public VideosFragment() {
		super(R.layout.fragment_videos);
	}

	@Override
	public void onRefresh() {
		VideosService.getVideos(getCameraId(), getVideosCallListener);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The parent inflates fragment_videos and finds the toolbar; the list views come from that
		// same view.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		srlVideos = (SwipeRefreshLayout) view.findViewById(R.id.srl_videos);
		rvVideos = (RecyclerView) view.findViewById(R.id.rv_videos);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle(ObjectManager.getInstance().getName());

		srlVideos.setOnRefreshListener(this);

		// The adapter starts empty; getVideosCallListener fills it.
		adapter = new VideosAdapter(getContext(), new ArrayList<>());
		rvVideos.setAdapter(adapter);
		rvVideos.addItemDecoration(new MarginDecoration(getContext(), 8));


		// All three listeners are registered before the first getVideos call.
		deleteCallListener.register();
		getVideosCallListener.register();
		shootCallListener.register();

		VideosService.getVideos(getCameraId(), getVideosCallListener);

		ContextUtils.registerReceiver(this, shootReceiver, ACTION_SHOOT);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (getActivity() != null) {
			// Registered with RECEIVER_NOT_EXPORTED, so only broadcasts from this app arrive. The
			// pair is unregistered in onPause, which keeps registrations balanced across resume
			// and pause.
			ContextCompat.registerReceiver(getActivity(), deleteReceiver,
					new IntentFilter("com.dordatec.gulfstream.ACTION_DELETE_VIDEO"), ContextCompat.RECEIVER_NOT_EXPORTED);
			ContextCompat.registerReceiver(getActivity(), startReceiver,
					new IntentFilter("com.dordatec.gulfstream.ACTION_START_VIDEO"), ContextCompat.RECEIVER_NOT_EXPORTED);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (getActivity() != null) {
			getActivity().unregisterReceiver(startReceiver);
			getActivity().unregisterReceiver(deleteReceiver);
		}
	}

	@Override
	public boolean onBackPressed() {
        // Always consumes back and pops this screen with RESULT_OK, just as the up button does.
        NavViewKt.findNavView(this).popWithResult(Activity.RESULT_OK);
		return true;
	}

	@Override
	protected void onNavigationClick() {
        NavViewKt.findNavView(this).popWithResult(Activity.RESULT_OK);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for request codes 5 and 6 reload the list; other codes are left to super.
		if (requestCode == 5 || requestCode == 6) {
			VideosService.getVideos(getCameraId(), getVideosCallListener);
		}
	}

	private BroadcastReceiver startReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Expects a Serializable "video" extra and opens the player with this camera's name
			// and the video's summary and id.
			Video video = (Video) intent.getSerializableExtra("video");
			VideoActivity.show(getContext(), getName(), video.getSummary(getContext()), video.getId());
		}
	};

	private BroadcastReceiver shootReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The shoot request targets the currently selected panel and this camera.
			VideosService.shoot(
					Settings.INSTANCE.getSelectedPanelId(),
					getCameraId(),
					shootCallListener);
		}
	};

	private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra gives -1. The id is passed twice, and the success handler reads it
			// back from request.getTag() as an int.
			int videoId = intent.getIntExtra("videoId", -1);
			if (getActivity() != null) {
				VideosService.delete(videoId, videoId, deleteCallListener);
			}
		}
	};

	private AppCallListener shootCallListener = new AppCallListener(this) {
		@Override
		protected void onSuccess(ApiResult result) {
			super.onSuccess(result);
			// Assumes the context is an Activity and tells the user the request was sent.
			MessageActivity.show((Activity) getContext(), R.string.request_sent, R.string.you_will_receive_notification);
		}
	};

	private AppCallListener deleteCallListener = new AppCallListener(this) {
		@Override
		public void onSuccess(Request request, ApiResult result) {
			super.onSuccess(request, result);
			// The tag cast to int gives the deleted video's id, so only that row is removed from
			// the adapter.
			int videoId = (int) request.getTag();
			if (adapter != null) {
				adapter.removeById(videoId);
			}
            // Sets an empty result bundle through the navigation view after a deletion.
            NavViewKt.setResult(VideosFragment.this, new Bundle());
		}
	};

	private AppCallListener getVideosCallListener = new AppCallListener(this, false) {
		@Override
		protected void onStart() {
			super.onStart();
			// The refresh spinner shows for the whole load and stops on success or error.
			srlVideos.setRefreshing(true);
		}

		@Override
		protected void onSuccess(ApiResult result) {
			super.onSuccess(result);
			srlVideos.setRefreshing(false);

			VideosData data = result.getData(VideosData.class);
			adapter.animateTo(data.getVideos());

			// A camera header is added only when the actual panel supports VIDEO_SHOOTING;
			// otherwise the header is set to null.
			Camera header = ObjectManager.getActualPanel().support(OperationType.VIDEO_SHOOTING)
					? Camera.Companion.create(getCameraId(), getName(), getIcon())
					: null;

			adapter.setHeader(header);
		}

		@Override
		protected void onError(ApiResult result) {
			super.onError(result);
			srlVideos.setRefreshing(false);
		}
	};

	/**
	 * The getters require arguments built by args(); with no arguments getArguments() returns null
	 * and these calls throw.
	 */
	public int getCameraId() {
		return getArguments().getInt(ARG_CAMERA_ID);
	}

	public String getName() {
		return getArguments().getString(ARG_NAME);
	}

	public Icon getIcon() {
		return (Icon) getArguments().getSerializable(ARG_ICON);
	}

	private final static String ARG_CAMERA_ID = "cameraId";
	private final static String ARG_NAME = "name";
	private final static String ARG_ICON = "icon";

	/**
	 * Copies the camera's id, name and icon into the bundle keys the getters read.
	 */
	public static Bundle args(Camera camera) {
		return args(camera.getId(), camera.getName(), camera.getIcon());
	}

	public static Bundle args(int cameraId, String name, Icon icon) {
		Bundle args = new Bundle();
		args.putInt(ARG_CAMERA_ID, cameraId);
		args.putString(ARG_NAME, name);
		args.putSerializable(ARG_ICON, icon);
		return args;
	}
}
