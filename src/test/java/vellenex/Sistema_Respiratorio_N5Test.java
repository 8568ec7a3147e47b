/*
 * Robolectric tests for the Sistema_Respiratorio_N5 drag-and-drop board on a portrait 360x640 dp
 * screen, where ten labels (tv_color) must be dropped onto their own slots (tv_gris). Touch events
 * are sent straight to a label at its layout margins plus a fixed offset, so a drop puts the
 * label's top-left margin at a chosen point. Tests then read margins, enabled state, Vidas, the
 * latest AlertDialog and the "medallero" preferences. They cover the 50 px snap rule, lives,
 * stars, medals and play-count milestones, the mode button that turns label clicks into
 * description dialogs, and the layouts built for each width range.
 */
package vellenex;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.symevia.vellenex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class Sistema_Respiratorio_N5Test {

    private static Sistema_Respiratorio_N5 open() {
        // Returns the resumed activity without attaching its window and keeps no controller, so
        // these tests drive no later lifecycle steps.
        return Robolectric.buildActivity(Sistema_Respiratorio_N5.class)
                .create().start().postCreate(null).resume().get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("medallero", 0);
    }

    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static FrameLayout.LayoutParams lp(View v) {
        // Labels and slots are placed by margins inside a FrameLayout, so these margins are their
        // positions.
        return (FrameLayout.LayoutParams) v.getLayoutParams();
    }

    private static void touch(View v, int action, int x, int y) {
        // Down and event times are both 0, and x and y are passed to the view unchanged.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Drags label i so that its top-left margin is released at (x, y). */
    private static void drop(Sistema_Respiratorio_N5 a, int i, int x, int y) {
        View t = a.tv_color[i];
        // Grabbing at margin plus (7, 9) and releasing at target plus the same offset leaves the
        // label's top-left at exactly (x, y), as the label follows the pointer by the grab offset.
        touch(t, MotionEvent.ACTION_DOWN, lp(t).leftMargin + 7, lp(t).topMargin + 9);
        touch(t, MotionEvent.ACTION_MOVE, x + 7, y + 9);
        touch(t, MotionEvent.ACTION_UP, x + 7, y + 9);
    }

    /** Drops label i at (dx, dy) from its own slot. */
    private static void dropNearSlot(Sistema_Respiratorio_N5 a, int i, int dx, int dy) {
        View s = a.tv_gris[i];
        drop(a, i, lp(s).leftMargin + dx, lp(s).topMargin + dy);
    }

    private static void miss(Sistema_Respiratorio_N5 a, int i) {
        // 120 px to the right of its own slot is beyond the 50 px snap range, so this always
        // counts as a miss.
        dropNearSlot(a, i, 120, 0);
    }

    private static void placeAll(Sistema_Respiratorio_N5 a) {
        for (int i = 0; i < 10; i++) {
            dropNearSlot(a, i, 0, 0);
        }
    }

    private static void assertStars(AlertDialog d, int n) {
        int[] ids = {R.id.estrella1, R.id.estrella2, R.id.estrella3};
        for (int k = 0; k < 3; k++) {
            // Exactly the first n stars are visible and the rest are not.
            assertEquals("star " + (k + 1), k < n, d.findViewById(ids[k]).getVisibility() == View.VISIBLE);
        }
    }

    private static void assertStartsNewGame(Sistema_Respiratorio_N5 a) {
        assertEquals(Sistema_Respiratorio_N5.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void dropNearOwnSlotSnapsThereAndFixesLabel() {
        Sistema_Respiratorio_N5 a = open();
        TextView label = a.tv_color[3];
        View slot = a.findViewById(R.id.tv_gris4);
        touch(label, MotionEvent.ACTION_DOWN, lp(label).leftMargin + 5, lp(label).topMargin + 5);
        touch(label, MotionEvent.ACTION_MOVE, lp(slot).leftMargin + 35, lp(slot).topMargin - 25);
        // While moving, the label follows the pointer minus the grab offset of 5 and does not
        // snap.
        assertEquals(lp(slot).leftMargin + 30, lp(label).leftMargin);
        assertEquals(lp(slot).topMargin - 30, lp(label).topMargin);
        touch(label, MotionEvent.ACTION_UP, lp(slot).leftMargin + 35, lp(slot).topMargin - 25);
        // On release within range it snaps exactly onto the slot, is disabled, costs no life and
        // opens no dialog.
        assertEquals(lp(slot).leftMargin, lp(label).leftMargin);
        assertEquals(lp(slot).topMargin, lp(label).topMargin);
        assertFalse(label.isEnabled());
        assertEquals(5, a.Vidas);
        assertNull(latest());
    }

    @Test
    public void wrongDropsReturnLabelAndFiveLoseTheGame() {
        Sistema_Respiratorio_N5 a = open();
        TextView label = a.tv_color[0];
        int x = lp(label).leftMargin, y = lp(label).topMargin;
        for (int n = 1; n <= 5; n++) {
            assertNull(latest());
            miss(a, 0);
            // A miss sends the label back to its starting margins, leaves it draggable and costs
            // one life.
            assertEquals(x, lp(label).leftMargin);
            assertEquals(y, lp(label).topMargin);
            assertTrue(label.isEnabled());
            assertEquals(5 - n, a.Vidas);
        }
        // The fifth miss shows the game-over dialog at once, without idling the looper.
        assertTrue(latest().isShowing());
        assertEquals("1", prefs().getString("sr_veces_jugadas_n5", null));
        assertFalse(prefs().contains("sr_15"));
        latest().findViewById(R.id.btn_refresh).performClick();
        assertStartsNewGame(a);

        Sistema_Respiratorio_N5 b = open();
        for (int n = 0; n < 5; n++) {
            // Misses spread over five different labels lose the game the same way.
            miss(b, n);
        }
        latest().findViewById(R.id.activity_j4_dialog_btn_salir).performClick();
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
        // Preferences carry over from the first activity, so this second loss raises the play
        // count to 2.
        assertEquals("2", prefs().getString("sr_veces_jugadas_n5", null));
    }

    @Test
    public void allLabelsPlacedShowsRatingAndSavesMedals() {
        Sistema_Respiratorio_N5 a = open();
        for (int i = 0; i < 9; i++) {
            dropNearSlot(a, i, 0, 0);
        }
        // Nine placed labels open nothing; the tenth opens the rating dialog at once.
        assertNull(latest());
        dropNearSlot(a, 9, 0, 0);
        AlertDialog d = latest();
        assertTrue(d.isShowing());
        assertStars(d, 3);
        SharedPreferences p = prefs();
        assertEquals("1", p.getString("sr_15", null));
        assertEquals("1", p.getString("sr_16", null));
        assertEquals("1", p.getString("sr_17", null));
        // A first flawless game earns the three star medals but no milestone or all-medals award.
        assertFalse(p.contains("sr_18") || p.contains("sr_21"));
        assertEquals("1", p.getString("sr_veces_jugadas_n5", null));
        d.findViewById(R.id.cuerpo_humano_btn_circle_continuar).performClick();
        assertStartsNewGame(a);

        Sistema_Respiratorio_N5 b = open();
        placeAll(b);
        latest().findViewById(R.id.cuerpo_humano_btn_circle_exit).performClick();
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
        assertEquals("2", prefs().getString("sr_veces_jugadas_n5", null));
    }

    @Test
    public void modeButtonSwitchesBetweenDescriptionsAndDragging() {
        Sistema_Respiratorio_N5 a = open();
        ImageButton mode = a.findViewById(R.id.btn_activar);
        // The button starts on ic_dialog, where labels drag; pressing it shows ic_touch, where a
        // click opens the label's description.
        assertEquals(R.drawable.ic_dialog, shadowOf(mode.getDrawable()).getCreatedFromResId());
        mode.performClick();
        assertEquals(R.drawable.ic_touch, shadowOf(mode.getDrawable()).getCreatedFromResId());
        a.tv_color[5].performClick();
        AlertDialog d = latest();
        assertTrue(d.isShowing());
        assertEquals("PULMÓN",
                ((TextView) d.findViewById(R.id.activity_dialog_diccionario_text_titulo)).getText().toString());
        d.findViewById(R.id.activity_dialog_diccionario_btn_aceptar).performClick();
        assertFalse(d.isShowing());

        mode.performClick();
        assertEquals(R.drawable.ic_dialog, shadowOf(mode.getDrawable()).getCreatedFromResId());
        // Back on ic_dialog, dragging works again, and (20, -20) is within range so the label
        // snaps.
        dropNearSlot(a, 5, 20, -20);
        assertEquals(lp(a.tv_gris[5]).leftMargin, lp(a.tv_color[5]).leftMargin);
        assertFalse(a.tv_color[5].isEnabled());
    }

    @Test
    public void helpShowsInstructionsAndBackOrReturnFinish() {
        Sistema_Respiratorio_N5 a = open();
        a.findViewById(R.id.cuerpo_j1_btn_help).performClick();
        AlertDialog d = latest();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.activity_dialog_descripciones));
        d.findViewById(R.id.activity_dialog_descripciones_btn_aceptar).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());

        Sistema_Respiratorio_N5 b = open();
        b.findViewById(R.id.cuerpo_j1_btn_back).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void snapNeedsOwnSlotWithin50PxOnBothAxes() {
        Sistema_Respiratorio_N5 a = open();
        // Offsets of exactly 50 px on both axes still snap, so the range is inclusive.
        dropNearSlot(a, 0, 50, 50);
        dropNearSlot(a, 1, -50, -50);
        assertFalse(a.tv_color[0].isEnabled() || a.tv_color[1].isEnabled());
        assertEquals(lp(a.tv_gris[1]).topMargin, lp(a.tv_color[1]).topMargin);
        assertEquals(5, a.Vidas);
        // 51 px on one axis alone, or the exact spot of another label's slot, is a miss; these
        // three misses leave 2 lives.
        dropNearSlot(a, 2, 51, 0);
        dropNearSlot(a, 3, 0, -51);
        View other = a.tv_gris[5];
        drop(a, 4, lp(other).leftMargin, lp(other).topMargin);
        assertEquals(2, a.Vidas);
        for (int i = 2; i <= 4; i++) {
            assertTrue(a.tv_color[i].isEnabled());
            assertNotEquals(lp(a.tv_gris[i]).leftMargin, lp(a.tv_color[i]).leftMargin);
        }
        // a fixed label can no longer be dragged off its slot
        miss(a, 0);
        assertEquals(lp(a.tv_gris[0]).leftMargin, lp(a.tv_color[0]).leftMargin);
        assertEquals(2, a.Vidas);
    }

    @Test
    public void starsAndMedalsFollowLivesLeft() {
        // Indexed by misses; index 0 is never read because the loop starts at 1. One miss still
        // earns 3 stars, while 3 or 4 misses both give 1.
        int[] stars = {3, 3, 2, 1, 1};
        for (int misses = 1; misses <= 4; misses++) {
            prefs().edit().clear().commit();
            Sistema_Respiratorio_N5 a = open();
            for (int n = 0; n < misses; n++) {
                miss(a, n);
            }
            placeAll(a);
            int s = stars[misses];
            assertStars(latest(), s);
            // sr_15 comes with any win, sr_16 needs two stars and sr_17 needs three.
            assertEquals("1", prefs().getString("sr_15", null));
            assertEquals(s >= 2 ? "1" : null, prefs().getString("sr_16", null));
            assertEquals(s == 3 ? "1" : null, prefs().getString("sr_17", null));
        }
    }

    @Test
    public void playMilestonesGivePlatinumAndAllMedalsGiveWhite() {
        String[] counts = {"9", "24", "49", "10"};
        // Stored counts 9, 24 and 49 become 10, 25 and 50, each earning its own medal; 10 becomes
        // 11 and earns none.
        String[] medals = {"sr_18", "sr_19", "sr_20", null};
        for (int k = 0; k < counts.length; k++) {
            prefs().edit().clear().putString("sr_veces_jugadas_n5", counts[k]).commit();
            placeAll(open());
            assertEquals(String.valueOf(Integer.parseInt(counts[k]) + 1),
                    prefs().getString("sr_veces_jugadas_n5", null));
            for (String m : new String[] {"sr_18", "sr_19", "sr_20", "sr_21"}) {
                assertEquals(counts[k] + " " + m, m.equals(medals[k]), prefs().contains(m));
            }
        }
        // a lost game counts as a play too
        prefs().edit().clear().putString("sr_veces_jugadas_n5", "9").commit();
        Sistema_Respiratorio_N5 lost = open();
        for (int n = 0; n < 5; n++) {
            miss(lost, n);
        }
        // The count goes from 9 to 10 on the loss, which is enough for sr_18.
        assertEquals("1", prefs().getString("sr_18", null));

        SharedPreferences.Editor e = prefs().edit().clear();
        // With sr_15 to sr_20 all present, a further win adds sr_21.
        for (int m = 15; m <= 20; m++) {
            e.putString("sr_" + m, "1");
        }
        e.commit();
        placeAll(open());
        assertEquals("1", prefs().getString("sr_21", null));
    }

    @Test
    public void eachLabelNamesItsOwnPart() {
        Sistema_Respiratorio_N5 a = open();
        a.findViewById(R.id.btn_activar).performClick();
        for (int i = 0; i < 10; i++) {
            a.tv_color[i].performClick();
            TextView title = latest().findViewById(R.id.activity_dialog_diccionario_text_titulo);
            assertEquals(a.tv_color[i].getText().toString(), title.getText().toString());
        }
    }

    @Test
    public void everyWidthRangeGetsTheFullLayout() {
        Sistema_Respiratorio_N5 a = open();
        // Each range boundary is tested with the width on either side, so every branch of
        // resolution() and its edges are reached.
        int[] widths = {320, 480, 539, 540, 599, 600, 719, 720, 799, 800, 1079, 1080, 1199, 1200, 1439, 1440, 1535, 1536};
        int[] ids = {R.id.frame_completo2, R.id.cuerpo_j1_btn_back, R.id.cuerpo_j1_btn_help, R.id.btn_activar,
            R.id.tv_gris1, R.id.tv_gris10, R.id.texto1, R.id.texto10};
        for (int w : widths) {
            // Content is replaced by an empty frame first, so the ids below can only be found if
            // resolution() installs a layout itself.
            a.setContentView(new FrameLayout(a));
            a.w = w;
            a.resolution();
            for (int id : ids) {
                assertNotNull(w + " px", a.findViewById(id));
            }
            // init() must rebind the labels and slots to the newly installed frame, which the
            // parent checks confirm.
            a.init();
            View frame = a.findViewById(R.id.frame_completo2);
            for (int i = 0; i < 10; i++) {
                assertSame(frame, a.tv_color[i].getParent());
                assertSame(frame, a.tv_gris[i].getParent());
            }
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h533dp-port-hdpi")
    public void smallestScreenFitsAndOpensItsDialogs() {
        Sistema_Respiratorio_N5 a = open();
        int sw = a.getResources().getDisplayMetrics().widthPixels;
        int sh = a.getResources().getDisplayMetrics().heightPixels;
        // 320 dp at hdpi (× 1.5) gives 480 px.
        assertEquals(480, sw);
        for (int i = 0; i < 10; i++) {
            for (View v : new View[] {a.tv_gris[i], a.tv_color[i]}) {
                assertTrue(lp(v).leftMargin >= 0 && lp(v).leftMargin + lp(v).width <= sw);
                assertTrue(lp(v).topMargin >= 0 && lp(v).topMargin + lp(v).height <= sh);
            }
            // each label starts away from its slot
            assertTrue(Math.abs(lp(a.tv_gris[i]).leftMargin - lp(a.tv_color[i]).leftMargin) > 50
                    || Math.abs(lp(a.tv_gris[i]).topMargin - lp(a.tv_color[i]).topMargin) > 50);
        }
        a.findViewById(R.id.cuerpo_j1_btn_help).performClick();
        assertTrue(latest().isShowing());
        latest().findViewById(R.id.activity_dialog_descripciones_btn_aceptar).performClick();
        View mode = a.findViewById(R.id.btn_activar);
        mode.performClick();
        a.tv_color[0].performClick();
        TextView title = latest().findViewById(R.id.activity_dialog_diccionario_text_titulo);
        assertEquals("BOCA", title.getText().toString());
        latest().findViewById(R.id.activity_dialog_diccionario_btn_aceptar).performClick();
        mode.performClick();
        // A game with no misses on the smallest screen still ends with three stars.
        placeAll(a);
        assertStars(latest(), 3);
    }
}
