/*
 * An error panel for web content with a back button that calls an optional Kotlin callback. The
 * panel starts hidden, and callers make it visible themselves. Callers set the callback through
 * setOnClose, and the click listener reads it only when a click happens. Detaching from the window
 * clears both the callback and the button's listener.
 */
package com.fenririx.android.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CommonWebErrorView extends ConstraintLayout {
   /**
    * Optional; while it is null, a back click does nothing.
    */
   private Function0<Unit> onClose;
   private final ImageView backButton;

   public CommonWebErrorView(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public CommonWebErrorView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CommonWebErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      View.inflate(context, R.layout.view_web_error, (ViewGroup)this);
      // Starts as GONE, whatever the inflated layout says.
      this.setVisibility(8);
      // Assumes the inflated layout has a view with id btnBack that is an ImageView; otherwise the
      // cast throws or the listener call fails on null.
      View view = this.findViewById(R.id.btnBack);
      this.backButton = (ImageView)view;
      this.backButton.setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The callback is looked up at click time, not at construction, so a later setOnClose
            // call still takes effect.
            Function0<Unit> callback = CommonWebErrorView.this.getOnClose();
            if (callback != null) {
               callback.invoke();
            }

         }
      }));
   }

   public final Function0<Unit> getOnClose() {
      return this.onClose;
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Drops the callback and listener references once the view leaves the window. The listener
      // is set only in the constructor, so clicks stay inert after a later reattach.
      this.onClose = null;
      this.backButton.setOnClickListener((OnClickListener)null);
   }

   public final void setOnClose(Function0<Unit> onClose) {
      this.onClose = onClose;
   }
}
