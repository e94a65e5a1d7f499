/*
 * Runs MainActivity under Robolectric and checks that every adapter binds each item's name and
 * picture and toasts the name on a tap. It covers both the lists the activity hands in and lists
 * replaced through setPlaylist with freshly written PNG files. showsRows drives each check: it
 * scrolls to a row, idles the main looper until shows sees the expected text and top-left pixel
 * colour, then clicks and reads the latest toast. A separate test clears the listeners and lists,
 * checking that taps without a listener show no toast and that a null list gives zero items.
 */
package com.torbetor.rpmapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetor.rpmapp.adapter.ImageButtonAdapter3;
import com.torbetor.rpmapp.adapter.ImageButtonAdapter4;
import com.torbetor.rpmapp.adapter.ImageButtonAdapter5;
import com.torbetor.rpmapp.adapter.ViewPageAdapter2;
import com.torbetor.rpmapp.firebase.data.ImageSlider;
import com.torbetor.rpmapp.firebase.data.MainButtonData;
import com.torbetor.rpmapp.firebase.data.MainDataPageClass;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These opaque ARGB ints are compared directly with Bitmap.getPixel. RED, GREEN and BLUE must
     * equal the top-left colours of the app's pic_red, pic_green and pic_blue drawables. YELLOW
     * and CYAN are only painted by png.
     */
    private static final int RED = 0xffd32f2f, GREEN = 0xff388e3c, BLUE = 0xff1976d2;
    private static final int YELLOW = 0xffffeb3b, CYAN = 0xff00bcd4;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity activity;

    @Before
    public void start() {
        // setup() drives the activity through create, start and resume, so onCreate has attached
        // and filled every adapter before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsEachListItWasHanded() throws Exception {
        showsRows(slider(), Arrays.asList("Offer", "News"), RED, BLUE);
        showsRows(list(R.id.rv_buttons3), Arrays.asList("Start", "Stop"), GREEN, RED);
        showsRows(list(R.id.rv_buttons4), Arrays.asList("Home", "Gauges", "Logs"), BLUE, GREEN, RED);
        showsRows(list(R.id.rv_buttons5), Arrays.asList("Settings", "Help"), RED, BLUE);
    }

    @Test
    public void viewPageAdapter2ShowsNewSlides() throws Exception {
        ((ViewPageAdapter2) slider().getAdapter()).setPlaylist(Arrays.asList(
                new ImageSlider("Sun", png(YELLOW)), new ImageSlider("Sea", png(CYAN))));
        showsRows(slider(), Arrays.asList("Sun", "Sea"), YELLOW, CYAN);
    }

    @Test
    public void imageButtonAdapter3ShowsNewButtons() throws Exception {
        ((ImageButtonAdapter3) list(R.id.rv_buttons3).getAdapter()).setPlaylist(Arrays.asList(
                new MainButtonData("Sun", png(YELLOW)), new MainButtonData("Sea", png(CYAN))));
        showsRows(list(R.id.rv_buttons3), Arrays.asList("Sun", "Sea"), YELLOW, CYAN);
    }

    @Test
    public void imageButtonAdapter4ShowsNewPages() throws Exception {
        ((ImageButtonAdapter4) list(R.id.rv_buttons4).getAdapter()).setPlaylist(Arrays.asList(
                new MainDataPageClass("Sun", png(YELLOW)), new MainDataPageClass("Sea", png(CYAN))));
        // The list shrinks from three pages to two, so the item-count check at the end of
        // showsRows confirms that the old third page is gone.
        showsRows(list(R.id.rv_buttons4), Arrays.asList("Sun", "Sea"), YELLOW, CYAN);
    }

    @Test
    public void imageButtonAdapter5ShowsNewButtons() throws Exception {
        ((ImageButtonAdapter5) list(R.id.rv_buttons5).getAdapter()).setPlaylist(Arrays.asList(
                new MainButtonData("Sun", png(YELLOW)), new MainButtonData("Sea", png(CYAN))));
        showsRows(list(R.id.rv_buttons5), Arrays.asList("Sun", "Sea"), YELLOW, CYAN);
    }

    @Test
    public void withoutListenerATapDoesNothingAndNullEmptiesTheList() {
        ViewPageAdapter2 slides = (ViewPageAdapter2) slider().getAdapter();
        ImageButtonAdapter3 buttons3 = (ImageButtonAdapter3) list(R.id.rv_buttons3).getAdapter();
        ImageButtonAdapter4 pages = (ImageButtonAdapter4) list(R.id.rv_buttons4).getAdapter();
        ImageButtonAdapter5 buttons5 = (ImageButtonAdapter5) list(R.id.rv_buttons5).getAdapter();
        slides.setOnItemClickListener(null);
        buttons3.setOnItemClickListener(null);
        pages.setOnItemClickListener(null);
        buttons5.setOnItemClickListener(null);
        List<RecyclerView> lists = Arrays.asList(slider(), list(R.id.rv_buttons3), list(R.id.rv_buttons4),
                list(R.id.rv_buttons5));
        for (RecyclerView list : lists) {
            // getChildAt(0) is whichever row is laid out first. With every listener set to null,
            // this tap must do nothing.
            list.getChildAt(0).performClick();
        }
        // No toast is shown earlier in this test, so zero means none of the four taps produced
        // one.
        assertEquals(0, ShadowToast.shownToastCount());

        // null is accepted and must leave each adapter with zero items. This is read straight from
        // getItemCount, without waiting for layout.
        slides.setPlaylist(null);
        buttons3.setPlaylist(null);
        pages.setPlaylist(null);
        buttons5.setPlaylist(null);
        for (RecyclerView list : lists) {
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }

    private RecyclerView slider() {
        // The cast relies on the ViewPager2's first child being the RecyclerView that holds its
        // pages, so the same row helpers work for slides and lists.
        return (RecyclerView) ((ViewPager2) activity.findViewById(R.id.vp_slider)).getChildAt(0);
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * Writes an 8×8 PNG filled with one colour into the rule's temporary folder, which is deleted
     * after each test. TYPE_INT_RGB drops alpha, but every colour used is opaque, so the loaded
     * bitmap's pixel equals the int passed in, for example 0xffffeb3b.
     */
    private String png(int colour) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Graphics paint = image.getGraphics();
        paint.setColor(new Color(colour));
        paint.fillRect(0, 0, 8, 8);
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** Brings each row into view, waits until it shows its name (a slide has none) and picture, then taps it. */
    private void showsRows(RecyclerView list, List<String> names, int... colours) throws Exception {
        for (int i = 0; i < names.size(); i++) {
            // The row must be laid out first, because findViewHolderForAdapterPosition returns
            // null for rows that are not.
            list.scrollToPosition(i);
            // Waits up to 300 rounds of idling the main looper and sleeping 10 ms, a little over
            // three seconds. This is needed because Glide decodes off the main thread and posts
            // the picture back.
            for (int tries = 0; tries < 300 && !shows(list, i, names.get(i), colours[i]); tries++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("row " + i + " shows " + names.get(i), shows(list, i, names.get(i), colours[i]));
            // A slide shows no name, yet its tap must still toast its title.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(names.get(i), ShadowToast.getTextOfLatestToast());
        }
        // Checked after the loop, so extra items beyond the expected names also fail the test.
        assertEquals(names.size(), list.getAdapter().getItemCount());
    }

    /**
     * Returns false while the row is not laid out or its picture has not arrived yet. Rows that
     * have tv_name read iv_image, while slides have no tv_name, read iv_mainad and skip the name
     * check.
     */
    private static boolean shows(RecyclerView list, int position, String name, int colour) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return false;
        }
        TextView text = holder.itemView.findViewById(R.id.tv_name);
        ImageView image = holder.itemView.findViewById(text != null ? R.id.iv_image : R.id.iv_mainad);
        Drawable picture = image.getDrawable();
        // The instanceof check also yields false for an empty or non-bitmap drawable, which keeps
        // the wait loop going instead of failing on a cast.
        return (text == null || name.equals(text.getText().toString())) && picture instanceof BitmapDrawable
                && ((BitmapDrawable) picture).getBitmap().getPixel(0, 0) == colour;
    }
}
