/*
 * Shows one URL in a full-screen WebView, with an optional title bar and a spinning loading
 * overlay. Companion.start packs url, title and showTitleBar into intent extras, and onCreate
 * reads them back. setupWebView then configures the WebView and loads the url, or finishes at once
 * when there is none. Page start shows the overlay; page finish or progress 100 hides it, and load
 * errors go to WebViewPageTimer tagged with this class's simple name. Views are fetched through
 * findCachedView, which memoizes findViewById per id, and onDestroy empties, clears and destroys
 * the WebView before the activity goes.
 */
package com.calrenor.pig.treasure.money.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.R;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.reward.dialog.SoftInputAdjuster;
import app.reward.dialog.ViewAnimations;
import app.reward.dialog.ViewCacheActivity;
import app.reward.dialog.ViewVisibility;
import app.reward.dialog.WebViewPageTimer;

/**
 * 通用Web容器Activity
 */
public final class CommonWebActivity extends ViewCacheActivity {
   public static final CommonWebActivity.Companion Companion = new CommonWebActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Map from view id to view, created lazily on the first findCachedView call.
    */
   private HashMap viewCache;
   /**
    * Overwritten in onCreate from the "showTitleBar" extra, which defaults to true.
    */
   private boolean showTitleBar = true;

   /**
    * Runs from both onPageFinished and onProgressChanged, so it can run twice per page; hiding and
    * clearing twice leaves the same state.
    */
   private final void hideLoading() {
      LinearLayout loadingLayout = (LinearLayout)this.findCachedView(R.id.loading_layout);
      Intrinsics.checkNotNullExpressionValue(loadingLayout, "loading_layout");
      ((View)loadingLayout).setVisibility(8);
      ((ImageView)this.findCachedView(R.id.img_loading)).clearAnimation();
   }

   /**
    * 初始化WebView
    */
   private final void setupWebView(WebView webView) {
      // Page start and finish bracket each load with showLoading and hideLoading.
      webView.setWebViewClient((WebViewClient)(new WebViewClient() {
         public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            CommonWebActivity.this.hideLoading();
         }

         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            CommonWebActivity.this.showLoading();
         }

         // Builds the report from the request URL, the error code and the description, each left
         // null when the request, its URL or the error is missing.
         public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload reports only from API 23 and the older one below only before 23, so a
            // failure that reaches both callbacks is reported once.
            if (Build.VERSION.SDK_INT >= 23) {
               WebViewPageTimer.WebViewReporter reporter = WebViewPageTimer.INSTANCE;
               String simpleName = CommonWebActivity.class.getSimpleName();
               CharSequence descriptionText = null;
               String failingUrl;
               if (request != null) {
                  Uri requestUrl = request.getUrl();
                  if (requestUrl != null) {
                     failingUrl = requestUrl.toString();
                  } else {
                     failingUrl = null;
                  }
               } else {
                  failingUrl = null;
               }

               Integer errorCode;
               if (error != null) {
                  errorCode = error.getErrorCode();
               } else {
                  errorCode = null;
               }

               if (error != null) {
                  descriptionText = error.getDescription();
               }

               String description;
               if (descriptionText != null) {
                  description = descriptionText.toString();
               } else {
                  description = null;
               }

               reporter.reportLoadError(simpleName, failingUrl, errorCode, description);
            }

         }

         // Older callback; the early return on API 23+ leaves reporting there to the overload
         // above.
         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT >= 23) {
               return;
            }

