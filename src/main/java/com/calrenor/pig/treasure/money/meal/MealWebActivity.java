/*
 * Web page screen that supplies BaseWebActivity with a URL chosen by build mode, a page name and a
 * layout id. It asks the app router for the cash update route whenever the screen stops. The
 * Companion picks the dev or release page through H5UrlConfig.isDev(), and findCachedView memoizes
 * view lookups by id.
 */
package com.calrenor.pig.treasure.money.meal;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.reward.dialog.AppFacade;
import app.reward.dialog.BaseWebActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import shared.common.core.util.H5UrlConfig;
import kotlin.jvm.internal.Intrinsics;

public final class MealWebActivity extends BaseWebActivity {
   public static final MealWebActivity.Companion Companion = new MealWebActivity.Companion((DefaultConstructorMarker)null);
   private HashMap viewCache;

   @Override
   public int getLayoutResId() {
      return 1;
   }

   @Override
   public String getUrl() {
      return Companion.resolveUrl();
   }

   @Override
   public String getPageName() {
      return "meal";
   }

   @Override
   public void onStop() {
      super.onStop();
      // Runs on every stop, including when another screen covers this one, so the route is
      // requested each time the page leaves the foreground.
      AppFacade.route("/updateCash").navigate();
   }

   @Override
   public void handleParams(Map<String, ? extends Object> data) {
      // Only checks that data is non-null; the incoming parameters are otherwise ignored.
      Intrinsics.checkNotNullParameter(data, "data");
   }

   @Override
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cachedView;
      // A null from findViewById is cached too. A cached null reads as a miss, so the lookup is
      // tried again on later calls.
      if(cachedView == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private final String resolveUrl() {
         String url;
         if(H5UrlConfig.isDev()) {
            url = "https://ime.gamehost.example/game/webpage/dev/goldPig/meal-reward/index.html";
         } else {
            url = "https://ime.gamehost.example/game/webpage/goldPig/meal-reward/index.html";
         }

         return url;
      }
   }
}
