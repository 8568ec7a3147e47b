/*
 * Robolectric tests of the main menu activity, each starting a fresh Menu_Principal on a landscape
 * screen. They compare the diamond count shown in tv_diamantes with the "a_diamantes" string
 * stored in the "preferencias" shared preferences. They also check the seven-page carousel and its
 * indicator, the intents started by page taps and the share icon, the exit dialog, and the reward
 * dialogs that add diamonds. Helpers read private fields by reflection and take the latest dialog
 * from the Robolectric shadow, requiring it to be showing.
 */
package com.symevia.vellenex;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import vellenex.Sistema_Respiratorio_N1;
import vellenex.Sistema_Respiratorio_N2;
import vellenex.Sistema_Respiratorio_N3;
import vellenex.Sistema_Respiratorio_N4;
import vellenex.Sistema_Respiratorio_N5;
import vellenex.Sistema_Respiratorio_N8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class Menu_PrincipalTest {

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. Values committed here before launch() are what the new activity
        // reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferencias", 0);
    }

    private static Menu_Principal launch() {
        // setup() runs create, start, postCreate, resume and visible, so views are laid out and
        // click listeners are in place before the test touches them.
        return Robolectric.buildActivity(Menu_Principal.class).setup().get();
    }

    private static String shown(Menu_Principal menu) {
        return ((TextView) menu.findViewById(R.id.tv_diamantes)).getText().toString();
    }

    /** The latest dialog, which must be showing. */
    private static Dialog dialog() {
        // Only the most recent dialog is returned, so each call must follow directly the action
        // that opened the dialog being checked.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones. Here it reads CirclePageIndicator's mViewPager and mCurrentPage.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void startShowsDiamondsBannerAndSevenPageCarousel() throws Exception {
        Menu_Principal menu = launch();
        assertEquals("0", shown(menu));
        ViewGroup banner = menu.findViewById(R.id.adViewContainer);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        ViewPager pager = menu.findViewById(R.id.pager);
        // Seven pages: the six lesson images and the download image, in the order listed in PAGES.
        assertEquals(7, pager.getAdapter().getCount());
        CirclePageIndicator indicator = menu.findViewById(R.id.indicator);
        assertEquals(pager, field(indicator, "mViewPager"));

        // commit() writes synchronously, so the second launch reads 7 instead of the 0 shown when
        // nothing is stored.
        prefs().edit().putString("a_diamantes", "7").commit();
        assertEquals("7", shown(launch()));
    }

    @Test
    public void swipeMovesIndicatorAndPlaysSound() throws Exception {
        Menu_Principal menu = launch();
        ViewPager pager = menu.findViewById(R.id.pager);
        // The activity's sp field is read directly. Its sound pool shadow records every resource
        // played, so the swipe sound must not have played at start.
        assertFalse(shadowOf(menu.sp).wasResourcePlayed(R.raw.next));
        // With smoothScroll false the page change applies at once, so the indicator's mCurrentPage
        // is 3 without idling the looper.
        pager.setCurrentItem(3, false);
        assertEquals(3, field(menu.findViewById(R.id.indicator), "mCurrentPage"));
        assertTrue(shadowOf(menu.sp).wasResourcePlayed(R.raw.next));
    }

    /**
     * Image resource of each carousel page in pager order. Index 6 is the download page.
     */
    private static final int[] PAGES = {R.mipmap.grid_sistema_respiratorio_1,
            R.mipmap.grid_sistema_respiratorio_2, R.mipmap.grid_sistema_respiratorio_3,
            R.mipmap.grid_sistema_respiratorio_4, R.mipmap.grid_sistema_respiratorio_5,
            R.mipmap.grid_sistema_respiratorio_6, R.mipmap.grid_download};

    /** Moves to page i and taps the page in the pager that shows page i's image. */
    private static Intent tapPage(Menu_Principal menu, int i) {
        ViewPager pager = menu.findViewById(R.id.pager);
        pager.setCurrentItem(i);
        // Idling lets the pager finish moving to i and create the neighbouring pages before its
        // children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps only nearby pages as children, and their child order need not follow
        // page positions. The page to tap is therefore found by the resource its drawable was
        // created from.
        for (int c = 0; c < pager.getChildCount(); c++) {
            ImageView page = (ImageView) pager.getChildAt(c);
            if (shadowOf(page.getDrawable()).getCreatedFromResId() == PAGES[i]) {
                page.performClick();
            }
        }
        // Null if no tapped page started an activity, in which case the caller's getComponent
        // throws and the test fails.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void tappingPagesOpensLessonsAndStore() {
        Menu_Principal menu = launch();
        Class<?>[] lessons = {Sistema_Respiratorio_N1.class, Sistema_Respiratorio_N2.class,
                Sistema_Respiratorio_N3.class, Sistema_Respiratorio_N4.class,
                Sistema_Respiratorio_N5.class, Sistema_Respiratorio_N8.class};
        // Pages 0 to 5 must open the lesson activities in the order of the lessons array.
        for (int i = 0; i < lessons.length; i++) {
            assertEquals(lessons[i].getName(), tapPage(menu, i).getComponent().getClassName());
        }
        // Page 6 opens the developer's store listing with ACTION_VIEW instead of starting a
        // lesson.
        Intent store = tapPage(menu, 6);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                store.getDataString());
    }

    @Test
    public void shareIconStartsChooserWithRecommendation() {
        Menu_Principal menu = launch();
        // The icon with the ajustes id acts as the share button. Its click starts a chooser that
        // wraps a plain-text ACTION_SEND carrying a recommendation and the app's store link.
        menu.findViewById(R.id.activity_menu_img_ajustes).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Te recomiendo la aplicac")
                && text.contains("https://play.google.com/store/apps/details?id=com.symevia.vellenex"));
    }

    @Test
    public void exitIconAndBackKeyAskBeforeLeaving() {
        Menu_Principal menu = launch();
        menu.findViewById(R.id.activity_menu_img_salir).performClick();
        Dialog d = dialog();
        d.findViewById(R.id.dialog_salir_btn_no).performClick();
        assertFalse(d.isShowing());
        assertFalse(menu.isFinishing());

        // The back key must be reported as handled, returning true, while it opens the same exit
        // dialog.
        assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        d = dialog();
        d.findViewById(R.id.dialog_salir_btn_no).performClick();
        assertFalse(d.isShowing());

        // onBackPressed reaches the same dialog too. Only its yes button finishes the activity.
        menu.onBackPressed();
        d = dialog();
        d.findViewById(R.id.dialog_salir_btn_si).performClick();
        assertFalse(d.isShowing());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void acceptingRewardAddsOneDiamond() {
        Menu_Principal menu = launch();
        // Accepting the reward turns the stored count from nothing into "1" and updates the
        // visible count in the same step.
        menu.dialog_recompenza();
        Dialog d = dialog();
        Button accept = d.findViewById(R.id.btn_aceptar);
        assertEquals("Aceptar recompenza", accept.getText().toString());
        accept.performClick();
        assertEquals("1", prefs().getString("a_diamantes", null));
        assertEquals("1", shown(menu));
        assertFalse(d.isShowing());
    }

    @Test
    public void moreDiamondsAsksForAdAndSecondRewardAddsDiamond() {
        Menu_Principal menu = launch();
        Menu_Principal.alert_mas_diamantes(menu);
        Dialog d = dialog();
        // The toast must appear as soon as the button is tapped. The error log under the tag
        // "Error" appears only after the main looper idles, so the ad load ends later.
        d.findViewById(R.id.btn_mas_diamantes).performClick();
        assertEquals("Cargando Banner de publicidad espera un momento... ",
                ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error tipo;  1001", ShadowLog.getLogsForTag("Error").get(0).msg);

        // The second reward path adds exactly one diamond too.
        Menu_Principal.dialog_recompenza2(menu);
        d = dialog();
        d.findViewById(R.id.btn_aceptar).performClick();
        assertEquals("1", prefs().getString("a_diamantes", null));
        assertEquals("1", shown(menu));
        assertFalse(d.isShowing());
    }

    @Test
    public void rewardsAddUpFromStoredCountAndSurviveRestart() {
        prefs().edit().putString("a_diamantes", "7").commit();
        Menu_Principal menu = launch();
        // diamastes_mas is a static field. Setting it to 5 checks that accepting resets it to 0
        // while still adding only one diamond, so the stored 7 becomes 8 and then 9.
        Menu_Principal.diamastes_mas = 5;
        menu.dialog_recompenza();
        dialog().findViewById(R.id.btn_aceptar).performClick();
        assertEquals(0, Menu_Principal.diamastes_mas);
        Menu_Principal.diamastes_mas = 5;
        Menu_Principal.dialog_recompenza2(menu);
        dialog().findViewById(R.id.btn_aceptar).performClick();
        assertEquals(0, Menu_Principal.diamastes_mas);
        assertEquals("9", shown(menu));
        assertEquals("9", prefs().getString("a_diamantes", null));
        // A fresh launch reads 9 back from preferences, so the count survives a restart.
        assertEquals("9", shown(launch()));
    }

    @Test
    public void dialogsCloseOnlyByTheirButtons() {
        Menu_Principal menu = launch();
        // All four dialogs are opened together, and getShownDialogs returns each of them.
        menu.alert_salir();
        Menu_Principal.alert_mas_diamantes(menu);
        menu.dialog_recompenza();
        Menu_Principal.dialog_recompenza2(menu);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Back on a dialog must leave it showing, so none of them closes this way. Nothing
            // finishes and no diamond is added.
            d.onBackPressed();
            assertTrue(d.isShowing());
        }
        assertFalse(menu.isFinishing());
        assertEquals("0", shown(menu));
    }
}
