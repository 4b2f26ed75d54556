/*
 * Assembles a StaticLayout in stages: obtain stores text, paint and width with defaults, chained
 * setters overwrite single settings, and build turns them into a layout. Before branching on API
 * level, build normalizes the input: null text, negative width, single-line ellipsizing and the
 * end index. build writes the normalized text, the clamped end and, for single-line RTL, the
 * alignment back into the fields, so a second build on the same builder starts from those values.
 */
package com.google.android.material.internal;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

/**
 * Builds a StaticLayout from the settings below. On API 23 and up it uses StaticLayout.Builder,
 * otherwise a hidden constructor found by reflection.
 */
final class StaticLayoutBuilder {
  // source text
  private CharSequence a;
  // paint used for layout
  private final TextPaint b;
  // requested width
  private final int c;

  // start of the text range
  private int d;
  // end of the text range
  private int e;
  // alignment
  private Layout.Alignment f;
  // max lines
  private int g;
  // line spacing add
  private float h;
  // line spacing multiplier
  private float i;
  // hyphenation frequency
  private int j;
  // include font padding
  private boolean k;
  // ellipsize mode
  private TextUtils.TruncateAt m;
  // right-to-left text
  private boolean l;

  // whether the reflective constructor is ready
  private static boolean o;
  // hidden StaticLayout constructor used before API 23
  private static Constructor<StaticLayout> p;
  // text direction heuristic used with the hidden constructor
  private static Object q;

  // default hyphenation frequency
  static final int n = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 1 : 0;

  /**
   * Defaults cover the whole text with normal alignment, no line limit and no extra line spacing.
   */
  private StaticLayoutBuilder(CharSequence text, TextPaint paint, int width) {
    this.a = text;
    this.b = paint;
    this.c = width;

    d = 0;
    e = text.length();
    f = Layout.Alignment.ALIGN_NORMAL;
    g = Integer.MAX_VALUE;
    h = 0.0f;
    i = 1.0f;
    j = n;
    k = true;
    m = null;
  }

  // Looks up the hidden StaticLayout constructor by reflection.
  private void createConstructorWithReflection() throws StaticLayoutBuilderException {
    // The lookup is static and done at most once per process; later calls reuse p and q.
    if (o) return;
    try {
      q =
          l && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
              ? TextDirectionHeuristics.RTL
              : TextDirectionHeuristics.LTR;

      p =
          StaticLayout.class.getDeclaredConstructor(
              CharSequence.class,
              int.class,
              int.class,
              TextPaint.class,
              int.class,
              Layout.Alignment.class,
              TextDirectionHeuristic.class,
              float.class,
              float.class,
              boolean.class,
              TextUtils.TruncateAt.class,
              int.class,
              int.class);
      // Needed because the constructor is not public.
      p.setAccessible(true);
      // Set last, so a failed lookup leaves o false and the next build tries again.
      o = true;
    } catch (Exception e) {
      throw new StaticLayoutBuilderException(e);
    }
  }

  /**
   * The only way to create a builder, since the constructor is private; source must not be null
   * because the constructor reads its length.
   */
  public static StaticLayoutBuilder obtain(CharSequence source, TextPaint paint, int width) {
    return new StaticLayoutBuilder(source, paint, width);
  }

  /**
   * Throws StaticLayoutBuilderException only below API 23, when the constructor lookup or its call
   * fails.
   */
  public StaticLayout build() throws StaticLayoutBuilderException {
    if (a == null) {
      a = "";
    }
    // A negative width is clamped to 0.
    int textWidth = Math.max(0, c);
    CharSequence modifiedText = a;
    // A single line is ellipsized to the width up front.
    if (g == 1) {
      modifiedText = TextUtils.ellipsize(a, b, (float) textWidth, m);
    }
    // Ellipsizing can shorten the text, so the end index is clamped to stay in range. For example,
    // 40 chars ellipsized to 15 makes e 15.
    e = Math.min(modifiedText.length(), e);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Single-line RTL text is aligned to the opposite edge.
      if (l && g == 1) {
        f = Layout.Alignment.ALIGN_OPPOSITE;
      }
      StaticLayout.Builder builder =
          StaticLayout.Builder.obtain(modifiedText, d, e, b, textWidth);
      builder.setAlignment(f);
      builder.setIncludePad(k);
      // Text direction follows l alone, whatever alignment was chosen above.
      builder.setTextDirection(l ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
      if (m != null) {
        builder.setEllipsize(m);
      }
      // Left at the default Integer.MAX_VALUE, the line count is effectively unbounded.
      builder.setMaxLines(g);
      // Line spacing is only set when it differs from the default add 0 and multiplier 1.
      if (h != 0.0f || i != 1.0f) {
        builder.setLineSpacing(h, i);
      }
      // Hyphenation is only applied to multi-line layouts.
      if (g > 1) {
        builder.setHyphenationFrequency(j);
      }
      return builder.build();
    }
    // Below API 23 the cached constructor has to be found first; a failure there surfaces as
    // StaticLayoutBuilderException.
    createConstructorWithReflection();
    try {
      // Arguments must follow the constructor's parameter order. textWidth is also passed as
      // the ellipsize width, and g as the max line count.
      return androidx.core.util.Preconditions.checkNotNull(p).newInstance(
          modifiedText,
          d,
          e,
          b,
          textWidth,
          f,
          androidx.core.util.Preconditions.checkNotNull(q),
          1.0f,
          0.0f,
          k,
          null,
          textWidth,
          g);
    } catch (Exception e) {
      throw new StaticLayoutBuilderException(e);
    }
  }

  /**
   * Each setter only stores its value and returns this for chaining; nothing is checked until
   * build.
   */
  public StaticLayoutBuilder setAlignment(Layout.Alignment alignment) {
    this.f = alignment;
    return this;
  }

  public StaticLayoutBuilder setEllipsize(TextUtils.TruncateAt ellipsize) {
    this.m = ellipsize;
    return this;
  }

  public StaticLayoutBuilder setHyphenationFrequency(int hyphenationFrequency) {
    this.j = hyphenationFrequency;
    return this;
  }

  public StaticLayoutBuilder setIncludePad(boolean includePad) {
    this.k = includePad;
    return this;
  }

  /**
   * On API 23 and up, l selects RTL text direction and, with one max line, opposite alignment.
   */
  public StaticLayoutBuilder setIsRtl(boolean isRtl) {
    this.l = isRtl;
    return this;
  }

  public StaticLayoutBuilder setLineSpacing(float lineSpacingAdd, float lineSpacingMultiplier) {
    this.h = lineSpacingAdd;
    this.i = lineSpacingMultiplier;
    return this;
  }

  /**
   * A value of 1 makes build ellipsize up front and flip RTL alignment; only values above 1 let
   * hyphenation apply.
   */
  public StaticLayoutBuilder setMaxLines(int maxLines) {
    this.g = maxLines;
    return this;
  }

  /**
   * Wraps any reflection or construction failure and keeps the cause.
   */
  static class StaticLayoutBuilderException extends Exception {
    StaticLayoutBuilderException(Throwable throwable) {
      // The message appends the cause's message to a fixed prefix, and the cause is kept for its
      // stack trace.
      super("Error thrown initializing StaticLayout " + throwable.getMessage(), throwable);
    }
  }
}