            WebViewPageTimer.WebViewReporter reporter = WebViewPageTimer.INSTANCE;
            String simpleName = CommonWebActivity.class.getSimpleName();
            reporter.reportLoadError(simpleName, failingUrl, errorCode, description);
         }
      }));
      // Progress of 100 also hides the overlay, alongside onPageFinished.
      webView.setWebChromeClient((WebChromeClient)(new WebChromeClient() {
         public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
               CommonWebActivity.this.hideLoading();
            }

         }
      }));
      // Settings enable JavaScript, plugins, DOM storage and databases, with the database path
      // under the app cache directory; text zoom is pinned at 100 percent so system font scaling
      // does not resize page text.
      webView.setHorizontalScrollBarEnabled(false);
      webView.setVerticalScrollBarEnabled(true);
      WebSettings settings = webView.getSettings();
      Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
      settings.setJavaScriptEnabled(true);
      settings = webView.getSettings();
      Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
      settings.setPluginState(WebSettings.PluginState.ON);
      settings = webView.getSettings();
      Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
      settings.setTextZoom(100);
      settings = webView.getSettings();
      Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
      settings.setDomStorageEnabled(true);
      settings = webView.getSettings();
      Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
      settings.setDatabaseEnabled(true);
      settings = webView.getSettings();
      Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
      Context applicationContext = this.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
      File cacheDir = applicationContext.getCacheDir();
      Intrinsics.checkNotNullExpressionValue(cacheDir, "applicationContext.cacheDir");
      settings.setDatabasePath(cacheDir.getAbsolutePath());
      // Without a "url" extra the activity finishes right away; onCreate still runs to its end
      // before that takes effect.
      String url = this.getIntent().getStringExtra("url");
      if (url == null) {
         this.finish();
      } else {
         webView.loadUrl(url);
      }
   }

   /**
    * Makes the overlay visible and spins the loading image with a 1000 ms rotation.
    */
   private final void showLoading() {
      LinearLayout loadingLayout = (LinearLayout)this.findCachedView(R.id.loading_layout);
      Intrinsics.checkNotNullExpressionValue(loadingLayout, "loading_layout");
      ((View)loadingLayout).setVisibility(0);
      ImageView loadingImage = (ImageView)this.findCachedView(R.id.img_loading);
      Intrinsics.checkNotNullExpressionValue(loadingImage, "img_loading");
      ViewAnimations.startRotateAnimation((View)loadingImage, 1000L);
   }

   /**
    * The first lookup of an id calls findViewById and stores the result; later lookups return the
    * stored view. A null result is stored but reads back as null, so the next call searches again.
    */
   @Override
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view;
      if ((View)this.viewCache.get(id) == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      } else {
         view = (View)this.viewCache.get(id);
      }

      return view;
   }

   /**
    * requestWindowFeature must come before setContentView; the calls hide the window title and set
    * the fullscreen window flag.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(1);
      this.getWindow().setFlags(1024, 1024);
      this.setContentView(R.layout.activity_common_web);
      SoftInputAdjuster.attach((Activity)this);
      ((ImageView)this.findCachedView(R.id.iv_back)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View view) {
            CommonWebActivity.this.finish();
         }
      }));
      // The title is null when start$default defaulted it, which leaves the title text empty.
      String title = this.getIntent().getStringExtra("title");
      TextView titleView = (TextView)this.findCachedView(R.id.tv_title);
      Intrinsics.checkNotNullExpressionValue(titleView, "tv_title");
      titleView.setText((CharSequence)title);
      // A null Boolean passed to start arrives as a null extra and falls back to true here.
      this.showTitleBar = this.getIntent().getBooleanExtra("showTitleBar", true);
      FrameLayout titleLayout = (FrameLayout)this.findCachedView(R.id.ll_title);
      if (titleLayout != null) {
         ViewVisibility.setVisible((View)titleLayout, this.showTitleBar);
      }

      WebView webView = (WebView)this.findCachedView(R.id.web_view);
      Intrinsics.checkNotNullExpressionValue(webView, "web_view");
      this.setupWebView(webView);
   }

   /**
    * The WebView is loaded with an empty page, its history is cleared and it is then destroyed,
    * all before super.onDestroy; each lookup returns the cached view.
    */
   public void onDestroy() {
      WebView webView = (WebView)this.findCachedView(R.id.web_view);
      if (webView != null) {
         webView.loadDataWithBaseURL((String)null, "", "text/html", "utf-8", (String)null);
      }

      webView = (WebView)this.findCachedView(R.id.web_view);
      if (webView != null) {
         webView.clearHistory();
      }

      webView = (WebView)this.findCachedView(R.id.web_view);
      if (webView != null) {
         webView.destroy();
      }

      super.onDestroy();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Bit 4 of mask defaults title to null and bit 8 defaults showTitleBar to true; for example,
       * mask 12 defaults both.
       */
      public static void start$default(CommonWebActivity.Companion companion, android.content.Context context, String url, String title, Boolean showTitleBar, int mask, Object unused) {
         if ((mask & 4) != 0) {
            title = null;
         }

         if ((mask & 8) != 0) {
            showTitleBar = true;
         }

         companion.start(context, url, title, showTitleBar);
      }

      /**
       * url must be non-null; a null context starts nothing.
       */
      public final void start(android.content.Context context, String url, String title, Boolean showTitleBar) {
         Intrinsics.checkNotNullParameter(url, "url");
         if (context != null) {
            Intent intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("showTitleBar", (Serializable)showTitleBar);
            context.startActivity(intent);
         }

      }
   }
}
