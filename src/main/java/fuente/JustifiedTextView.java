package fuente;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its text in lines that fit its width. Each "\n" starts a new line; the full lines of a
 * paragraph are justified, spreading their words to both edges, and the last line of each
 * paragraph is placed by setAlignment. Its height is measured from its lines, so a ScrollView
 * can scroll a long text.
 */
public class JustifiedTextView extends View {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int lineSpacing = 0;
    private Paint.Align alignment = Paint.Align.LEFT;
    private int extraWidth = 0, extraHeight = 0, extraLineHeight = 0;

    /** Words of each line, and whether that line ends its paragraph. */
    private final List<String[]> lines = new ArrayList<String[]>();
    private final List<Boolean> lastOfParagraph = new ArrayList<Boolean>();
    /**
     * The width the lines were last broken for; -1 forces breakLines to run again.
     */
    private int linesWidth = -1;

    public JustifiedTextView(Context context) {
        this(context, null);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        // Null is stored as empty text, which still breaks into one empty line.
        this.text = text == null ? "" : text;
        changed();
    }

    public void setTextSize(int unit, float size) {
        paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        changed();
    }

    /** Pixels added between two lines. */
    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        changed();
    }

    /** Where the last line of each paragraph goes: LEFT, CENTER or RIGHT. */
    public void setAlignment(Paint.Align alignment) {
        this.alignment = alignment;
        // Alignment moves only the last lines and leaves their breaks and height alone, so a
        // redraw is enough and no new layout is needed.
        invalidate();
    }

    /** Pixels added to the measured width, to the measured height and to each line's height. */
    public void setMeasuredDimentions(int extraWidth, int extraHeight, int extraLineHeight) {
        this.extraWidth = extraWidth;
        this.extraHeight = extraHeight;
        this.extraLineHeight = extraLineHeight;
        changed();
    }

    private void changed() {
        // Drop the cached lines so that the next measure or draw breaks them again with the new
        // text, size or spacing.
        linesWidth = -1;
        requestLayout();
        invalidate();
    }

    private int lineHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // For example, ascent -28, descent 7 and spacing 5 give 40 px per line.
        return fm.descent - fm.ascent + lineSpacing + extraLineHeight;
    }

    /** Breaks the text into lines no wider than width, a word longer than that alone on its line. */
    private void breakLines(int width) {
        // Measure and draw pass the same width, so the text is broken once per width and not on
        // every frame.
        if (width == linesWidth) {
            return;
        }
        linesWidth = width;
        lines.clear();
        lastOfParagraph.clear();
        float space = paint.measureText(" ");
        // A limit of -1 keeps trailing empty strings, so every "\n" counts and "aa\n" gives a
        // blank line after aa.
        for (String paragraph : text.split("\n", -1)) {
            List<String> line = new ArrayList<String>();
            float used = 0;
            // Runs of spaces produce empty words, which are skipped, so extra spaces never widen a
            // line.
            for (String word : paragraph.split(" ")) {
                if (word.isEmpty()) {
                    continue;
                }
                float w = paint.measureText(word);
                // A word wider than width still goes onto an empty line, so words are never split.
                if (!line.isEmpty() && used + space + w > width) {
                    lines.add(line.toArray(new String[0]));
                    lastOfParagraph.add(false);
                    line.clear();
                    used = 0;
                }
                used += (line.isEmpty() ? 0 : space) + w;
                line.add(word);
            }
            // Every paragraph adds at least one line, even an empty one, so "aa\n\nbb" takes three
            // lines.
            lines.add(line.toArray(new String[0]));
            lastOfParagraph.add(true);
        }
    }

    /**
     * The width each paragraph would need on a single line; it is the width the view asks for when
     * not told one exactly.
     */
    private float widest() {
        float widest = 0;
        for (String paragraph : text.split("\n", -1)) {
            widest = Math.max(widest, paint.measureText(paragraph));
        }
        return widest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padding = getPaddingLeft() + getPaddingRight();
        // Only an EXACTLY width is taken as given; any other spec gets the widest paragraph,
        // limited by resolveSize.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize((int) Math.ceil(widest()) + padding + extraWidth, widthMeasureSpec);
        // Kept at least 1 px, so padding and extraWidth larger than the view give one word per
        // line instead of a negative width.
        breakLines(Math.max(1, width - padding - extraWidth));
        int height = getPaddingTop() + getPaddingBottom() + lines.size() * lineHeight() + extraHeight;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        // This must equal the width used in onMeasure, or the lines are broken again here.
        int available = getWidth() - left - getPaddingRight() - extraWidth;
        breakLines(Math.max(1, available));
        int lineHeight = lineHeight();
        // y is a baseline; ascent is negative, so subtracting it puts the top of the tallest glyph
        // at the top padding.
        float y = getPaddingTop() - paint.getFontMetricsInt().ascent;
        float space = paint.measureText(" ");
        for (int n = 0; n < lines.size(); n++, y += lineHeight) {
            String[] words = lines.get(n);
            float wordsWidth = 0;
            for (String word : words) {
                wordsWidth += paint.measureText(word);
            }
            float gap = space;
            float x = left;
            if (!lastOfParagraph.get(n) && words.length > 1) {
                // The leftover width is shared between the gaps. With 300 px available and 3 words
                // measuring 240 px, each of the 2 gaps is 30 px.
                gap = (available - wordsWidth) / (words.length - 1);
            } else {
                // Last lines and one-word lines keep normal spaces and are moved as a block;
                // CENTER or RIGHT can push x left of the padding when the line is wider than
                // available.
                float lineWidth = wordsWidth + space * Math.max(0, words.length - 1);
                if (alignment == Paint.Align.CENTER) {
                    x += (available - lineWidth) / 2;
                } else if (alignment == Paint.Align.RIGHT) {
                    x += available - lineWidth;
                }
            }
            for (String word : words) {
                canvas.drawText(word, x, y, paint);
                x += paint.measureText(word) + gap;
            }
        }
    }
}
