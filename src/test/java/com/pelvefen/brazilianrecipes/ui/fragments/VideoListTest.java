/*
 * Tests the video list screen, which fills a grid from a playlist request and filters it through
 * the toolbar search. videos waits for the grid adapter to reach an exact count. The tests cover
 * listing four videos and opening the player with the chosen video's extras, a retry layout shown
 * while offline that loads once online, and a retry after a failed request, forced by routing HTTP
 * through a proxy.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvefen.brazilianrecipes.AppHost;
import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.c.VideoItem;
import com.pelvefen.brazilianrecipes.ui.activities.VideoListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Job 11: the video list from the YouTube Data API stand-in, its search, and offline retry.
 */
public class VideoListTest extends AppHost {

    /**
     * The condition requires the exact count, not just a non-null adapter, so a partly loaded grid
     * is never read.
     */
    private static GridView videos(Activity screen, int count) {
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        await(count + " videos", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    @Test
    public void videosRowListsThePlaylistAndSearchOpensTheMatch() {
        Activity home = home();
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 3, 3);
        Activity screen = next(home);
        GridView grid = videos(screen, 4);
        assertEquals("How to make Feijoada", ((VideoItem) grid.getAdapter().getItem(0)).getTitle());

        // Idles the main looper so the toolbar menu is in place before its search item is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("queijo", false);
        await("one match", () -> grid.getAdapter().getCount() == 1);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Pão de Queijo in 30 minutes", ((TextView) cell.findViewById(R.id.title)).getText().toString());

        cell.performClick();
        // The started intent is read from the application's shadow rather than the activity's.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The player screen gets the matched video's id, title and channelId as extras.
        assertEquals(".ui.activities.VideoPlayerActivity", player.getComponent().getShortClassName());
        assertEquals("vidPaoQueijo2", player.getStringExtra("id"));
        assertEquals("Pão de Queijo in 30 minutes", player.getStringExtra("title"));
        assertEquals("UCcozinhalocal", player.getStringExtra("channelId"));
    }

    @Test
    public void offlineShowsRetryThatLoadsOnceOnline() {
        online(false);
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class));
        // While offline, the retry layout shows at once, and pressing retry while still offline
        // leaves it visible.
        View retry = screen.findViewById(R.id.refrel);
        assertEquals(View.VISIBLE, retry.getVisibility());
        screen.findViewById(R.id.imageButton1).performClick();
        assertEquals(View.VISIBLE, retry.getVisibility());

        online(true);
        // Once online, retry hides the layout and the grid loads all four videos.
        screen.findViewById(R.id.imageButton1).performClick();
        assertEquals(View.GONE, retry.getVisibility());
        videos(screen, 4);
    }

    @Test
    public void retryAfterAFailedLoadLoadsAfresh() {
        // The default selector is kept so the finally block can put it back for the rest of the
        // test and for other tests.
        ProxySelector direct = ProxySelector.getDefault();
        // Through the Parse server, which knows no such path, the playlist request fails.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // The same HTTP proxy is returned for every URI, so no request goes out directly.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1337)));
            }

            // Failures are ignored here; the failed request shows up on the screen as the retry
            // layout.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Activity screen;
        View retry;
        // The selector is restored in finally, so the retry below, and any later test, connects
        // directly even if an assertion here fails.
        try {
            screen = open(new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class));
            retry = screen.findViewById(R.id.refrel);
            await("the retry layout", () -> retry.getVisibility() == View.VISIBLE);
        } finally {
            ProxySelector.setDefault(direct);
        }
        // With direct access back, retry must load the four videos afresh and hide the retry
        // layout.
        screen.findViewById(R.id.imageButton1).performClick();
        videos(screen, 4);
        assertEquals(View.GONE, retry.getVisibility());
    }
}
