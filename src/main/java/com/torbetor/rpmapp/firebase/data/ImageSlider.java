/*
 * Immutable pair of a slide's title and the image source its adapter loads.
 */
package com.torbetor.rpmapp.firebase.data;

public class ImageSlider {
    private final String title;
    private final String picUrl;

    public ImageSlider(String title, String picUrl) {
        this.title = title;
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
