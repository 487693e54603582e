/*
 * Shows a list of VideoItem rows, each with a title in a custom font and a thumbnail loaded by
 * Picasso. It is Filterable through a single VideoFilter. The full list lives in videos and the
 * shown list in filteredVideos; setVideos points both at the same list, and the filter later
 * replaces only filteredVideos. Count, item lookup, row binding and clicks all index
 * filteredVideos, so positions stay consistent while a filter is active.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.c.VideoItem;
import com.squareup.picasso.Picasso;
import com.indimakes.sdk.customfont.FontHelper;

import java.util.List;

public class VideoListAdapter extends BaseAdapter implements Filterable
{
    List<VideoItem> videos;
    List<VideoItem> filteredVideos;
    VideoItem selectedVideo;
    Context context;
    private LayoutInflater inflater;
    private VideoFilter filter;

    public VideoListAdapter(Context context)
    {
        this.context = context;
        // Called for its side effect of creating the filter; later getFilter calls return the same
        // instance.
        getFilter();
    }

    public void setVideos(List<VideoItem> videos)
    {
        this.videos = videos;
        // Setting both to the same list drops any earlier filter result until the next query is
        // published.
        this.filteredVideos = videos;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null videos means setVideos has not run yet; a count of 0 means getView is never asked
        // for a row.
        return videos == null ? 0 : filteredVideos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos == null ? null : filteredVideos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is ignored and a fresh row is inflated on each call, so no recycled listener
        // or image carries over.
        convertView = inflater.inflate(R.layout.video_listview_item, parent, false);

        // Reads from filteredVideos, like getItem, so the row shows the video at that position.
        selectedVideo = filteredVideos.get(position);

        TextView title = (TextView) convertView.findViewById(R.id.title);
        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.thumb);

        title.setText(selectedVideo.getTitle());
        FontHelper.applyFont(context, title, "Signika-Regular");


        // The loader drawable shows until the thumbnail arrives; the load is tied to this row's
        // ImageView.
        Picasso.with(context).load(selectedVideo.getThumbnailUrl())
                .placeholder(R.drawable.loader)
                .into(thumbnail);

        // The click listener also indexes the shown list by this position.
        convertView.setOnClickListener(new VideoClickListener(this, position));

        return convertView;
    }

    @Override
    public Filter getFilter()
    {
        if (filter == null)
        {
            filter = new VideoFilter(this);
        }
        return filter;
    }
}
