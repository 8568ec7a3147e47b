/*
 * Tests a memory-card activity under Robolectric: each test opens the activity, taps card views,
 * moves the main-looper clock forward and then checks the drawable ids shown, the countdown
 * widgets, the dialogs and the "medallero" preferences. Two positions form a pair when their card
 * values give the same result on integer division by 2, and img maps a card value to its picture.
 * Within one test, several activities opened one after another share the stored preferences and
 * the latest-dialog record, so counts and medals build up from game to game.
 */
package vellenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symevia.vellenex.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Every test runs on a landscape screen of 640 by 360 dp at xhdpi density, so resources are picked
 * for that configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class Sistema_Respiratorio_N8Test {

    @Before
    public void realFrames() {
        // Frames run only as the clock is advanced, so flips take their 150 ms each.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Drives create, start, postCreate and resume in the order Android uses and returns the
     * resumed activity; the clock is not moved, so posted work waits for idle().
     */
    private static Sistema_Respiratorio_N8 open() {
        return Robolectric.buildActivity(Sistema_Respiratorio_N8.class)
                .create().start().postCreate(null).resume().get();
    }

    /**
     * Runs every main-looper task due in the next ms of fake time; this is what ticks the
     * countdown, and with frames paused, the flip animations as well.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Mode 0 is MODE_PRIVATE; Robolectric resets application state between tests, so each test
     * begins with an empty file.
     */
    private static SharedPreferences medals() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("medallero", 0);
    }

    /**
     * Gives the resource id that the drawable now on position p was created from, which tells a
     * face-down card from a face-up one.
     */
    private static int shown(Sistema_Respiratorio_N8 a, int p) {
        return shadowOf(a.img_mem[p].getDrawable()).getCreatedFromResId();
    }

    /**
     * The picture position p should show once it is turned.
     */
    private static int face(Sistema_Respiratorio_N8 a, int p) {
        return a.img[a.cards[p]];
    }

    /** The other position of p's pair. */
    private static int mate(Sistema_Respiratorio_N8 a, int p) {
        for (int q = 0; q < 18; q++) {
            if (q != p && a.cards[q] / 2 == a.cards[p] / 2) {
                return q;
            }
        }
        throw new AssertionError("no mate for " + p);
    }

    /** The first position whose card is not p's picture. */
    private static int notPairOf(Sistema_Respiratorio_N8 a, int p) {
        // Scans from 0 and stops at the first card of another picture; p's own position always
        // matches, so it is never returned.
        int q = 0;
        while (a.cards[q] / 2 == a.cards[p] / 2) {
            q++;
        }
        return q;
    }

    private static void tap(Sistema_Respiratorio_N8 a, int p) {
        // Waits a full second after the click so that the flips and any turn-back of a miss finish
        // before the next tap.
        a.img_mem[p].performClick();
        idle(1000);
    }

    /** Finds all nine pairs; misses (if >= 0) is set before the last pair. Returns the dialog. */
    private static AlertDialog win(Sistema_Respiratorio_N8 a, int misses) {
        // Each pair is played once, from its lower position (q > p). Only matches are tapped, so
        // no misses are added; setting errores just before the ninth pair makes the final rating
        // use that count, for example 9 misses giving 3 stars.
        int found = 0;
        for (int p = 0; p < 18; p++) {
            int q = mate(a, p);
            if (q > p) {
                if (++found == 9 && misses >= 0) {
                    a.errores = misses;
                }
                tap(a, p);
                tap(a, q);
            }
        }
        // The rating dialog opened by the last match is the most recent dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int stars(AlertDialog d) {
        int n = 0;
        // The rating equals the number of visible star views among the three.
        for (int id : new int[] {R.id.estrella1, R.id.estrella2, R.id.estrella3}) {
            n += d.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    private static void assertRestarted(Sistema_Respiratorio_N8 a) {
        // A restart starts a new instance of the same activity class and finishes the current one.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Sistema_Respiratorio_N8.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensFaceDownAndCountsDownFrom60() {
        Sistema_Respiratorio_N8 a = open();
        for (int p = 0; p < 18; p++) {
            assertEquals(R.drawable.ic_memorama, shown(a, p));
            assertTrue(a.img_mem[p].isEnabled());
        }
        TextView label = a.findViewById(R.id.activity_tv_tiempo);
        ProgressBar bar = a.findViewById(R.id.progressTiempo);
        // The label is read after 100 ms so that the first posted tick has run.
        idle(100);
        assertEquals("Tiempo Restante: 60", label.getText().toString());
        assertEquals(60, bar.getMax());
        assertEquals(60, bar.getProgress());
        // After 30 more seconds, both the label and the bar show 30, one step per second.
        idle(30000);
        assertEquals("Tiempo Restante: 30", label.getText().toString());
        assertEquals(30, bar.getProgress());
    }

    @Test
    public void twoCardsTurnAPairStaysAMissTurnsBack() {
        Sistema_Respiratorio_N8 a = open();
        int first = 0;
        int other = notPairOf(a, first);
        int third = 1;
        // third starts at 1, so it is never first; it must be neither other nor a card of other's
        // picture.
        while (third == other || a.cards[third] / 2 == a.cards[other] / 2) {
            third++;
        }
        tap(a, first);
        assertEquals(face(a, first), shown(a, first));
        assertFalse(a.img_mem[first].isEnabled());
        // A different card, then a third tap while the turn is still running.
        a.img_mem[other].performClick();
        a.img_mem[third].performClick();
        // 300 ms covers the two 150 ms flips; third, tapped while the turn ran, is checked below
        // to have stayed face down.
        idle(300);
        assertEquals(face(a, first), shown(a, first));
        assertEquals(face(a, other), shown(a, other));
        // One second later the miss has turned both cards back, all three are tappable again, and
        // exactly one miss is counted.
        idle(1000);
        for (int p : new int[] {first, other, third}) {
            assertEquals(R.drawable.ic_memorama, shown(a, p));
            assertTrue(a.img_mem[p].isEnabled());
        }
        assertEquals(1, a.errores);

        // A matched pair stays face up and disabled, and the miss count does not change.
        int mate = mate(a, first);
        tap(a, first);
        tap(a, mate);
        for (int p : new int[] {first, mate}) {
            assertEquals(face(a, p), shown(a, p));
            assertFalse(a.img_mem[p].isEnabled());
        }
        assertEquals(1, a.errores);
    }

    @Test
    public void allPairsShowRatingAndSaveMedals() {
        Sistema_Respiratorio_N8 a = open();
        // With -1, errores stays at zero because only matches were tapped, which earns the top
        // rating.
        AlertDialog d = win(a, -1);
        assertTrue(d.isShowing());
        assertEquals(3, stars(d));
        // The finished board shows every picture twice.
        for (int p = 0; p < 18; p++) {
            int same = 0;
            for (int q = 0; q < 18; q++) {
                same += shown(a, q) == shown(a, p) ? 1 : 0;
            }
            assertEquals(face(a, p), shown(a, p));
            assertEquals(2, same);
        }
        // A 3-star win stores "1" under all three rating keys and counts the first play.
        SharedPreferences m = medals();
        assertEquals("1", m.getString("sr_43", null));
        assertEquals("1", m.getString("sr_44", null));
        assertEquals("1", m.getString("sr_45", null));
        assertEquals("1", m.getString("sr_veces_jugadas_n8", null));
        d.findViewById(R.id.cuerpo_humano_btn_circle_exit).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The preferences persist between the two activities, so the second win brings the play
        // count to 2.
        Sistema_Respiratorio_N8 b = open();
        win(b, -1).findViewById(R.id.cuerpo_humano_btn_circle_continuar).performClick();
        assertRestarted(b);
        assertEquals("2", medals().getString("sr_veces_jugadas_n8", null));
    }

    @Test
    public void timeOutShowsLostDialog() {
        Sistema_Respiratorio_N8 a = open();
        // No dialog at 59 s; the lost dialog appears by 62 s.
        idle(59000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(3000);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // A loss counts a play but stores no rating medal.
        assertEquals("1", medals().getString("sr_veces_jugadas_n8", null));
        assertNull(medals().getString("sr_43", null));
        d.findViewById(R.id.btn_refresh).performClick();
        assertRestarted(a);

        // This second game lifts the shared count to 2; its exit button finishes without a
        // restart.
        Sistema_Respiratorio_N8 b = open();
        idle(62000);
        assertEquals("2", medals().getString("sr_veces_jugadas_n8", null));
        ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(R.id.activity_j4_dialog_btn_salir).performClick();
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void lostGameStaysLostAfterLeavingAndReturning() {
        ActivityController<Sistema_Respiratorio_N8> c = Robolectric.buildActivity(Sistema_Respiratorio_N8.class)
                .create().start().postCreate(null).resume();
        idle(62000);
        AlertDialog lost = ShadowAlertDialog.getLatestAlertDialog();
        // After pausing, stopping, saving, restarting and resuming, another 62 s bring no new
        // dialog and the count stays 1, so the countdown does not start over into a second loss.
        c.pause().stop().saveInstanceState(new Bundle()).restart().resume();
        idle(62000);
        assertSame(lost, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1", medals().getString("sr_veces_jugadas_n8", null));
    }

    @Test
    public void helpShowsInstructionsAndBackFinishes() {
        Sistema_Respiratorio_N8 a = open();
        a.findViewById(R.id.activity_cuerpo_humano_j8_imagebtn_help).performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help.isShowing());
        assertTrue(help.findViewById(R.id.activity_dialog_descripciones).isShown());
        help.findViewById(R.id.activity_dialog_descripciones_btn_aceptar).performClick();
        assertFalse(help.isShowing());

        // Three ways out, through the system back call, the back key and the return button, must
        // each finish the activity.
        a.onBackPressed();
        Sistema_Respiratorio_N8 b = open();
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Sistema_Respiratorio_N8 c = open();
        c.findViewById(R.id.activity_cuerpo_humano_j8_imagebtn_regresar).performClick();
        for (Sistema_Respiratorio_N8 s : new Sistema_Respiratorio_N8[] {a, b, c}) {
            assertTrue(s.isFinishing());
        }
        // Leaving stops the countdown: no loss is counted later.
        idle(70000);
        assertNull(medals().getString("sr_veces_jugadas_n8", null));
    }

    @Test
    public void starsAndMedalsFollowMissThresholdsAndWinStopsTimer() {
        // Each row is {misses, expected stars}: 14 gives 1, 13 and 10 give 2, 9 gives 3, so the
        // limits fall between 13 and 14 and between 9 and 10.
        int[][] cases = {{14, 1}, {13, 2}, {10, 2}, {9, 3}};
        // The medal that each rating stores; because medals pile up over the loop, the absence of
        // sr_45 is checked only before the 9-miss game and the absence of sr_44 only after the
        // first.
        String[] newMedal = {"sr_43", "sr_44", "sr_44", "sr_45"};
        for (int i = 0; i < cases.length; i++) {
            AlertDialog d = win(open(), cases[i][0]);
            assertEquals("misses " + cases[i][0], cases[i][1], stars(d));
            assertEquals("1", medals().getString(newMedal[i], null));
            if (i < 3) {
                assertNull(medals().getString("sr_45", null));
            }
            if (i == 0) {
                assertNull(medals().getString("sr_44", null));
            }
        }
        // The countdown of the won games never ends in a loss.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        idle(70000);
        assertEquals(last, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("4", medals().getString("sr_veces_jugadas_n8", null));
    }

    @Test
    public void playCountMedals() {
        // A loss on the 10th play earns platinum 1, not the white medal.
        medals().edit().putString("sr_veces_jugadas_n8", "9").commit();
        // A stored "9" makes this the tenth play.
        open();
        idle(62000);
        assertEquals("1", medals().getString("sr_46", null));
        assertNull(medals().getString("sr_49", null));
        // Wins on the 25th and 50th plays earn platinum 2 and 3.
        medals().edit().putString("sr_veces_jugadas_n8", "24").commit();
        // Setting the count to 24 makes this win the 25th play.
        win(open(), -1);
        assertEquals("1", medals().getString("sr_47", null));
        medals().edit().putString("sr_veces_jugadas_n8", "49").commit();
        win(open(), -1);
        assertEquals("1", medals().getString("sr_48", null));
        // With all six medals stored, the next game earns the white one.
        win(open(), -1);
        assertEquals("1", medals().getString("sr_49", null));
        assertEquals("51", medals().getString("sr_veces_jugadas_n8", null));
    }

    @Test
    public void quickSecondTapStillTurnsBothCards() {
        Sistema_Respiratorio_N8 a = open();
        int other = notPairOf(a, 0);
        int mate = mate(a, 0);
        // The second tap comes while the first card is still turning.
        a.img_mem[0].performClick();
        a.img_mem[other].performClick();
        // Both cards are face up after 300 ms even though the second tap came during the first
        // flip.
        idle(300);
        assertEquals(face(a, 0), shown(a, 0));
        assertEquals(face(a, other), shown(a, other));
        idle(1000);
        assertEquals(1, a.errores);
        // The two taps come with no wait between them; after a second both faces remain shown and
        // one pair is counted.
        a.img_mem[0].performClick();
        a.img_mem[mate].performClick();
        idle(1000);
        assertEquals(face(a, 0), shown(a, 0));
        assertEquals(face(a, mate), shown(a, mate));
        assertEquals(1, a.parejas);
    }
}
