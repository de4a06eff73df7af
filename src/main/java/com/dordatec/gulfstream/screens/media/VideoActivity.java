/*
 * Plays a video delivered as a list of frames, with play, step and slider controls. Frames from
 * VideosService go into a static cache shared across instances, so a recreated activity rebuilds
 * the player from it plus the saved index and play state instead of refetching; going back clears
 * it. The slider and player update each other, and the fromUser flag keeps slider updates from
 * echoing back. In landscape the window is fullscreen, and a tap on the foreground view fades the
 * bars in or out, with a timer hiding them 2 seconds after the last interaction during playback.
 */
package com.dordatec.gulfstream.screens.media;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.google.android.material.slider.Slider;
import com.ironwaterstudiolegacy.controls.ImageViewEx;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.VideoPlayer;
import com.dordatec.gulfstream.models.videos.Frame;
import com.dordatec.gulfstream.models.videos.FramesData;
import com.dordatec.gulfstream.screens.LoginActivity;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.serverlegacy.VideosService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.ArrayList;

public class VideoActivity extends ProtectedActivity implements View.OnClickListener, ValueAnimator.AnimatorUpdateListener
{
    /**
     * It is static, so it outlives the activity across recreation. onBackPressed clears it, and
     * each successful video response replaces its contents.
     */
    private static final ArrayList<Frame> frameCache = new ArrayList<>();

    private VideoPlayer   videoPlayer;
    private ImageViewEx   btnPlay;
    private ImageViewEx   btnBack;
    private ImageViewEx   btnNext;
    private Slider        sbFrames;
    private View          btnForeground;
    private MenuItem      itemShare;

    private int progressHeight = -1;

    /**
     * One animator is reused for every fade, and onClick retargets it from the current alpha.
     */
    private ValueAnimator animator = ValueAnimator.ofFloat();
    private boolean barsVisible = true;

    private String getExtraTitle()      { return getIntent().getStringExtra("title");       }
    private String getExtraSubtitle()   { return getIntent().getStringExtra("subtitle");    }
    private int    getVideoId()         { return getIntent().getIntExtra("videoId", -1);    }

