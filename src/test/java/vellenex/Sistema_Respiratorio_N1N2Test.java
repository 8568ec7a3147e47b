/*
 * Robolectric tests of the first two respiratory-system lessons on an mdpi landscape screen. N1
 * must show its ten sections, each title and text followed by blank lines, in one scrolling
 * JustifiedTextView. Its pixels and height must match a view built here from the activity's own
 * arrays, at a text size that depends on screen width. N2 must list eight parts with the same dot
 * icon, open a definition dialog for each tapped row, survive being closed before or after its
 * interstitial request is answered, and close from the title bar's up arrow.
 */
package vellenex;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.symevia.vellenex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import fuente.JustifiedTextView;

import static fuente.JustifiedTextViewTest.height;
import static fuente.JustifiedTextViewTest.render;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class Sistema_Respiratorio_N1N2Test {

    static <T extends Activity> ActivityController<T> open(Class<T> c) {
        // These lifecycle steps omit visible(), so the window is not attached. Tests that need
        // sizes measure and lay out the views themselves.
        return Robolectric.buildActivity(c).create().start().postCreate(null).resume();
    }

    /** A JustifiedTextView like v showing the ten sections, each title then its text, at sp. */
    static JustifiedTextView expected(Sistema_Respiratorio_N1 a, JustifiedTextView v, int sp) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // Every title and every text is followed by "\n\n". In JustifiedTextView that ends the
            // paragraph and adds an empty line, and the first title is empty, so the text opens
            // with a blank line.
            t.append(a.LecturaTitulo[i]).append("\n\n").append(a.Lecturas[i]).append("\n\n");
        }
        JustifiedTextView r = new JustifiedTextView(a);
        // v's padding is copied so that only text and size can differ when the two views are
        // drawn.
        r.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
        r.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        r.setText(t.toString());
        return r;
    }

    @Test
    public void n1ShowsTheTenSectionsInAScrollingTextWithTheBanner() {
        Sistema_Respiratorio_N1 a = open(Sistema_Respiratorio_N1.class).get();
        assertArrayEquals(new String[] {"", "NARIZ", "BOCA", "FARINGE", "LARINGE", "TRÁQUEA", "PULMONES",
                "BRONQUIOS", "BRONQUIOLOS", "ALVÉOLOS"}, a.LecturaTitulo);
        assertEquals(10, a.Lecturas.length);
        View content = a.findViewById(android.R.id.content);
        // The whole content is measured and laid out at 640 by 360, so the ScrollView and the text
        // view get real sizes without an attached window.
        content.measure(MeasureSpec.makeMeasureSpec(640, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(360, MeasureSpec.EXACTLY));
        content.layout(0, 0, 640, 360);
        JustifiedTextView v = a.findViewById(R.id.cuerpo_humano_juego9_texto_lectura);
        ScrollView s = (ScrollView) v.getParent();
        // The text must be taller than the screen, and scrolling to 1000 must not be clamped,
        // which shows the text reaches at least that far.
        assertTrue(v.getHeight() > 360 && s.canScrollVertically(1));
        s.scrollTo(0, 1000);
        assertEquals(1000, s.getScrollY());
        RelativeLayout ads = a.findViewById(R.id.adViewContainer);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // The two renders at 640 are compared pixel for pixel, so the shown text must be exactly
        // the ten sections at 30 sp.
        assertTrue(render(v, 640).sameAs(render(expected(a, v, 30), 640)));
    }

    @Test
    public void n1TextIs22SpOnlyFrom800To939PixelsWide() {
        for (int w : new int[] {799, 800, 939, 940}) {
            // Changing qualifiers before each launch reloads resources for that width. At mdpi one
            // dp is one pixel, so w is also the width in pixels.
            RuntimeEnvironment.setQualifiers("w" + w + "dp-h480dp-land-mdpi");
            Sistema_Respiratorio_N1 a = open(Sistema_Respiratorio_N1.class).get();
            JustifiedTextView v = a.findViewById(R.id.cuerpo_humano_juego9_texto_lectura);
            // Heights are compared at width w. Widths 800 and 939 must match 22 sp, and 799 and
            // 940 must match 30 sp, which tests both edges of the range.
            assertEquals("width " + w, height(expected(a, v, w >= 800 && w <= 939 ? 22 : 30), w), height(v, w));
        }
    }

    @Test
    public void n2ListsThePartsAndTappingOneShowsItsDefinition() {
        String[] names = {"Alvéolos", "Bronquios", "Bronquilos", "Faringe", "Laringe", "Nariz", "Pulmones", "Tráquea"};
        String[] titles = {"ALVÉOLOS", "BRONQUIOS", "BRONQUIOLOS", "FARINGE", "LARINGE", "NARIZ", "PULMONES", "TRÁQUEA"};
        String[] definitions = {
                "Pequeños sacos que se encuentran al final de los bronquiolos.",
                "Tubos que se dividen de la tráquea formados por añillos cartilaginosos.",
                "Pequeñas ramificaciones que se derivan de los bronquios.",
                "Conducto de unos 12 cm de largo que se comunica con las fosas nasales, la boca, la laringe y esófago.",
                "Órgano tubular formado por cartílagos que comunica a la faringe con la tráquea.",
                "Se ubica en la parte media de la cara y compuesta por fosas nasales.",
                "Órganos esponjosos, elásticos y rosados, que se alojan en la cavidad torácica y esenciales de la respiración.",
                "Órgano tubular que va después de la laringe hasta los bronquios."};
        Sistema_Respiratorio_N2 a = open(Sistema_Respiratorio_N2.class).get();
        ListView list = a.findViewById(R.id.Lista);
        ListAdapter rows = list.getAdapter();
        assertEquals(8, rows.getCount());
        for (int k = 0; k < 8; k++) {
            // A null convertView makes the adapter inflate a fresh row for each position.
            View row = rows.getView(k, null, list);
            assertEquals(names[k], ((TextView) row.findViewById(R.id.listview_items_nombre)).getText().toString());
            ImageView icon = row.findViewById(R.id.listview_items_icono);
            assertEquals(R.drawable.punto, shadowOf(icon.getDrawable()).getCreatedFromResId());
            // performItemClick goes through the list's item click listener, as a tap on the row
            // would.
            list.performItemClick(row, k, rows.getItemId(k));
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            assertEquals(titles[k], ((TextView) d.findViewById(R.id.activity_dialog_diccionario_text_titulo)).getText().toString());
            JustifiedTextView shown = d.findViewById(R.id.cuerpo_humano_texto_diccionario1);
            JustifiedTextView want = new JustifiedTextView(a);
            // The expected view has no side padding and the shown view's top padding. The
            // 600-pixel pixel comparison then checks the definition text at 30 sp.
            want.setPadding(0, shown.getPaddingTop(), 0, 0);
            want.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            want.setText(definitions[k]);
            assertTrue(titles[k], render(shown, 600).sameAs(render(want, 600)));
            d.findViewById(R.id.activity_dialog_diccionario_btn_aceptar).performClick();
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void n2AsksForAnInterstitialAndCanBeLeftBeforeOrAfterTheAnswer() {
        ActivityController<Sistema_Respiratorio_N2> before = open(Sistema_Respiratorio_N2.class);
        // The stand-in answers the interstitial request later, on the main looper.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // The first activity is destroyed before the main looper idles, so the late answer arrives
        // after destruction. The second run idles first, so the answer arrives while the activity
        // is alive.
        before.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<Sistema_Respiratorio_N2> after = open(Sistema_Respiratorio_N2.class);
        shadowOf(Looper.getMainLooper()).idle();
        after.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(after.get().isDestroyed());
    }

    @Test
    public void n2UpArrowInItsTitleBarClosesIt() {
        Sistema_Respiratorio_N2 a = open(Sistema_Respiratorio_N2.class).get();
        // The up arrow must be enabled in the action bar's display options. The click on
        // android.R.id.home must be handled and must finish the activity.
        assertTrue((a.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }
}
