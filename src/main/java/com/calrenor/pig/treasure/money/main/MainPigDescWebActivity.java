/*
 * Shows a fixed explanatory web page through the shared web screen base, and is opened through the
 * static launcher, which starts it with a plain intent.
 */
package com.calrenor.pig.treasure.money.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.reward.dialog.BaseWebActivity;
import shared.common.core.util.H5UrlConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The URL is chosen from H5UrlConfig on each getPageUrl call rather than stored.
 */
public final class MainPigDescWebActivity extends BaseWebActivity {
   /**
    * The single launcher instance; the marker argument is ignored and only makes the private
    * constructor reachable.
    */
   public static final MainPigDescWebActivity.Launcher launcher = new MainPigDescWebActivity.Launcher((DefaultConstructorMarker)null);
   private HashMap viewCache;
   private final String prodUrl = "https://cdn.service.example/game/webpage/goldPig/gold-pig-level-explain/index.html";
   private final String devUrl = "https://service.example/game/webpage/dev/goldPig/gold-pig-level-explain/index.html";

   @Override
   public String getPageName() {
      return "MainPigDesc";
   }

   @Override
   public String getPageUrl() {
      return H5UrlConfig.isDev()? this.devUrl : this.prodUrl;
   }

   /**
    * Takes no parameters: after the null check the data is discarded.
    */
   @Override
   public void setParams(Map<String, ? extends Object> data) {
      Intrinsics.checkNotNullParameter(data, "data");
   }

   /**
    * Caches findViewById results by id in a lazily created map; a lookup that returns null is
    * stored as null, so it is repeated on the next call.
    */
   @Override
   public View getView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public static final class Launcher {
      private Launcher() {
      }

      public final void start(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         // The given context builds the intent and starts the screen, with no extras or flags
         // added.
         context.startActivity(new Intent(context, MainPigDescWebActivity.class));
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }
   }
}
