/*
 * Click listener that ignores the clicked view and runs the stored callback, doing nothing when
 * the callback is null.
 */
package com.calrenor.pig.treasure.money.splash;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class SpanClickListener implements View.OnClickListener {
   final Function0 callback;

   SpanClickListener(Function0 callback) {
      this.callback = callback;
   }

   @Override
   public final void onClick(View it) {
      Function0 action = this.callback;
      if(action != null) {
         action.invoke();
      }

   }
}
