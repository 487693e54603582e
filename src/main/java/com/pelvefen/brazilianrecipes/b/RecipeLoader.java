/*
 * Fetches the playlist JSON over HTTP on the loader's background thread and turns each item's
 * snippet into a VideoItem. onStartLoading forces a load each time the loader starts.
 * loadInBackground then opens the connection, reads the whole body, parses it and builds the list.
 * The connection is closed in a finally block whether parsing succeeds or throws.
 */
package com.pelvefen.brazilianrecipes.b;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.c.VideoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Loads the playlist's videos from the YouTube Data API (the youtube_playlist_url setting); the
 * result is null when the fetch or its parsing fails.
 */
public class RecipeLoader extends AsyncTaskLoader<List<VideoItem>> {

    public RecipeLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Starts a new fetch every time the loader starts, since no earlier result is kept here to
        // deliver instead.
        forceLoad();
    }

    @Override
    public List<VideoItem> loadInBackground() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    getContext().getString(R.string.youtube_playlist_url)).openConnection();
            try {
                InputStream in = connection.getInputStream();
                // The \A delimiter matches only at the start of input, so next() returns the
                // entire response body as one token.
                JSONArray items = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                        .getJSONArray("items");
                List<VideoItem> videos = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                    VideoItem video = new VideoItem();
                    video.setTitle(snippet.getString("title"));
                    // Title is read with getString and must be present; description and the
                    // channel fields use optString and become an empty string when absent.
                    video.setDescription(snippet.optString("description"));
                    video.setChannelTitle(snippet.optString("channelTitle"));
                    video.setChannelId(snippet.optString("channelId"));
                    // A missing resourceId, videoId or high thumbnail throws JSONException and
                    // ends the whole load.
                    video.setVideoId(snippet.getJSONObject("resourceId").getString("videoId"));
                    video.setThumbnailUrl(snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url"));
                    videos.add(video);
                }
                return videos;
            } finally {
                // Runs after the return value is computed and also when parsing throws, so the
                // connection is always released.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // Any network or JSON failure yields null rather than a partial list, so callers must
            // handle null.
            return null;
        }
    }
}
