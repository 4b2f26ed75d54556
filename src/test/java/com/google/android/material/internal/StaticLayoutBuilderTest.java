/*
 * Checks that Material's StaticLayoutBuilder applies a maximum line count and end ellipsizing when
 * it builds a StaticLayout from text that needs more lines at 100 pixels.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make line breaks come from real text measurement, which the line and ellipsis
 * counts depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class StaticLayoutBuilderTest {

    private static final String TEXT = "one two three four five six seven eight nine ten";

    @Test
    public void limitsLinesAndEllipsizes() throws Exception {
        TextPaint paint = new TextPaint();
        StaticLayout two = StaticLayoutBuilder.obtain(TEXT, paint, 100)
                .setMaxLines(2).setEllipsize(TextUtils.TruncateAt.END).build();
        assertEquals(2, two.getLineCount());
        // The text cannot fit in two lines at this width, so the second line is cut and its
        // ellipsis count is above zero.
        assertTrue(two.getEllipsisCount(1) > 0);

        StaticLayout one = StaticLayoutBuilder.obtain(TEXT, paint, 100)
                .setMaxLines(1).setEllipsize(TextUtils.TruncateAt.END).build();
        assertEquals(1, one.getLineCount());
        // With one line, the text ends in the ellipsis character.
        assertTrue(one.getText().toString().endsWith("\u2026"));
    }
}
