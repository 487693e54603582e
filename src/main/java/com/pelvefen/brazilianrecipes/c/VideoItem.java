/*
 * Mutable holder for one playlist entry. RecipeLoader fills it through the setters and the list
 * screens read it back through the matching getters. Every field stays null until it is set.
 */
package com.pelvefen.brazilianrecipes.c;

/**
 * One video of the playlist.
 */
public class VideoItem {

    private String title;
    /**
     * Video id taken from the snippet's resourceId.
     */
    private String videoId;
    /**
     * URL of the snippet's high thumbnail.
     */
    private String thumbnailUrl;
    private String description;
    private String channelTitle;
    /**
     * Uploader's channel id; UploaderClickListener builds the channel link from the activity's
     * copy of it.
     */
    private String channelId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
