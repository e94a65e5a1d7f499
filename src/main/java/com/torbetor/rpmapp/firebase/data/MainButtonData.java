/*
 * Immutable pair of a button's label and the image source its adapter loads.
 */
package com.torbetor.rpmapp.firebase.data;

public class MainButtonData {
    private final String text;
    private final String image;

    public MainButtonData(String text, String image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
