/*
 * Immutable pair of a page's title and the image source its adapter loads.
 */
package com.torbetor.rpmapp.firebase.data;

public class MainDataPageClass {
    private final String title;
    private final String image;

    public MainDataPageClass(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
