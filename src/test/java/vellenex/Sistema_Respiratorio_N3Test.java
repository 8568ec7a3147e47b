/*
 * Robolectric tests of the respiratory-system quiz: ten timed questions drawn alternately from two
 * banks, each with three radio options. At the end a grade dialog shows stars and a grade image.
 * Medals are stored as "1" strings under sr_1 to sr_7, with a play count under
 * sr_veces_jugadas_n3, all in the "medallero" preferences. Frames are paused and the clock moves
 * only when the main looper idles, so countdowns and animations run exactly as far as each test
 * asks. The activity's fields radios1, bloque, num_pregunta, contador_correctas,
 * contador_preguntras and tiempo are read directly to find the correct option and track progress.
 */
package vellenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.symevia.vellenex.R;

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

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class Sistema_Respiratorio_N3Test {

    /**
     * Option positions 0, 1 and 2 map to these radio ids in this order, and every test addresses
     * options by position.
     */
    private static final int[] RADIOS = {R.id.radio1, R.id.radio2, R.id.radio4};
    private static final int[] STARS = {R.id.estrella1, R.id.estrella2, R.id.estrella3};
    /**
     * The controller is kept so tests can drive further lifecycle steps of the same activity after
     * start().
     */
    private ActivityController<Sistema_Respiratorio_N3> ctl;

    @Before
    public void pauseFrames() {
        // The background's endless animation would otherwise move the clock 15 ms per frame
        // while the looper idles, running the question timers far ahead.
        ShadowChoreographer.setPaused(true);
    }

    private Sistema_Respiratorio_N3 start() {
        ctl = Robolectric.buildActivity(Sistema_Respiratorio_N3.class).create().start().postCreate(null).resume();
        // Idling for 0 ms runs whatever is due now, such as showing the first question and its
        // counter, without moving the clock.
        idle(0);
        return ctl.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RadioButton radio(Sistema_Respiratorio_N3 a, int pos) {
        return a.findViewById(RADIOS[pos]);
    }

    /** Checks the answer (or a wrong option) and presses Continue. */
    private static void answer(Sistema_Respiratorio_N3 a, boolean right) {
        // (radios1 + 1) % 3 always gives a different position, so the wrong path never checks the
        // correct option. For radios1 = 2 it wraps to 0.
        radio(a, right ? a.radios1 : (a.radios1 + 1) % 3).performClick();
        a.findViewById(R.id.cuestionario_btn_continuar).performClick();
    }

    /** Answers ten questions, the first {@code right} correctly; returns the grade dialog after its animations. */
    private static AlertDialog play(Sistema_Respiratorio_N3 a, int right) {
        for (int i = 0; i < 10; i++) {
            answer(a, i < right);
        }
        idle(100); // the animators' first frame comes at the end of an idle
        // 6000 ms lets the grade dialog's animations finish, so star and image alphas have their
        // final values when the dialog is returned.
        idle(6000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("medallero", 0);
    }

    private static int shownStars(AlertDialog d) {
        int n = 0;
        for (int id : STARS) {
            View s = d.findViewById(id);
            if (s.getVisibility() == View.VISIBLE) {
                // A visible star must also be fully faded in, which holds only after play's
                // idling.
                assertEquals(1f, s.getAlpha(), 0.01f);
                n++;
            }
        }
        return n;
    }

    private static int gradeImage(AlertDialog d) {
        ImageView img = d.findViewById(R.id.cuerpo_dialog_cuestionario_img_calificacion);
        // Returns 0 when no grade image is set, as happens for a failing grade.
        return img.getDrawable() == null ? 0 : shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void questionShowsThreeOptionsFromAlternatingBanksAndCountsDown() {
        Sistema_Respiratorio_N3 a = start();
        // The counter starts at 21 and reads 16 after 5 seconds, dropping one per second.
        assertEquals("21", text(a, R.id.cuestionario_text_contador));
        idle(5000);
        assertEquals("16", text(a, R.id.cuestionario_text_contador));
        assertTrue(radio(a, 0).getParent() instanceof RadioGroup);
        // All three options share one RadioGroup, so checking one unchecks the others.
        assertSame(radio(a, 0).getParent(), radio(a, 2).getParent());
        int bank = -1;
        for (int q = 0; q < 4; q++) {
            String question = text(a, R.id.cuestionario_text_pregunta);
            // A question not found in the first bank is taken to come from the second. Consecutive
            // questions must come from different banks, and bloque must name the bank shown.
            int shown = Arrays.asList(a.Array_Cuestionario1).contains(question) ? 0 : 1;
            assertNotEquals(bank, shown);
            bank = shown;
            assertEquals(bank, a.bloque);
            String[] qs = bank == 0 ? a.Array_Cuestionario1 : a.Array_Cuestionario2;
            List<String> rs = Arrays.asList(bank == 0 ? a.Array_Respuesta1 : a.Array_Respuesta2);
            assertEquals(qs[a.num_pregunta], question);
            // The correct answer must sit at position radios1.
            assertEquals(rs.get(a.num_pregunta), radio(a, a.radios1).getText().toString());
            HashSet<String> options = new HashSet<>();
            for (int i = 0; i < 3; i++) {
                assertTrue(rs.contains(radio(a, i).getText().toString()));
                options.add(radio(a, i).getText().toString());
            }
            // The three options must be distinct answers from the shown bank's answer list.
            assertEquals(3, options.size());
            a.findViewById(R.id.cuestionario_btn_continuar).performClick();
        }
    }

    @Test
    public void continueAndTimeoutScoreTheCheckedOption() {
        Sistema_Respiratorio_N3 a = start();
        answer(a, true);
        assertEquals(1, a.contador_correctas);
        answer(a, false);
        assertEquals(1, a.contador_correctas);
        assertEquals(2, a.contador_preguntras);
        // The right option is checked but Continue is never pressed. At 20.9 s the question has
        // not advanced; at 21.1 s the timeout has scored it, making 3 questions and 2 correct
        // answers.
        radio(a, a.radios1).performClick();
        String question = text(a, R.id.cuestionario_text_pregunta);
        idle(20900);
        assertEquals(2, a.contador_preguntras);
        idle(200);
        assertEquals(3, a.contador_preguntras);
        assertEquals(2, a.contador_correctas);
        assertNotEquals(question, text(a, R.id.cuestionario_text_pregunta));
    }

    @Test
    public void gradeTenShowsThreeStarsSavesMedalsAndExitFinishes() {
        Sistema_Respiratorio_N3 a = start();
        AlertDialog d = play(a, 10);
        assertTrue(d.isShowing());
        assertEquals(3, shownStars(d));
        assertEquals(R.drawable.num_10, gradeImage(d));
        // At grade 10 the not-approved image stays fully transparent.
        assertEquals(0f, d.findViewById(R.id._cuerpo_dialog_cuestionario_img_noaprobado).getAlpha(), 0.01f);
        SharedPreferences p = prefs();
        // Grade 10 earns sr_1, sr_2 and sr_3 and counts one play. sr_4 stays unset after a first
        // play.
        assertEquals("1", p.getString("sr_1", null));
        assertEquals("1", p.getString("sr_2", null));
        assertEquals("1", p.getString("sr_3", null));
        assertEquals("1", p.getString("sr_veces_jugadas_n3", null));
        assertNull(p.getString("sr_4", null));
        d.findViewById(R.id.cuerpo_humano_btn_circle_exit).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void gradeSixShowsOneStarAndContinueStartsNewQuiz() {
        Sistema_Respiratorio_N3 a = start();
        AlertDialog d = play(a, 6);
        assertEquals(1, shownStars(d));
        // With one star showing, that star is estrella1.
        assertEquals(View.VISIBLE, d.findViewById(R.id.estrella1).getVisibility());
        assertEquals(R.drawable.num_6, gradeImage(d));
        assertNull(prefs().getString("sr_1", null));
        // Continue restarts the quiz by starting a new N3 and finishing this one.
        d.findViewById(R.id.cuerpo_humano_btn_circle_continuar).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Sistema_Respiratorio_N3.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void gradeFiveShowsNotApproved() {
        AlertDialog d = play(start(), 5);
        // Grade 5 fails: only the not-approved image shows, with no stars and no grade image, yet
        // the play is still counted and no medal is stored.
        assertEquals(1f, d.findViewById(R.id._cuerpo_dialog_cuestionario_img_noaprobado).getAlpha(), 0.01f);
        assertEquals(0, shownStars(d));
        assertEquals(0, gradeImage(d));
        assertEquals("1", prefs().getString("sr_veces_jugadas_n3", null));
        assertNull(prefs().getString("sr_1", null));
    }

    @Test
    public void helpDialogClosesAndBackOrReturnFinish() {
        Sistema_Respiratorio_N3 a = start();
        a.findViewById(R.id.activity_cuerpo_humano_j6_imagebtn_help).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.activity_dialog_descripciones));
        d.findViewById(R.id.activity_dialog_descripciones_btn_aceptar).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        // The back key finishes the quiz at once without asking first.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());

        Sistema_Respiratorio_N3 b = start();
        b.findViewById(R.id.activity_cuerpo_humano_j6_imagebtn_regresar).performClick();
        assertTrue(b.isFinishing());
        // After leaving, 22 seconds of idling, more than one question's 21 s, still count no
        // question, so leaving stops the timer.
        idle(22000);
        assertEquals(0, b.contador_preguntras);
    }

    @Test
    public void gradeToStarsAndMedalTable() {
        // grade, stars, image, bronze, silver, gold
        Object[][] table = {
            {9, 3, R.drawable.num_9, "1", "1", null},
            {8, 2, R.drawable.num_8, "1", null, null},
            {7, 2, R.drawable.num_7, null, null, null},
        };
        // Preferences are cleared before each row, so medals come only from that game. Grade 9
        // gives 3 stars, and 8 and 7 give 2. sr_1 starts at grade 8, sr_2 at 9, and sr_3 is given
        // only at 10.
        for (Object[] row : table) {
            prefs().edit().clear().commit();
            AlertDialog d = play(start(), (Integer) row[0]);
            String g = "grade " + row[0];
            assertEquals(g, row[1], shownStars(d));
            assertEquals(g, row[2], gradeImage(d));
            assertEquals(g, row[3], prefs().getString("sr_1", null));
            assertEquals(g, row[4], prefs().getString("sr_2", null));
            assertEquals(g, row[5], prefs().getString("sr_3", null));
        }
    }

    @Test
    public void medalsEarnedBeforeStayAndPlayCountGrows() {
        // A game with no correct answers must not remove medals already earned. The play count
        // goes from 3 to 4.
        prefs().edit().putString("sr_1", "1").putString("sr_2", "1").putString("sr_3", "1")
                .putString("sr_veces_jugadas_n3", "3").commit();
        play(start(), 0);
        assertEquals("1", prefs().getString("sr_1", null));
        assertEquals("1", prefs().getString("sr_2", null));
        assertEquals("1", prefs().getString("sr_3", null));
        assertEquals("4", prefs().getString("sr_veces_jugadas_n3", null));
    }

    @Test
    public void whiteMedalOnlyOnceTheOtherSixAreWon() {
        // With sr_1 to sr_5 set, sr_7 is not awarded. With sr_1 to sr_6 set it is, even after a
        // game with no correct answers.
        for (int won = 5; won <= 6; won++) {
            SharedPreferences.Editor e = prefs().edit().clear();
            for (int k = 1; k <= won; k++) e.putString("sr_" + k, "1");
            e.commit();
            play(start(), 0);
            assertEquals(won == 6 ? "1" : null, prefs().getString("sr_7", null));
        }
    }

    @Test
    public void longestQuestionKeepsThirdOptionAndContinueReachable() {
        Sistema_Respiratorio_N3 a = start();
        // visible() attaches the window, so layout and visible rectangles are real.
        ctl.visible();
        String longest = "";
        // The longest question from either bank is set directly to test the tallest layout.
        for (String q : a.Array_Cuestionario1) if (q.length() > longest.length()) longest = q;
        for (String q : a.Array_Cuestionario2) if (q.length() > longest.length()) longest = q;
        ((TextView) a.findViewById(R.id.cuestionario_text_pregunta)).setText(longest);
        idle(100);
        for (View v : new View[] {radio(a, 2), a.findViewById(R.id.cuestionario_btn_continuar)}) {
            assertTrue(v.getHeight() > 0);
            // The view asks its scrolling parents to bring it fully on screen. Its visible
            // rectangle must then cover its whole height.
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            Rect shown = new Rect();
            assertTrue(v.getGlobalVisibleRect(shown));
            assertEquals(v.getHeight(), shown.height());
        }
    }

    @Test
    public void platinumOnlyOnTenthTwentyFifthAndFiftiethPlay() {
        // play count before the game, platinum key expected after it (null = none)
        Object[][] table = {{9, "sr_4"}, {24, "sr_5"}, {49, "sr_6"}, {10, null}, {48, null}};
        // Counts of 9, 24 and 49 before the game become the 10th, 25th and 50th plays and award
        // sr_4, sr_5 and sr_6 respectively. Counts of 10 and 48 award none.
        for (Object[] row : table) {
            // The editor applies clear() before the puts of the same commit, so only the play
            // count survives.
            prefs().edit().clear().putString("sr_veces_jugadas_n3", "" + row[0]).commit();
            play(start(), 0);
            assertEquals(String.valueOf((Integer) row[0] + 1), prefs().getString("sr_veces_jugadas_n3", null));
            for (String key : new String[] {"sr_4", "sr_5", "sr_6"}) {
                assertEquals(row[0] + " " + key, key.equals(row[1]) ? "1" : null, prefs().getString(key, null));
            }
        }
    }

    @Test
    public void leavingAfterTheLastQuestionKeepsTheQuizOver() {
        Sistema_Respiratorio_N3 a = start();
        play(a, 10);
        // Pausing, saving state and resuming after the last question must not start another
        // question or count another play, even after 30 more seconds.
        ctl.pause().saveInstanceState(new Bundle()).stop().start().resume();
        idle(30000);
        assertEquals(10, a.contador_preguntras);
        assertEquals("1", prefs().getString("sr_veces_jugadas_n3", null));
    }

    @Test
    public void savingStateMidQuestionKeepsTheRemainingTime() {
        Sistema_Respiratorio_N3 a = start();
        idle(3500);
        assertTrue(text(a, R.id.cuestionario_text_contador).matches("\\d+"));
        ctl.pause().saveInstanceState(new Bundle()).stop();
        // Saving state stores the remaining time in tiempo as 17000 ms, a whole number of seconds.
        // The resumed counter then shows 17.
        assertEquals(17000, a.tiempo);
        ctl.start().resume();
        idle(0);
        assertEquals("17", text(a, R.id.cuestionario_text_contador));
        // From resume the question ends after 17 s: at 16.9 s none has been counted, and at 17.1 s
        // one has.
        idle(16900);
        assertEquals(0, a.contador_preguntras);
        idle(200);
        assertEquals(1, a.contador_preguntras);
    }
}
