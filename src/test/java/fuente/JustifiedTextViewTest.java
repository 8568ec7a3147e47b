/*
 * Robolectric tests of JustifiedTextView that check its measured height and drawn pixels against
 * values computed from a plain Paint at the same 30-pixel text size. The helpers height and render
 * are public so the lesson screen tests can compare a shown view with one built from expected
 * text.
 */
package fuente;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JustifiedTextViewTest {

    static final int PX = 30;

    /** Measures v at width w (height free) and returns its measured height. */
    public static int height(View v, int w) {
        // The exact width forces line breaking at w. The UNSPECIFIED height lets the view report
        // the full height of its lines.
        v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }

    /** Lays v out at width w and draws it into a bitmap. */
    public static Bitmap render(View v, int w) {
        // The view is laid out at its measured height, so the bitmap is exactly as tall as its
        // lines need.
        v.layout(0, 0, w, height(v, w));
        Bitmap b = Bitmap.createBitmap(w, v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static Paint paint() {
        Paint p = new Paint();
        p.setTextSize(PX);
        return p;
    }

    static int line() {
        Paint.FontMetricsInt fm = paint().getFontMetricsInt();
        // One line's height with no spacing or extras, which equals the view's line height at
        // default settings.
        return fm.descent - fm.ascent;
    }

    static JustifiedTextView view(String text) {
        JustifiedTextView v = new JustifiedTextView(RuntimeEnvironment.getApplication());
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, PX);
        v.setText(text);
        return v;
    }

    /** Rightmost column with ink in rows [top, bottom), -1 if none. */
    static int rightInk(Bitmap b, int top, int bottom) {
        for (int x = b.getWidth() - 1; x >= 0; x--) {
            for (int y = top; y < bottom; y++) {
                // Only alpha above 64 counts as ink, so faint antialiased edges do not count.
                if ((b.getPixel(x, y) >>> 24) > 64) {
                    return x;
                }
            }
        }
        return -1;
    }

    @Test
    public void linesFitTheWidthWithoutSplittingWordsAndNewlinesBreak() {
        int h = line();
        // w is exactly the width of both words and a space, so they fit on one line. One pixel
        // less pushes bbbb onto a second line.
        int w = (int) Math.ceil(paint().measureText("aaaa bbbb"));
        JustifiedTextView v = view("aaaa bbbb");
        assertEquals(h, height(v, w));
        assertEquals(2 * h, height(v, w - 1));
        v.setText("aaaabbbb");
        // A single word wider than 20 pixels stays whole on one line instead of being split.
        assertEquals(h, height(v, 20));
        v.setText("aa\nbb");
        assertEquals(2 * h, height(v, 500));
        v.setText("aa\n\nbb");
        // The empty paragraph between the two newlines still counts as a line, giving three lines.
        assertEquals(3 * h, height(v, 500));
    }

    @Test
    public void fullLinesAreJustifiedAndTheLastLineStaysLeft() {
        Paint p = paint();
        // The 20 extra pixels fit two words but not the third. The first line is therefore full
        // and justified, and cccc forms the last line.
        int w = (int) Math.ceil(p.measureText("aaaa bbbb")) + 20;
        JustifiedTextView v = view("aaaa bbbb cccc");
        v.setAlignment(Paint.Align.LEFT);
        Bitmap b = render(v, w);
        int h = line();
        assertEquals(2 * h, b.getHeight());
        // The justified first line must reach within 4 pixels of the right edge. The last line,
        // placed left, must end near cccc's own width.
        assertTrue(rightInk(b, 0, h) >= w - 4);
        int last = rightInk(b, h, 2 * h);
        assertTrue(last > 0 && last <= p.measureText("cccc") + 2);
    }

    @Test
    public void lineSpacingAndExtraDimensionsChangeTheMeasuredSize() {
        int h = line();
        JustifiedTextView v = view("mm\nm\nm");
        v.setLineSpacing(5);
        assertEquals(3 * (h + 5), height(v, 500));
        v.setMeasuredDimentions(0, 10, 0);
        assertEquals(3 * (h + 5) + 10, height(v, 500));
        v.setMeasuredDimentions(4, 10, 2);
        // Each line grows by spacing 5 plus extra 2, and the extra 10 is added once: 3 × (h + 7) +
        // 10.
        assertEquals(3 * (h + 7) + 10, height(v, 500));
        // At AT_MOST the width comes from the widest paragraph, mm, plus the extra width 4.
        v.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals((int) Math.ceil(paint().measureText("mm")) + 4, v.getMeasuredWidth());
    }
}
