/*
 * Robolectric tests of the recipe list and its launch of ViewActivity, the favorite action, and
 * the two pages that read Commons. Background image loads are awaited with waitFor.
 */
package org.vv.menu.chuancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.banner.BannerView;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.vv.business.Commons;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Starts MainActivity, clicks the given row and builds ViewActivity from the Intent that click
     * started, so it receives the "menu" extra; row 0 must be 麻婆豆腐.
     */
    private ViewActivity open(int position) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("麻婆豆腐", main.getListView().getItemAtPosition(0));
        shadowOf(main.getListView()).performItemClick(position);
        return Robolectric.buildActivity(ViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about five seconds); idling the main looper runs
        // runnables posted from other threads, such as the adapter's image callbacks.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv)).getText().toString();
    }

    private static View lastInContent(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame must hold exactly two children: the layout, then one view added with
        // addContentView, which is returned.
        assertEquals(2, content.getChildCount());
        return content.getChildAt(1);
    }

    @Test
    public void launcherOpensTheTappedDish() {
        // Row 1 should open the recipe whose id is 2.
        ViewActivity activity = open(1);
        assertEquals(2, activity.menu.getId());
        assertEquals("回锅肉", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void viewShowsFormattedHeaderStepsAndBanner() throws InterruptedException {
        ViewActivity activity = open(0);
        ListView lv = activity.findViewById(R.id.lv_step);
        // Adapter item 0 is the header TextView, so step rows start at 1.
        Spanned header = (Spanned) ((TextView) lv.getAdapter().getView(0, null, lv)).getText();
        assertEquals("配方：\n主料：豆腐300克 ，牛肉末50克 \n配料：郫县豆瓣20克 ，花椒粉2克 \n小贴士：\n主料豆腐先用盐水焯过，不易碎",
                header.toString());
        assertEquals(2, header.getSpans(0, header.length(), StyleSpan.class).length);
        // Row 2 is read before the locale is set to China and expects Traditional characters in
        // the step text; row 1, read after, expects Simplified.
        assertEquals("步骤2：炒豆瓣，下豆腐燒開。", text(lv.getAdapter().getView(2, null, lv)));
        Locale.setDefault(Locale.CHINA);
        assertEquals("步骤1：豆腐切块，用盐水焯过。", text(lv.getAdapter().getView(1, null, lv)));
        // The step image is drawn with Fresco, so its arrival shows on the drawee hierarchy.
        SimpleDraweeView iv = lv.getChildAt(1).findViewById(R.id.iv);
        waitFor(() -> iv.getHierarchy().hasImage());
        assertTrue(lastInContent(activity) instanceof BannerView);
    }

    @Test
    public void favoriteStoresTheIdOnce() {
        ViewActivity activity = open(0);
        // Selected twice; the stored set must still hold "1" just once.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        assertEquals("已成功收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(Set.of("1"), activity.getSharedPreferences("vv", Context.MODE_PRIVATE).getStringSet("favorite", null));
    }

    @Test
    public void dishInfoShowsRecipeOpensStepsAndCloses() {
        fillCommons();
        // stop() and restart() take the page through a restart before it is checked.
        DishInfoActivity activity = Robolectric.buildActivity(DishInfoActivity.class).setup().stop().restart().get();
        assertEquals("麻婆豆腐", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Spanned menu = (Spanned) ((TextView) activity.findViewById(R.id.tv_menu)).getText();
        // Items ending in a full-width colon come out as bracketed headings and the others as
        // plain lines, with blank lines between.
        assertEquals("【配方】\n\n【主料】\n\n豆腐300克\n\n【配料】\n\n花椒粉2克", menu.toString().trim());
        assertEquals(0xffff6000, menu.getSpans(0, menu.length(), ForegroundColorSpan.class)[1].getForegroundColor());
        // The extra view added over the content hides itself when clicked.
        View icon = lastInContent(activity);
        icon.performClick();
        assertEquals(View.GONE, icon.getVisibility());
        activity.findViewById(R.id.btn_step).performClick();
        assertEquals(StepActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.view_move_left_show, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        // Back is consumed and finishes the page; a fresh page then checks that the back button
        // finishes with the other animation.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
        activity = Robolectric.setupActivity(DishInfoActivity.class);
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.view_move_right_show, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void stepsListTextsAndLoadedImages() throws InterruptedException {
        fillCommons();
        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().stop().restart().get();
        assertEquals("麻婆豆腐", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Called only for its assertion that one view was added over the layout.
        lastInContent(activity);
        ListView lv = activity.findViewById(R.id.lv_step);
        assertEquals("下锅烧开", text(lv.getChildAt(1)));
        ImageView first = lv.getChildAt(0).findViewById(R.id.iv);
        ImageView second = lv.getChildAt(1).findViewById(R.id.iv);
        // Passes once both rows' images, 1_1.png and 1_2.png, have been loaded.
        waitFor(() -> first.getDrawable() != null && second.getDrawable() != null);
    }

    /**
     * Commons is static, so each test that reads it first refills title, the menu list markup and
     * the step maps.
     */
    private static void fillCommons() {
        Commons.map.put("title", "麻婆豆腐");
        Commons.map.put("menu", "<li>配方：</li><li>主料：</li><li>豆腐300克</li><li>配料：</li><li>花椒粉2克</li>");
        Commons.map.put("steps", List.of(Map.of("img", "1_1.png", "c", "豆腐切块"), Map.of("img", "1_2.png", "c", "下锅烧开")));
    }
}
