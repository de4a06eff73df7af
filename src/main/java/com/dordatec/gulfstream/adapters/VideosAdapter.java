package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironwaterstudiolegacy.adapters.HeaderArrayAdapter;
import com.ironwaterstudiolegacy.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.VideosFragment;
import com.dordatec.gulfstream.models.videos.Camera;
import com.dordatec.gulfstream.models.videos.Video;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one photo-sensor camera, newest first, under an optional header with the camera
 * and its "take a shot" button. A tap on a video, its deletion and a shot are sent as broadcasts
 * that VideosFragment receives.
 */
public class VideosAdapter extends HeaderArrayAdapter {

    public VideosAdapter(Context context, List<Object> items) {
        super(context, items);
    }

    /**
     * Replaces the videos with the new list; the header stays.
     */
    public void animateTo(List<Video> videos) {
        getItems().clear();
        if (videos != null) getItems().addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Removes the video with this id, if shown.
     */
    public void removeById(int videoId) {
        for (int i = 0; i < getItems().size(); i++) {
            Object item = getItems().get(i);
            if (item instanceof Video && ((Video) item).getId() == videoId) {
                getItems().remove(i);
                notifyItemRemoved(toAdapterPosition(i));
                return;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_videos_header, parent, false));
        }
        return new VideoHolder(inflater.inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind((Camera) getHeader());
        } else {
            ((VideoHolder) holder).bind((Video) getItem(toItemsPosition(position)));
        }
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        private final ImageViewEx ivIcon;
        private final TextView tvName;

        HeaderHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            // The fragment asks the panel for a new video of its camera.
            itemView.findViewById(R.id.btn_shoot).setOnClickListener(v ->
                    LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(new Intent(VideosFragment.ACTION_SHOOT)));
        }

        void bind(Camera camera) {
            tvName.setText(camera.getLabel());
            GulfStreamUtils.setImage(ivIcon, camera.getIcon());
        }
    }

    private static class VideoHolder extends RecyclerView.ViewHolder {
        private final ImageViewEx ivPreview;
        private final TextView tvSummary;
        private Video video;

        VideoHolder(View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.iv_preview);
            tvSummary = itemView.findViewById(R.id.tv_summary);
            itemView.setOnClickListener(v -> send(v.getContext(),
                    new Intent(UiConstants.ACTION_START_VIDEO).putExtra("video", video)));
            itemView.findViewById(R.id.btn_delete).setOnClickListener(v -> confirmDelete(v.getContext()));
        }

        void bind(Video video) {
            this.video = video;
            tvSummary.setText(video.getSummary(itemView.getContext()));
            GulfStreamUtils.setImage(ivPreview, video.getPreview());
        }

        private void confirmDelete(Context context) {
            final int videoId = video.getId();
            new AlertDialog.Builder(context)
                    .setMessage(R.string.delete_video_confirm)
                    .setPositiveButton(R.string.delete, (dialog, which) ->
                            send(context, new Intent(UiConstants.ACTION_DELETE_VIDEO).putExtra("videoId", videoId)))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        /**
         * The fragment's receivers are registered on its activity, not exported: the broadcast is
         * kept inside the app.
         */
        private static void send(Context context, Intent intent) {
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        }
    }
}
