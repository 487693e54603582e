/*
 * Plays one YouTube video named by intent extras and shows its title, description and channel
 * beside or below the player. onCreate reads the extras, fills the views and starts player
 * initialization; onInitializationSuccess then sets up fullscreen handling and cues the video. The
 * app owns the fullscreen layout, so onFullscreen and onConfigurationChanged both call
 * updateLayout, which sizes the views from the fullscreen flag and the orientation.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvefen.brazilianrecipes.R;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.indimakes.sdk.customfont.FontHelper;

public class VideoPlayerActivity extends BasePlayerActivity implements
        YouTubePlayer.OnFullscreenListener {

    /**
     * Sensor portrait lets the screen turn upside down while staying portrait. Before Gingerbread
     * that constant does not exist, so plain portrait is used.
     */
    private static final int REQUESTED_ORIENTATION = (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)?
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

    private Button actionButton;
    private int savedPosition = 0;
    private LinearLayout layout;
    private View otherViews;
    private String title;
    /**
     * Package-visible so VideoMenuListener can build the watch URL; read from the id extra.
     */
    String videoId;
    private String description, channel;
    String channelId;
    private String thumbnail;
    /**
     * Last state reported by onFullscreen; it stays false until then, so the first layout is the
     * non-fullscreen one.
     */
    private boolean fullscreen;
    private TextView titleView, descriptionView, uploaderView;
    private YouTubePlayerView playerView;
    private Toolbar toolbar;
    private YouTubePlayer player;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player);
        layout = (LinearLayout) findViewById(R.id.layout);
        playerView = (YouTubePlayerView) findViewById(R.id.player);
        otherViews = findViewById(R.id.other_views);

        titleView = (TextView) findViewById(R.id.video_title);
        descriptionView = (TextView) findViewById(R.id.video_desc);
        uploaderView = (TextView) findViewById(R.id.video_uploader);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        FontHelper.applyFont(this, titleView, "Signika-Bold");
        FontHelper.applyFont(this, descriptionView, "Signika-Regular");
        FontHelper.applyFont(this, uploaderView, "Signika-Light");
        FontHelper.applyFont(this, actionButton, "Signika-Bold");

        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        // The extras are read further down, so the toolbar title is taken from the intent here.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(new VideoBackListener(this));

        // Inflate menu and setup OnMenuItemClickListener
        toolbar.inflateMenu(R.menu.menu_video_player);
        toolbar.setOnMenuItemClickListener(new VideoMenuListener(this));

        // A missing extra gives null. The description and channel views then keep their layout
        // text, while the title view is set either way.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        videoId = intent.getStringExtra("id");
        description = intent.getStringExtra("desc");
        channel = intent.getStringExtra("channel");
        channelId = intent.getStringExtra("channelId");
        thumbnail = intent.getStringExtra("thumb");

        titleView.setText(title);
        if (description != null)
            descriptionView.setText(description);

        if (channel != null)
            uploaderView.setText(channel);

        uploaderView.setOnClickListener(new UploaderClickListener(this));

        // Initialization is asynchronous; the result arrives in onInitializationSuccess or in
        // BasePlayerActivity.onInitializationFailure.
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        // Applies the layout for the current orientation before the player is ready.
        updateLayout();
    }

    /**
     * Copies the watch URL for videoId to the primary clip under the label Video_Url and confirms
     * with a toast.
     */
    final void copyLink() {
        ClipboardManager clipMan = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Video_Url", "http://www.youtube.com/watch?v=" + videoId);
        clipMan.setPrimaryClip(clipData);
        Toast.makeText(this, "Video Link Copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares the title followed by the watch URL as plain text through a system chooser, so the
     * user picks the app each time.
     */
    final void shareVideo() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody =  title + " http://www.youtube.com/watch?v=" + videoId;
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Checkout this Video");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    // player callbacks
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // With the custom layout flag the player leaves the fullscreen layout to the app, which is
        // why onFullscreen calls updateLayout.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        int flags = player.getFullscreenControlFlags();
        // Orientation is pinned before the flags are written back, with the previously read flags
        // kept by OR-ing the landscape flag into them.
        setRequestedOrientation(REQUESTED_ORIENTATION);
        player.setFullscreenControlFlags(flags | YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        player.setOnFullscreenListener(this);
        // A restored player keeps its earlier video and position, so only a fresh player is cued.
        // Cueing loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }

    @Override
    protected YouTubePlayer.Provider getPlayerView() {
        return playerView;
    }

    /**
     * In fullscreen the player fills the layout, and the toolbar and other views are hidden.
     * Otherwise, landscape places the player and the other views side by side, with the player
     * taking weight 1 of the width. Portrait stacks them, with the player at full width and
     * content height.
     */
    private void updateLayout() {
        LinearLayout.LayoutParams playerParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
        if (fullscreen) {
            playerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            playerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            otherViews.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else {
            otherViews.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams otherViewsParams = otherViews.getLayoutParams();
            if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                otherViewsParams.width = 0;
                playerParams.width = 0;
                playerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                otherViewsParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                playerParams.weight = 1;
                layout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                otherViewsParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                playerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                playerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                playerParams.weight = 0;
                otherViewsParams.height = 0;
                layout.setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    // fullscreen listener
    @Override
    public void onFullscreen(boolean isFullscreen) {
        fullscreen = isFullscreen;
        updateLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Reapplies the layout so that a rotation switches between the side-by-side and stacked
        // arrangements.
        super.onConfigurationChanged(config);
        updateLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the reference to the player view once the activity is destroyed; a later call
        // skips the block because of the null check.
        if(playerView != null) {
            playerView.invalidate();
            playerView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the push-up animations for the transition that follows leaving this screen.
        overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
    }
}
