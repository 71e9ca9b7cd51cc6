/*
 * A full-size loading overlay: the constructors inflate R.layout.view_loading into this frame, and
 * show() and hide() only switch its visibility.
 */
package com.fenririx.android.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class CommonLoadingView extends FrameLayout {

   public CommonLoadingView(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public CommonLoadingView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      View.inflate(context, R.layout.view_loading, (ViewGroup)this);
   }

   public void show() {
      // 0 is View.VISIBLE.
      this.setVisibility(0);
   }

   public void hide() {
      // 8 is View.GONE, so the hidden overlay also takes no layout space.
      this.setVisibility(8);
   }
}
