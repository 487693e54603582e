/*
 * Narrows the adapter's full video list by a case-insensitive substring match on titles.
 * performFiltering builds the result from adapter.videos. publishResults swaps it into
 * adapter.filteredVideos and refreshes, so the full list is never changed.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import android.widget.Filter;

import com.pelvefen.brazilianrecipes.c.VideoItem;

import java.util.ArrayList;

class VideoFilter extends Filter
{
    final VideoListAdapter adapter;

    VideoFilter(VideoListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence charSequence)
    {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // A null or empty query restores the full list. Otherwise a query of "Bolo" keeps a title
        // "bolo de cenoura", since both sides are lowercased before contains.
        if (charSequence != null && charSequence.length() > 0)
        {
            ArrayList<VideoItem> filteredVideos = new ArrayList<VideoItem>();
            for (VideoItem v : adapter.videos)
            {
                // toLowerCase uses the device's default locale, so the match follows that locale's
                // case rules.
                if (v.getTitle().toLowerCase().contains(charSequence.toString().toLowerCase()))
                    filteredVideos.add(v);
            }
            filterResults.count = filteredVideos.size();
            filterResults.values = filteredVideos;
        }
        else
        {
            filterResults.count = adapter.videos.size();
            filterResults.values = adapter.videos;
        }
        return filterResults;
    }

    protected void publishResults(CharSequence charSequence, Filter.FilterResults results)
    {
        // Replaces only the shown list; adapter.videos keeps every video for the next query.
        adapter.filteredVideos = (ArrayList<VideoItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
