/*
 * Stand-in for the MaterialLetterIcon library (not served by any registry); see README.
 */
package com.github.akashandroid90.imageletter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An image view that, once given a text with {@link #setLetter(String)}, draws a shape in the shape
 * colour with letters worked out from that text (see {@link #getLetters()}). Setting an image shows
 * the image instead.
 */
public class MaterialLetterIcon extends ImageView {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean letterMode;
    private String letter = "";
    private int lettersNumber = 1;
    private boolean initials;
    private int initialsNumber = 2;
    private boolean oval;
    private int letterSizeSp = 20;

    public MaterialLetterIcon(Context context) {
        this(context, null);
    }

    public MaterialLetterIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapePaint.setColor(Color.GRAY);
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Switches to letter mode, dropping any image. */
    public void setLetter(String text) {
        letter = text == null ? "" : text;
        letterMode = true;
        super.setImageDrawable(null);
        invalidate();
    }

    /** How many characters of the text to draw while initials are off. */
    public void setLettersNumber(int number) {
        lettersNumber = number;
        invalidate();
    }

    /** When on, draws the first letter of each word instead of the text's first characters. */
    public void setInitials(boolean on) {
        initials = on;
        invalidate();
    }

    /** How many words give an initial while initials are on. */
    public void setInitialsNumber(int number) {
        initialsNumber = number;
        invalidate();
    }

    public void setShapeColor(int color) {
        shapePaint.setColor(color);
        invalidate();
    }

    /** An oval shape when true, a rectangle otherwise. */
    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    public void setLetterColor(int color) {
        letterPaint.setColor(color);
        invalidate();
    }

    /** The letters' size in sp. */
    public void setLetterSize(int sizeSp) {
        letterSizeSp = sizeSp;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        letterMode = false;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        letterMode = false;
        super.setImageResource(resId);
    }

    /**
     * The letters drawn: with initials off, the first lettersNumber characters of the text without
     * its spaces; with initials on, the first letter of each of its first initialsNumber words.
     * Upper-cased; empty while an image is shown.
     */
    public String getLetters() {
        if (!letterMode) {
            return "";
        }
        StringBuilder letters = new StringBuilder();
        if (initials) {
            for (String word : letter.trim().split("\\s+")) {
                if (letters.length() < initialsNumber && !word.isEmpty()) {
                    letters.append(word.charAt(0));
                }
            }
        } else {
            String text = letter.replaceAll("\\s+", "");
            letters.append(text, 0, Math.max(0, Math.min(lettersNumber, text.length())));
        }
        return letters.toString().toUpperCase();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!letterMode) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        if (oval) {
            canvas.drawOval(bounds, shapePaint);
        } else {
            canvas.drawRect(bounds, shapePaint);
        }
        letterPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, letterSizeSp,
                getResources().getDisplayMetrics()));
        float baseline = bounds.centerY() - (letterPaint.descent() + letterPaint.ascent()) / 2;
        canvas.drawText(getLetters(), bounds.centerX(), baseline, letterPaint);
    }
}
