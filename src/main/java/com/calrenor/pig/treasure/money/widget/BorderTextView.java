/*
 * Draws text with an outline by stacking two TextViews: a private borderText draws the outline,
 * and this view draws the normal text over it. Text, measure specs, layout bounds and layout
 * params are forwarded to borderText, so both render the same glyphs in the same place. Each
 * constructor builds borderText, reads border color and width from the BorderTextView styleable
 * where attrs are given, and calls updatePaint to turn borderText's paint into a stroke.
 */
package com.calrenor.pig.treasure.money.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.R;

import kotlin.jvm.internal.Intrinsics;

public final class BorderTextView extends TextView {
   /**
    * Stays opaque black only with the one-argument constructor; the attribute-reading constructors
    * overwrite it with 0 when the attribute is absent.
    */
   private int borderColor = -16777216;
   private TextView borderText;
   private int borderWidth;

   public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
      super(context, attrs, defStyleAttr);
      TypedArray array;
      if (context != null) {
         array = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
      } else {
         array = null;
      }

      int value;
      if (array != null) {
         value = array.getColor(0, 0);
      } else {
         value = 0;
      }

      this.borderColor = value;
      if (array != null) {
         value = array.getDimensionPixelSize(1, 0);
      } else {
         value = 0;
      }

      this.borderWidth = value;
      if (array != null) {
         array.recycle();
      }

      // borderText is built from the same attrs and style, so it gets the same text size, typeface
      // and padding as this view.
      this.borderText = new TextView(context, attrs, defStyleAttr);
      this.updatePaint();
   }

   public BorderTextView(Context context) throws Throwable {
      super(context);
      this.borderText = new TextView(context);
      this.updatePaint();
   }

   public BorderTextView(Context context, AttributeSet attrs) throws Throwable {
      super(context, attrs);
      this.borderText = new TextView(context, attrs);
      TypedArray array;
      if (context != null) {
         array = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
      } else {
         array = null;
      }

      int value;
      if (array != null) {
         value = array.getColor(0, 0);
      } else {
         value = 0;
      }

      this.borderColor = value;
      if (array != null) {
         value = array.getDimensionPixelSize(1, 0);
      } else {
         value = 0;
      }

      this.borderWidth = value;
      if (array != null) {
         array.recycle();
      }

      this.updatePaint();
   }

   /**
    * The outline is drawn first so that the fill from super.onDraw covers its inner half.
    */
   protected void onDraw(Canvas canvas) {
      this.borderText.draw(canvas);
      super.onDraw(canvas);
   }

   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      this.borderText.layout(left, top, right, bottom);
   }

   /**
    * Copies this view's text into borderText when they differ and requests a redraw, then measures
    * both with the same specs so their layouts match.
    */
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      CharSequence text = this.borderText.getText();
      Intrinsics.checkNotNullExpressionValue(text, "borderText.text");
      if (!Intrinsics.areEqual(text, this.getText())) {
         this.borderText.setText(this.getText());
         this.postInvalidate();
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      this.borderText.measure(widthMeasureSpec, heightMeasureSpec);
   }

   public void setLayoutParams(ViewGroup.LayoutParams params) {
      super.setLayoutParams(params);
      this.borderText.setLayoutParams(params);
   }

   /**
    * Gravity is copied only when this runs, so later gravity changes on this view do not reach
    * borderText until updatePaint is called again.
    */
   public final void updatePaint() throws Throwable {
      TextPaint paint = this.borderText.getPaint();
      Intrinsics.checkNotNullExpressionValue(paint, "tp1");
      // borderWidth already holds pixels, read with getDimensionPixelSize.
      paint.setStrokeWidth((float)this.borderWidth);
      paint.setStyle(Paint.Style.STROKE);
      this.borderText.setTextColor(this.borderColor);
      this.borderText.setGravity(this.getGravity());
   }
}
