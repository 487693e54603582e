/*
 * Checks the YouTube player screen, opened with the same title, id, desc, channel and channelId
 * extras the video list supplies. Tests that need the player to initialise first register the
 * YouTube package with Robolectric's package manager. Without it, initialisation fails and a
 * recovery dialog appears. Once a video is cued, the player view shows "Video" followed by the id.
 * Toolbar menu actions and the uploader name are checked through the clipboard and the started
 * intents, whose URLs are built from the id and channelId.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.pelvefen.brazilianrecipes.AppHost;
import com.pelvefen.brazilianrecipes.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12: the video player screen as the video list opens it.
 */
public class VideoPlayerTest extends AppHost {

    /**
     * Registers a PackageInfo under the YouTube app's package name with the shadow package
     * manager. The recovery test skips this call to reach the failure path.
     */
    private static void installYouTube() {
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);
    }

    /**
     * Every test opens the screen with these five extras, so every expected string in the
     * assertions comes from them.
     */
    private VideoPlayerActivity player() {
        return open(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("title", "How to make Feijoada").putExtra("id", "vidFeijoada01")
                .putExtra("desc", "The classic black bean stew").putExtra("channel", "Cozinha Local")
                .putExtra("channelId", "UCcozinhalocal"));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void playerCuesTheVideoAndItsMenuAndChannelWork() {
        installYouTube();
        VideoPlayerActivity screen = player();
        assertEquals("Video vidFeijoada01", text(screen, R.id.player));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());
        assertEquals("How to make Feijoada", text(screen, R.id.video_title));
        assertEquals("The classic black bean stew", text(screen, R.id.video_desc));
        assertEquals("Cozinha Local", text(screen, R.id.video_uploader));

        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        // Each menu action is fired by its id. Copy puts the watch URL built from the id on the
        // clipboard and shows a toast.
        toolbar.getMenu().performIdentifierAction(R.id.action_copy_link, 0);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.youtube.com/watch?v=vidFeijoada01", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Video Link Copied to Clipboard", ShadowToast.getTextOfLatestToast());
        toolbar.getMenu().performIdentifierAction(R.id.action_share_video, 0);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share text is the title, a space, then the watch URL, wrapped in a chooser intent.
        assertEquals("How to make Feijoada http://www.youtube.com/watch?v=vidFeijoada01",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        toolbar.getMenu().performIdentifierAction(R.id.action_open_browser, 0);
        assertEquals("http://www.youtube.com/watch?v=vidFeijoada01", shadowOf(screen).getNextStartedActivity().getDataString());

        // Tapping the uploader name opens the channel URL built from channelId.
        screen.findViewById(R.id.video_uploader).performClick();
        assertEquals("http://www.youtube.com/channel/UCcozinhalocal", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void fullscreenAndOrientationRelayout() {
        installYouTube();
        VideoPlayerActivity screen = player();
        View player = screen.findViewById(R.id.player);
        // The first click enters fullscreen and hides the toolbar and other views; the second
        // click shows them again.
        player.performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.other_views).getVisibility());
        player.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.other_views).getVisibility());

        LinearLayout layout = (LinearLayout) screen.findViewById(R.id.layout);
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
        // After the qualifiers switch to landscape and a configuration change is delivered, the
        // layout turns horizontal and the player gets weight 1.
        RuntimeEnvironment.setQualifiers("+land");
        controllerOf(screen).configurationChange();
        assertEquals(LinearLayout.HORIZONTAL, layout.getOrientation());
        assertEquals(1f, ((LinearLayout.LayoutParams) player.getLayoutParams()).weight, 0f);
    }

    @Test
    public void initErrorOffersRecoveryAndRequestOneInitialisesAgain() {
        // The YouTube package is not registered here, so initialisation fails and the recovery
        // dialog is already showing.
        VideoPlayerActivity screen = player();
        AlertDialog recover = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(recover.isShowing());
        recover.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The positive button starts the store page for the YouTube package for a result, letting
        // the screen act on its return.
        Intent install = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("market://details?id=com.google.android.youtube", install.getDataString());

        installYouTube();
        // With the package registered and RESULT_OK returned, the player initialises again and
        // cues the same video.
        shadowOf(screen).receiveResult(install, Activity.RESULT_OK, null);
        assertEquals("Video vidFeijoada01", text(screen, R.id.player));

        // The failure callback is called directly, and the error's name appears in parentheses in
        // the toast.
        screen.onInitializationFailure(null, YouTubeInitializationResult.INTERNAL_ERROR);
        assertEquals("There was an error initializing the video player (INTERNAL_ERROR)", ShadowToast.getTextOfLatestToast());
    }
}
