/*
 * Builds the main screen from one picture slider and three button lists, each driven by its own
 * adapter. Every adapter gets the same Glide request manager, a click listener that toasts the
 * tapped item's label, and a fixed list of items. The adapter is attached to its view before its
 * listener and its list are set. Pictures are android.resource URIs that point at drawables
 * bundled in the app, and pic builds them.
 */
package com.torbetor.rpmapp;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torbetor.rpmapp.adapter.ImageButtonAdapter3;
import com.torbetor.rpmapp.adapter.ImageButtonAdapter4;
import com.torbetor.rpmapp.adapter.ImageButtonAdapter5;
import com.torbetor.rpmapp.adapter.ViewPageAdapter2;
import com.torbetor.rpmapp.firebase.data.ImageSlider;
import com.torbetor.rpmapp.firebase.data.MainButtonData;
import com.torbetor.rpmapp.firebase.data.MainDataPageClass;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity {
    private static final String RED = pic("pic_red");
    private static final String GREEN = pic("pic_green");
    private static final String BLUE = pic("pic_blue");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // One request manager, tied to this activity, is shared by all four adapters, so Glide's
        // loads follow the activity's lifecycle.
        RequestManager glide = Glide.with(this);

        ViewPageAdapter2 slider = new ViewPageAdapter2(glide);
        ((ViewPager2) findViewById(R.id.vp_slider)).setAdapter(slider);
        slider.setOnItemClickListener(item -> toast(item.getTitle()));
        slider.setPlaylist(Arrays.asList(new ImageSlider("Offer", RED), new ImageSlider("News", BLUE)));

        ImageButtonAdapter3 buttons3 = new ImageButtonAdapter3(glide);
        ((RecyclerView) findViewById(R.id.rv_buttons3)).setAdapter(buttons3);
        buttons3.setOnItemClickListener(item -> toast(item.getText()));
        buttons3.setPlaylist(Arrays.asList(new MainButtonData("Start", GREEN), new MainButtonData("Stop", RED)));

        ImageButtonAdapter4 pages = new ImageButtonAdapter4(glide);
        ((RecyclerView) findViewById(R.id.rv_buttons4)).setAdapter(pages);
        pages.setOnItemClickListener(item -> toast(item.getTitle()));
        pages.setPlaylist(Arrays.asList(new MainDataPageClass("Home", BLUE),
                new MainDataPageClass("Gauges", GREEN), new MainDataPageClass("Logs", RED)));

        ImageButtonAdapter5 buttons5 = new ImageButtonAdapter5(glide);
        ((RecyclerView) findViewById(R.id.rv_buttons5)).setAdapter(buttons5);
        buttons5.setOnItemClickListener(item -> toast(item.getText()));
        buttons5.setPlaylist(Arrays.asList(new MainButtonData("Settings", RED), new MainButtonData("Help", BLUE)));
    }

    /**
     * The URI names the package explicitly, so it must match the package that holds the drawables
     * or the pictures will not resolve.
     */
    private static String pic(String name) {
        return "android.resource://com.torbetor.rpmapp/drawable/" + name;
    }

    /**
     * Every click listener shows its item's label through this method, and the test reads the
     * latest toast to tell which row was tapped.
     */
    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
