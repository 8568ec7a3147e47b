/*
 * Robolectric tests for the Sistema_Respiratorio_N4 letter-guessing activity on a landscape
 * 640x360 dp screen. The tests press its on-screen letter keys and advance the paused main looper,
 * then check hidden and revealed circles, score, lives, the 60-second clock, the rating dialog and
 * the medals stored in the "medallero" preferences. Each test builds the activity through start(),
 * which stops the endless background animation before attaching the window. Keys are then fed
 * through press, pressAnswer or win, and idle lets delayed work run. Tests that loop clear the
 * preferences between passes, because they persist across activities within one test.
 */
package vellenex;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevia.vellenex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class Sistema_Respiratorio_N4Test {

    /**
     * The 28 keys in scan order: A to Z, Ñ and space; misses() walks them in this order, so its
     * picks are predictable.
     */
    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00d1 ";
    /**
     * Ids of the three star views inside the rating dialog, counted by shownStars.
     */
    private static final int[] STARS = {R.id.estrella1, R.id.estrella2, R.id.estrella3};
    /**
     * Holds the controller of the activity most recently built by start(), so a test can drive its
     * later lifecycle steps; each call to start() replaces it.
     */
    private ActivityController<Sistema_Respiratorio_N4> ctl;

    private Sistema_Respiratorio_N4 start() {
        ctl = Robolectric.buildActivity(Sistema_Respiratorio_N4.class).create().start().postCreate(null).resume();
        // The background drifts in an endless 20 s loop, which Robolectric plays out by jumping the
        // clock 20 s; stop it, then attach the window so the circles and hearts can animate.
        View back = ctl.get().findViewById(R.id.background1);
        // Fails at once if the background stops animating, instead of the clear below silently
        // doing nothing.
        assertNotNull(back.getAnimation());
        back.clearAnimation();
        ctl.visible();
        return ctl.get();
    }

    /** Starts the screen and rebuilds its row with every question given this answer. */
    private Sistema_Respiratorio_N4 start(String answer) {
        // Only the answers are replaced, so the question text stays whatever the round picked
        // while its answer is fixed.
        Sistema_Respiratorio_N4 a = start();
        Arrays.fill(a.PreguntasRespuestas, answer);
        // The row is emptied before the round is rebuilt, so it holds only the circles made for
        // the new answer.
        a.Layout.removeAllViews();
        a.algoritmoPreguntas();
        return a;
    }

    private static void idle(long ms) {
        // idleFor moves the paused main looper's clock forward by ms and runs every task due by
        // then, so the activity's delays fire at exact, repeatable times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Sistema_Respiratorio_N4 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Button key(Sistema_Respiratorio_N4 a, char c) {
        // Key ids use the lowercase letter, "_" for space and "nn" for Ñ; for example 'B' maps to
        // activity_cu_j4_btnb and ' ' maps to activity_cu_j4_btn_.
        String name = c == ' ' ? "_" : c == '\u00d1' ? "nn" : String.valueOf(Character.toLowerCase(c));
        return a.findViewById(a.getResources().getIdentifier("activity_cu_j4_btn" + name, "id", "com.symevia.vellenex"));
    }

    private static void press(Sistema_Respiratorio_N4 a, String letters) {
        for (char c : letters.toCharArray()) {
            key(a, c).performClick();
        }
    }

    /** The first n keys whose letter is not in the answer. */
    private static String misses(String answer, int n) {
        StringBuilder s = new StringBuilder();
        for (char c : KEYS.toCharArray()) {
            // Keeps the first n keys absent from the answer. For "DIOXIDO DE CARBONO" and n = 3
            // this gives "FGH", because A to E all occur in it. Space counts as a miss when the
            // answer has no space, and fewer than n letters come back if too few are absent.
            if (answer.indexOf(c) < 0 && s.length() < n) s.append(c);
        }
        return s.toString();
    }

    /** Presses each letter of the answer once. */
    private static void pressAnswer(Sistema_Respiratorio_N4 a) {
        for (char c : a.PregRespuesta.toCharArray()) {
            // A hit disables its key, so a repeated letter is clicked only once; "DIOXIDO" clicks
            // D, I, O and X a single time each.
            if (key(a, c).isEnabled()) key(a, c).performClick();
        }
    }

    /** Presses the answer, then waits for the win sound; returns the rating dialog. */
    private static AlertDialog win(Sistema_Respiratorio_N4 a) {
        pressAnswer(a);
        // The rating dialog appears between 1900 and 2000 ms after the last hit, so a 2000 ms wait
        // is the least that shows it; the result is null if no dialog was shown.
        idle(2000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int shownStars(AlertDialog d) {
        int n = 0;
        for (int s : STARS) {
            if (d.findViewById(s).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; this is the file that holds the medals and the play
        // count.
        return RuntimeEnvironment.getApplication().getSharedPreferences("medallero", 0);
    }

    @Test
    public void questionShowsLetterCountAndOneHiddenCirclePerPosition() {
        Sistema_Respiratorio_N4 a = start();
        String answer = a.PregRespuesta;
        // The question is followed by a newline and the answer's character count, spaces included.
        assertEquals(a.Preguntas[a.randvalor] + "\n" + answer.length() + " letras",
                text(a, R.id.activity_cu_j4_Text_pregunta));
        LinearLayout row = a.findViewById(R.id.activity_j4_framelayout);
        // Each character, including a space, gets one circle holding its letter at alpha 0, so it
        // is present but hidden.
        assertEquals(answer.length(), row.getChildCount());
        for (int i = 0; i < answer.length(); i++) {
            TextView circle = (TextView) row.getChildAt(i);
            assertEquals(answer.substring(i, i + 1), circle.getText().toString());
            assertEquals(0f, circle.getAlpha(), 0f);
        }
    }

    @Test
    public void hitRevealsItsPositionsAndMissCostsALife() {
        Sistema_Respiratorio_N4 a = start();
        String answer = a.PregRespuesta;
        char hit = answer.charAt(0);
        // Counts the occurrences of hit as the length lost by removing it; for "DIOXIDO" and 'D'
        // that is 7 - 5 = 2, so the score becomes 3000.
        int n = answer.length() - answer.replace(String.valueOf(hit), "").length();
        key(a, hit).performClick();
        // Lets the reveal finish before the alphas are read.
        idle(2000);
        LinearLayout row = a.findViewById(R.id.activity_j4_framelayout);
        for (int i = 0; i < answer.length(); i++) {
            assertEquals(answer.charAt(i) == hit ? 1f : 0f, row.getChildAt(i).getAlpha(), 0f);
        }
        assertEquals("Puntuaci\u00f3n\n" + 1500 * n, text(a, R.id.activity_cu_j4_texto_puntuacion));
        assertFalse(key(a, hit).isEnabled());
        // The sixth heart starts at alpha 0 and turns opaque on the first miss, which also costs
        // 500 points and one of the five lives.
        View heart = a.findViewById(R.id.activity_j4_img_corazon6);
        assertEquals(0f, heart.getAlpha(), 0f);

        char miss = misses(answer, 1).charAt(0);
        key(a, miss).performClick();
        idle(1000);
        assertEquals("Puntuaci\u00f3n\n" + (1500 * n - 500), text(a, R.id.activity_cu_j4_texto_puntuacion));
        assertEquals(4, a.Vidas);
        assertEquals(1f, heart.getAlpha(), 0f);
        assertFalse(key(a, miss).isEnabled());
    }

    @Test
    public void winShowsThreeStarsSavesMedalsAndContinueStartsANewRound() {
        Sistema_Respiratorio_N4 a = start();
        idle(1000);
        pressAnswer(a);
        // The check at 1900 ms and again at 2000 ms pins the win pause between those two times.
        idle(1900);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(100);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(3, shownStars(d));
        SharedPreferences p = prefs();
        // A round won with all five lives writes the three star medals and one play; sr_11 is
        // absent because it depends on the play count, not the stars.
        assertEquals("1", p.getString("sr_8", ""));
        assertEquals("1", p.getString("sr_9", ""));
        assertEquals("1", p.getString("sr_10", ""));
        assertEquals("1", p.getString("sr_veces_jugadas_n4", ""));
        assertFalse(p.contains("sr_11"));

        // Continuar closes the dialog, starts a fresh copy of this activity and finishes the
        // current one.
        d.findViewById(R.id.cuerpo_humano_btn_circle_continuar).performClick();
        assertFalse(d.isShowing());
        assertEquals(Sistema_Respiratorio_N4.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void fifthMissOrTimeoutShowsGameOverPanel() {
        Sistema_Respiratorio_N4 a = start();
        // The fifth miss disables every key, including the ones never pressed.
        press(a, misses(a.PregRespuesta, 5));
        for (char c : KEYS.toCharArray()) {
            assertFalse(String.valueOf(c), key(a, c).isEnabled());
        }
        idle(2000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_J4_layout2).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.activity_J4_layout1).getVisibility());
        // A lost round still counts as a play but awards no star medal.
        assertEquals("1", prefs().getString("sr_veces_jugadas_n4", ""));
        assertFalse(prefs().contains("sr_8"));
        a.findViewById(R.id.activity_j4_dialog_btn_salir).performClick();
        assertTrue(a.isFinishing());

        // Preferences carry over from the first activity, so this round raises the play count to
        // 2.
        Sistema_Respiratorio_N4 b = start();
        // At 60.5 s the board is still shown and by 61.1 s the game-over panel has replaced it, so
        // the timeout lands between the two.
        idle(60500);
        assertEquals(View.VISIBLE, b.findViewById(R.id.activity_J4_layout1).getVisibility());
        idle(600);
        assertEquals(View.VISIBLE, b.findViewById(R.id.activity_J4_layout2).getVisibility());
        assertEquals(View.INVISIBLE, b.findViewById(R.id.activity_J4_layout1).getVisibility());
        // The keys sit inside the hidden board, so isShown is false even though they are not
        // disabled.
        assertFalse(key(b, 'A').isShown());
        assertEquals("2", prefs().getString("sr_veces_jugadas_n4", ""));
        b.findViewById(R.id.activity_j4_dialog_btn_refresh).performClick();
        assertEquals(Sistema_Respiratorio_N4.class.getName(),
                shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    @Test
    public void helpShowsInstructionsAndBackOrReturnFinishes() {
        Sistema_Respiratorio_N4 a = start();
        a.findViewById(R.id.cuerpo_j4_btn_help).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.activity_dialog_descripciones));
        d.findViewById(R.id.activity_dialog_descripciones_btn_aceptar).performClick();
        assertFalse(d.isShowing());
        // Back is sent straight to onKeyDown and finishes the screen just as the on-screen back
        // button does below.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());

        Sistema_Respiratorio_N4 b = start();
        b.findViewById(R.id.cuerpo_j4_btn_back).performClick();
        assertTrue(b.isFinishing());
        // Both clocks were stopped: no game over (and no play counted) after the screens left.
        idle(62000);
        assertFalse(prefs().contains("sr_veces_jugadas_n4"));
    }

    @Test
    public void leavingWithinTheWinPauseShowsNoRatingAndSavesNothing() {
        Sistema_Respiratorio_N4 a = start();
        pressAnswer(a);
        // Both screens are left after a winning key but before the 2000 ms pause ends; the 3000 ms
        // idle shows the pending win then never shows its dialog or counts a play.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Sistema_Respiratorio_N4 b = start();
        pressAnswer(b);
        b.findViewById(R.id.cuerpo_j4_btn_back).performClick();
        idle(3000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prefs().contains("sr_veces_jugadas_n4"));
    }

    @Test
    public void aRoundWonLostOrTimedOutStaysOverAfterLeavingAndReturning() {
        // Pass 0 wins, pass 1 loses by five misses, and pass 2 waits 61.1 s for the timeout.
        for (int end = 0; end < 3; end++) {
            prefs().edit().clear().commit();
            Sistema_Respiratorio_N4 a = start();
            if (end == 0) win(a);
            if (end == 1) press(a, misses(a.PregRespuesta, 5));
            idle(end == 2 ? 61100 : 2000);
            assertEquals("end " + end, "1", prefs().getString("sr_veces_jugadas_n4", ""));
            // Takes the screen through a full leave and return; the 62 s idle after it would reach
            // a second timeout if the clock restarted, so a count still at 1 shows the round is
            // not scored again.
            ctl.pause().stop().saveInstanceState(new Bundle()).restart().resume();
            idle(62000);
            assertEquals("end " + end, "1", prefs().getString("sr_veces_jugadas_n4", ""));
        }
    }

    @Test
    public void starsAndMedalsFollowLivesLeftAndExitFinishes() {
        // Pairs of lives left and stars expected: a single miss still earns three stars, while one
        // or two lives both give one.
        int[][] livesStars = {{4, 3}, {3, 2}, {2, 1}, {1, 1}};
        for (int[] c : livesStars) {
            prefs().edit().clear().commit();
            Sistema_Respiratorio_N4 a = start();
            idle(1000);
            // 5 - lives misses leave exactly the number of lives under test before the answer is
            // pressed.
            press(a, misses(a.PregRespuesta, 5 - c[0]));
            AlertDialog d = win(a);
            String m = "lives " + c[0];
            assertEquals(m, c[0], a.Vidas);
            assertEquals(m, c[1], shownStars(d));
            assertEquals(m, c[1] >= 1, prefs().contains("sr_8"));
            assertEquals(m, c[1] >= 2, prefs().contains("sr_9"));
            assertEquals(m, c[1] >= 3, prefs().contains("sr_10"));
            // Exit closes the dialog and finishes without starting another round, unlike
            // Continuar.
            d.findViewById(R.id.cuerpo_humano_btn_circle_exit).performClick();
            assertFalse(m, d.isShowing());
            assertTrue(m, a.isFinishing());
            assertNull(m, shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void platinumOnlyAtExactPlayCountsAndWhiteNeedsAllSix() {
        // {plays stored before, medal key expected after this round, or null}
        String[][] cases = {{"9", "sr_11"}, {"10", null}, {"24", "sr_12"}, {"49", "sr_13"}};
        for (String[] c : cases) {
            prefs().edit().clear().putString("sr_veces_jugadas_n4", c[0]).commit();
            Sistema_Respiratorio_N4 a = start();
            // Each case is a lost round, which shows that platinum depends on plays and not on
            // winning.
            press(a, misses(a.PregRespuesta, 5));
            idle(2000);
            SharedPreferences p = prefs();
            assertEquals(String.valueOf(Integer.parseInt(c[0]) + 1), p.getString("sr_veces_jugadas_n4", ""));
            for (String k : new String[] {"sr_11", "sr_12", "sr_13", "sr_14"}) {
                assertEquals(c[0] + " " + k, k.equals(c[1]), p.contains(k));
            }
        }
        SharedPreferences.Editor e = prefs().edit().clear();
        // With sr_8 to sr_13 all present, even a lost round adds sr_14.
        for (int k = 8; k <= 13; k++) e.putString("sr_" + k, "1");
        e.commit();
        Sistema_Respiratorio_N4 a = start();
        press(a, misses(a.PregRespuesta, 5));
        idle(2000);
        assertEquals("1", prefs().getString("sr_14", ""));
    }

    @Test
    public void everyKeyMatchesItsOwnLetter() {
        Sistema_Respiratorio_N4 a = start();
        for (char c : KEYS.toCharArray()) {
            Button k = key(a, c);
            // The space key is labelled "Espacio"; every other key shows its own letter.
            assertEquals(c == ' ' ? "Espacio" : String.valueOf(c), k.getText().toString());
            // "#" has no key, so the two-character answer "#c" can take one hit but never be
            // completed; lenghrespuesta is set to match it and contador is reset before each
            // click.
            a.PregRespuesta = "#" + c;
            a.lenghrespuesta = 2;
            a.contador = 0;
            int before = a.puntuacion;
            k.performClick();
            // A hit on a single position adds exactly 1500 points and costs no life.
            assertEquals(String.valueOf(c), before + 1500, a.puntuacion);
            assertEquals(String.valueOf(c), 5, a.Vidas);
            assertFalse(k.isEnabled());
        }
    }

    @Test
    public void spacesAreRevealedAndCountTowardTheWinScoredFromTheClock() {
        // These static fields outlive a single activity, so they are reset to keep earlier tests
        // from leaking in.
        Sistema_Respiratorio_N4.PuntuacionGeneral = 0;
        Sistema_Respiratorio_N4.J4 = false;
        // The 18 characters hold spaces at indices 7 and 10.
        Sistema_Respiratorio_N4 a = start("DIOXIDO DE CARBONO");
        assertTrue(text(a, R.id.activity_cu_j4_Text_pregunta).endsWith("\n18 letras"));
        // Five seconds pass on the 60 s clock; the 2000 ms below brings it to 7 s.
        idle(5000);
        key(a, ' ').performClick();
        idle(2000);
        for (int i = 0; i < 18; i++) {
            assertEquals(i == 7 || i == 10 ? 1f : 0f, a.texto1[i].getAlpha(), 0f);
        }
        assertEquals(3000, a.puntuacion);
        // Presses the remaining distinct letters; with the spaces already revealed, this completes
        // the answer.
        press(a, "DIOXECARBN");
        // 60 - 7 = 53 seconds are left, and PuntuacionGeneral is 53 × 1000 = 53000, set at once
        // without waiting for the win pause.
        assertEquals("53", text(a, R.id.activity_cu_j4_texto_tiempo));
        assertTrue(Sistema_Respiratorio_N4.J4);
        assertEquals(53000, Sistema_Respiratorio_N4.PuntuacionGeneral);
        // Spaces count toward the score too: 18 positions × 1500 = 27000.
        assertEquals(18 * 1500, a.puntuacion);
        idle(2000);
        assertEquals(3, shownStars(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void leavingTheScreenKeepsTheTimeLeft() {
        Sistema_Respiratorio_N4 a = start();
        idle(10000);
        String left = text(a, R.id.activity_cu_j4_texto_tiempo);
        // While the screen is stopped for 30 s, the shown time does not move.
        ctl.pause().stop().saveInstanceState(new Bundle());
        idle(30000);
        assertEquals(left, text(a, R.id.activity_cu_j4_texto_tiempo));
        ctl.restart().resume();
        // 300 ms before the saved time runs out the board is still up, and 300 ms after it the
        // game-over panel is shown, so the clock resumed from the saved value.
        idle(Integer.parseInt(left) * 1000 - 300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_J4_layout1).getVisibility());
        idle(600);
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_J4_layout2).getVisibility());
    }

    @Test
    public void longestQuestionScrollsToItsLetterCountWhileRowAndKeysStayInView() {
        Sistema_Respiratorio_N4 a = start();
        int longest = 0;
        for (int i = 0; i < a.Preguntas.length; i++) {
            // Strict > keeps the earliest of equally long questions.
            if (a.Preguntas[i].length() > a.Preguntas[longest].length()) longest = i;
        }
        // With every question and answer set to the longest, the rebuilt round must use it.
        Arrays.fill(a.Preguntas, a.Preguntas[longest]);
        Arrays.fill(a.PreguntasRespuestas, a.PreguntasRespuestas[longest]);
        a.Layout.removeAllViews();
        a.algoritmoPreguntas();
        // Lets the pending layout run so line positions and view sizes are real.
        idle(100);
        TextView q = a.findViewById(R.id.activity_cu_j4_Text_pregunta);
        int last = q.getLayout().getLineCount() - 1;
        // The last line holds the letter count; its bounds are shifted by the top padding into the
        // TextView's own coordinates.
        Rect line = new Rect(0, q.getTotalPaddingTop() + q.getLayout().getLineTop(last),
                q.getWidth(), q.getTotalPaddingTop() + q.getLayout().getLineBottom(last));
        // immediate = true scrolls without animation, so the check below sees the final position.
        q.requestRectangleOnScreen(new Rect(line), true);
        Rect shown = new Rect();
        assertTrue(q.getLocalVisibleRect(shown));
        assertTrue(shown + " " + line, shown.contains(line));
        for (View v : new View[] {a.Layout, key(a, 'A'), key(a, ' ')}) {
            // A global visible height equal to the full height means the row and keys are not
            // clipped while the question is scrolled.
            assertTrue(v.getGlobalVisibleRect(shown));
            assertEquals(v.getHeight(), shown.height());
        }
    }
}