    public static void show(Context context, String title, String subtitle, int videoId)
    {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("title",     title);
        intent.putExtra("subtitle",  subtitle);
        intent.putExtra("videoId",   videoId);
        // With CLEAR_TOP, an instance already in the task has the screens above it closed instead
        // of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    public VideoActivity()
    {
        super(R.layout.activity_video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Applied in landscape only, before super.onCreate and the rest of the screen's setup.
        if (getResources().getBoolean(R.bool.is_land))
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);

        animator.setDuration(200);
        animator.addUpdateListener(this);
        animator.setInterpolator(new LinearInterpolator());

        setTitle(getExtraTitle());
        setSubTitle(getExtraSubtitle());

        // In landscape the subtitle is merged into the title line, e.g. "Title" and "Sub" become
        // "Title Sub", and the subtitle line is emptied.
        if (getResources().getBoolean(R.bool.is_land))
        {
            getToolbar().setTitle(
                    new SpannableStringBuilder()
                        .append(getToolbar().getTitle())
                        .append(" ")
                        .append(getToolbar().getSubtitle()));

            getToolbar().setSubtitle("");
        }

        videoPlayer = (VideoPlayer) findViewById(R.id.video_player);
        btnPlay = (ImageViewEx) findViewById(R.id.btn_play);
        btnBack = (ImageViewEx) findViewById(R.id.btn_back);
        btnNext = (ImageViewEx) findViewById(R.id.btn_next);
        sbFrames = (Slider) findViewById(R.id.sb_frames);

        // The foreground view is looked up only in landscape, so btnForeground stays null in
        // portrait and is null-checked where it is used.
        if (getResources().getBoolean(R.bool.is_land))
        {
            btnForeground = findViewById(R.id.btn_foreground);
            btnForeground.setOnClickListener(this);
        }

        if (getResources().getBoolean(R.bool.is_land))
        {
            getToolbar().setNavigationIcon(null);
        }

        videoPlayer.setOnFrameChangedListener(frameChangedListener);
        videoPlayer.setOnPlayChangedListener(playChangedListener);
        sbFrames.addOnChangeListener(seekBarChangeListener);
        // The slider stays disabled until frames arrive; initFromCache enables it.
        sbFrames.setEnabled(false);

        btnPlay.setOnClickListener(controlsClickListener);
        btnBack.setOnClickListener(controlsClickListener);
        btnNext.setOnClickListener(controlsClickListener);

        updatePlayButton();

        // A fresh start requests frames sized to the screen width. On recreation the static cache
        // is reused. If that cache is empty, frames are requested again.
        if (savedInstanceState == null || frameCache.isEmpty())
        {
            VideosService.getVideo(getVideoId(), getResources().getDisplayMetrics().widthPixels, getVideoCallListener);
        }
        else
        {
            initFromCache(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // These values are read back by initFromCache when the activity is recreated from the
        // static cache.
        outState.putInt("index", videoPlayer.getIndex());
        outState.putBoolean("isPlaying", videoPlayer.isPlay());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Drops a pending auto-hide so it cannot run onClick after destruction.
        handler.removeCallbacksAndMessages(null);
        videoPlayer.pause();
    }

    @Override
    public void onBackPressed()
    {
        // Clearing the cache makes the next open of this screen fetch frames again.
        frameCache.clear();

        // When this is the only screen in the task, LoginActivity is started with params for the
        // video tab, the camera id extra and the title, because finishing the root would leave no
        // screen.
        if (isTaskRoot())
        {
            Intent intent  = new Intent(this, LoginActivity.class);
            Bundle params = new Bundle();
            params.putInt("tab", R.id.action_video);
            params.putInt("cameraId", getIntent().getIntExtra("cameraId", -1));
            params.putString("title", getExtraTitle());
            intent.putExtra("params", params);

            startActivity(intent);
            newTaskAwait = true;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.share, menu);
        itemShare = menu.findItem(R.id.action_share);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_share:
                GulfStreamUtils.shareBitmaps(this, videoPlayer.getFrames());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // For request codes 5 and 6, frames are fetched again only if the player still has none.
        if ((requestCode == 5) || (requestCode == 6))
        {
            if (videoPlayer.framesIsEmpty())
            {
                VideosService.getVideo(getVideoId(), getResources().getDisplayMetrics().widthPixels, getVideoCallListener);
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        float value = (float) animation.getAnimatedValue();

        getToolbar().setAlpha(value);
        if (btnForeground != null) btnForeground.setAlpha(value);
        sbFrames.setAlpha(value);
        btnBack.setAlpha(value);
        btnPlay.setAlpha(value);
        btnNext.setAlpha(value);

        // The slider is disabled once fully faded out and re-enabled only at full opacity when
        // frames exist. Intermediate values leave its state unchanged.
        if (value == 0f)        sbFrames.setEnabled(false);
        else if (value == 1f)   sbFrames.setEnabled(!videoPlayer.framesIsEmpty());
    }

    @Override
    public void onClick(View v)
    {
        barsVisible = !barsVisible;
        postHideBars();

        animator.cancel();
        // The fade starts from the current alpha, so reversing mid-fade continues from there, e.g.
        // a fade-out stopped at 0.4 goes 0.4 to 1.
        animator.setFloatValues(btnPlay.getAlpha(), barsVisible ? 1f : 0f);
        animator.start();

        // Clickability changes at once rather than when the fade ends, so hidden controls stop
        // taking taps immediately.
        getToolbar().setClickable(barsVisible);
        btnBack.setClickable(barsVisible);
        btnPlay.setClickable(barsVisible);
        btnNext.setClickable(barsVisible);

        if (itemShare != null) itemShare.setEnabled(barsVisible);
    }

    private Handler handler = new Handler();

    /**
     * Cancels any pending hide so only the latest interaction counts. A new one is scheduled only
     * while bars are shown, playing and in landscape. After 2000 ms it calls onClick, which hides
     * the bars, and since barsVisible is then false nothing is rescheduled.
     */
    private void postHideBars()
    {
        handler.removeCallbacksAndMessages(null);

        if (barsVisible && videoPlayer.isPlay() && getResources().getBoolean(R.bool.is_land))
        {
            handler.postDelayed(() -> onClick(btnForeground), 2000);
        }
    }

    private void initFromCache(Bundle savedInstanceState)
    {
        // The slider spans frame indices 0 to size-1, e.g. 10 frames give 0 to 9. The max(1, ...)
        // keeps the end above the start for 0 or 1 frames, which Slider requires.
        sbFrames.setValueTo(Math.max(1, frameCache.size() - 1));
        sbFrames.setStepSize(1);
        sbFrames.setEnabled(true);
        videoPlayer.setFrames(frameCache);

        // Null means frames just arrived from the server, so playback starts at once; otherwise
        // the saved frame and play state are restored.
        if (savedInstanceState == null)
        {
            videoPlayer.play();

            postHideBars();
        }
        else
        {
            int index = savedInstanceState.getInt("index");

            videoPlayer.setFrame(index);
            updateProgress(index);

            boolean isPlaying = savedInstanceState.getBoolean("isPlaying");
            if (isPlaying) videoPlayer.play();

            postHideBars();
        }
    }

    private VideoPlayer.OnFrameChangedListener frameChangedListener = new VideoPlayer.OnFrameChangedListener()
    {
        @Override
        public void onChanged(int index)
        {
            // Player-driven changes reach onValueChange with fromUser false, so they are not sent
            // back to the player.
            sbFrames.setValue(index);
        }
    };

    private void updateProgress(int index)
    {
        // The value is posted, so it is applied on the slider's next message-loop pass rather than
        // immediately.
        sbFrames.post(() -> sbFrames.setValue(index));
    }

    private VideoPlayer.OnPlayChangedListener playChangedListener = isPlaying -> updatePlayButton();

    private Slider.OnChangeListener seekBarChangeListener = new Slider.OnChangeListener()
    {
        @Override
        public void onValueChange(Slider slider, float value, boolean fromUser)
        {
            if (fromUser)
            {
                videoPlayer.setFrame((int)value);
            }
        }
    };

    private View.OnClickListener controlsClickListener = v -> {
        switch (v.getId())
        {
            case R.id.btn_play:
                videoPlayer.toggle();
                break;

            case R.id.btn_back:
                videoPlayer.previousFrame();
                break;

            case R.id.btn_next:
                videoPlayer.nextFrame();
                break;
        }

        // Each control press restarts the auto-hide timer.
        postHideBars();
    };

    private void updatePlayButton()
    {
        btnPlay.setImageDrawable(
                ContextCompat.getDrawable(VideoActivity.this, videoPlayer.isPlay() ? R.drawable.videoplayer_stop : R.drawable.videoplayer_play));
    }

    private AppCallListener getVideoCallListener = new AppCallListener(this)
    {
        @Override
        protected void onSuccess(ApiResult data)
        {
            super.onSuccess(data);

            // The response replaces the shared cache, and initFromCache(null) then starts playback
            // from it.
            frameCache.clear();
            frameCache.addAll(data.getData(FramesData.class).getFrames());

            initFromCache(null);
        }
    };
}
