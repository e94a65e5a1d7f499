package com.torbetor.rpmapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int RED = 0xffd32f2f, GREEN = 0xff388e3c, BLUE = 0xff1976d2;

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsEachListItWasHanded() throws Exception {
        showsRows(slider(), Arrays.asList("Offer", "News"), RED, BLUE);
        showsRows(list(R.id.rv_buttons3), Arrays.asList("Start", "Stop"), GREEN, RED);
        showsRows(list(R.id.rv_buttons4), Arrays.asList("Home", "Gauges", "Logs"), BLUE, GREEN, RED);
        showsRows(list(R.id.rv_buttons5), Arrays.asList("Settings", "Help"), RED, BLUE);
    }

    private RecyclerView slider() {
        return (RecyclerView) ((ViewPager2) activity.findViewById(R.id.vp_slider)).getChildAt(0);
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /** Brings each row into view, waits until it shows its name (a slide has none) and picture, then taps it. */
    private void showsRows(RecyclerView list, List<String> names, int... colours) throws Exception {
        for (int i = 0; i < names.size(); i++) {
            int position = i;
            list.scrollToPosition(position);
            for (int tries = 0; tries < 300 && !shows(list, position, names.get(i), colours[i]); tries++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("row " + i + " shows " + names.get(i), shows(list, position, names.get(i), colours[i]));
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            assertEquals(names.get(i), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(names.size(), list.getAdapter().getItemCount());
    }

    private static boolean shows(RecyclerView list, int position, String name, int colour) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return false;
        }
        TextView text = holder.itemView.findViewById(R.id.tv_name);
        ImageView image = holder.itemView.findViewById(text != null ? R.id.iv_image : R.id.iv_mainad);
        Drawable picture = image.getDrawable();
        return (text == null || name.equals(text.getText().toString())) && picture instanceof BitmapDrawable
                && ((BitmapDrawable) picture).getBitmap().getPixel(0, 0) == colour;
    }
}
