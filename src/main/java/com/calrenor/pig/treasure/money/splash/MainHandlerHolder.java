/*
 * Stateless singleton factory that SplashActivity hands to a lazy delegate. Each invoke builds a
 * new Handler bound to the main looper, so callbacks posted to it run on the UI thread.
 */
package com.calrenor.pig.treasure.money.splash;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainHandlerHolder extends Lambda implements Function0 {
   public static final MainHandlerHolder INSTANCE = new MainHandlerHolder();

   MainHandlerHolder() {
      super(0);
   }

   @Override
   public Object invoke() {
      return this.createHandler();
   }

   public final Handler createHandler() {
      return new Handler(Looper.getMainLooper());
   }
}
