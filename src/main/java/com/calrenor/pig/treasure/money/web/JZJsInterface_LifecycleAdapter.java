/*
 * Generated lifecycle adapter that calls JZJsInterface.destroyJsInterface when its owner reaches
 * ON_DESTROY; other events and any onAny dispatch are ignored.
 */
package com.calrenor.pig.treasure.money.web;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class JZJsInterface_LifecycleAdapter implements GeneratedAdapter {
   final JZJsInterface jsInterface;

   JZJsInterface_LifecycleAdapter(JZJsInterface jsInterface) {
      this.jsInterface = jsInterface;
   }

   @Override
   public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger;
      if (logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      if (!onAny) {
         // When a MethodCallsLogger is supplied, approveCall lets the destroy call through only
         // once per dispatch.
         if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("destroyJsInterface", 1))) {
            this.jsInterface.destroyJsInterface();
         }
      }

   }
}
