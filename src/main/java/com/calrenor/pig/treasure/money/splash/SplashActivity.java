/*
 * Launch screen that lets the user into MainActivity only after privacy acceptance. In onCreate,
 * an accepted user gets a config fetch and a delayed readyRunnable, which goes through onReady and
 * tryNavigate to goToMain. A user who has not accepted, or whose privacy config changed, sees the
 * privacy page instead. Agreeing from the page or from the refusal dialog runs agreeAndProceed.
 * That either calls goToMain directly or, on a first acceptance, shows a loading dialog and waits
 * for a 5-second fallback that calls goToNext. The isNavigating and isTimedOut flags decide which
 * of these paths may still navigate.
 */
package com.calrenor.pig.treasure.money.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.main.MainActivity;
import com.calrenor.pig.treasure.money.web.CommonWebActivity;
import com.google.android.material.button.MaterialButton;
import com.fenririx.android.common.remoteconfig.CommonConfigManager;
import com.fenririx.android.common.remoteconfig.PrivacyHelper;

import java.util.HashMap;

import app.reward.dialog.Analytics;
import app.reward.dialog.AppFuncManager;
import app.reward.dialog.BaseActivity;
import app.reward.dialog.ClickableMovementMethod;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import app.reward.dialog.GuidePrefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.reward.dialog.LoadingDialog;
import timber.log.Timber;
import app.reward.dialog.PrivacyDialog;
import app.reward.dialog.PrivacyEventReporter;
import app.reward.dialog.PrivacyPolicyManager;
import app.reward.dialog.StartGuideReporter;
import kotlin.Unit;

public final class SplashActivity extends BaseActivity {
   public static final SplashActivity.Companion Companion = new SplashActivity.Companion(null);
   private static final String TAG = SplashActivity.class.getSimpleName();
   /**
    * Launch source sent to analytics and to the main screen. It stays icon unless the intent
    * carries a non-null source extra.
    */
   private String source = "icon";
   private boolean isReady;
   private boolean isPaused;
   /**
    * True from a first acceptance until the 5-second fallback runs. While it is set, tryNavigate
    * does nothing, so only goToNext can leave the screen.
    */
   private boolean isTimedOut;
   private boolean finishRequested;
   /**
    * Main-looper handler created on first use. It carries the 5-second fallback and the delayed
    * finish, and onDestroy drops both.
    */
   private final Lazy mainHandler$delegate;
   /**
    * Set in onCreate when the privacy config has changed. While it is true, tryNavigate never
    * navigates, so the user must agree again on the privacy page.
    */
   private boolean needsPrivacyGuide;
   private final Lazy loadingDialog$delegate;
   private boolean isNavigating;
   private PrivacyDialog agreementDialog;
   /**
    * Built with the no-argument Handler constructor, so it uses the looper of the thread that
    * constructs the activity. It carries readyRunnable.
    */
   private final Handler handler;
   private final Runnable readyRunnable;
   private HashMap viewCache;

   private final Handler getMainHandler() {
      return (Handler)this.mainHandler$delegate.getValue();
   }

   private final LoadingDialog getLoadingDialog() {
      return (LoadingDialog)this.loadingDialog$delegate.getValue();
   }

   private final void onReady() {
      this.isReady = true;
      this.tryNavigate();
   }

   /**
    * Navigates only while the activity is alive, no first-acceptance wait is pending, and the user
    * has accepted with no config change. A readyRunnable that fires after finish is therefore
    * ignored.
    */
   private final void tryNavigate() {
      if(!this.isFinishing() && !this.isDestroyed()) {
         if(this.isTimedOut) {
            return;
         }

         if(!this.isNavigating && PrivacyPolicyManager.INSTANCE.isUserAccepted() && !this.needsPrivacyGuide) {
            this.goToMain();
         }
      }

   }

   private final void agreeAndProceed() {
      // Already accepted (the changed-config case): the new config is stored and navigation starts
      // at once, with no loading dialog or fallback.
      if(PrivacyPolicyManager.INSTANCE.isUserAccepted()) {
         PrivacyHelper.INSTANCE.persistConfig();
         this.goToMain();
      } else {
         if(!this.isNavigating) {
            Timber.d("postDelayed", new Object[0]);
            // The fallback clears isTimedOut and then leaves through goToNext(true); the true flag
            // goes to the token-time report.
            this.getMainHandler().postDelayed(new Runnable() {
               @Override
               public final void run() {
                  Timber.d("timeOutHandler", new Object[0]);
                  SplashActivity.this.isTimedOut = false;
                  SplashActivity.this.goToNext(true);
               }
            }, 5000L);
         }

         this.getLoadingDialog().show();
         // Once set, any readyRunnable that fires during the 5-second wait cannot start goToMain
         // alongside the fallback.
         this.isTimedOut = true;
         // Acceptance is stored after the reports, so isUserAccepted() ^ true passes true (a new
         // user) to both.
         GuidePrefs.INSTANCE.setLastSplashTime(SystemClock.elapsedRealtime());
         StartGuideReporter.INSTANCE.reportAppGuideStartBeforeBase(String.valueOf(true), PrivacyPolicyManager.INSTANCE.isUserAccepted() ^ true);
         PrivacyHelper.INSTANCE.persistConfig();
         Timber.d("agreeToMainPage end", new Object[0]);
         StartGuideReporter.INSTANCE.reportAppGuideStart(String.valueOf(true), PrivacyPolicyManager.INSTANCE.isUserAccepted() ^ true);
         PrivacyPolicyManager.INSTANCE.setUserAccepted(true);
      }
   }

   private final void readSource() {
      // Only a present extra changes source, so after an onNewIntent without one the earlier value
      // is kept. A present but null extra resets source to icon.
      if(this.getIntent().hasExtra("source")) {
         String extraSource = this.getIntent().getStringExtra("source");
         this.source = extraSource != null?extraSource:"icon";
      }

   }

   private final void goToNext(boolean timeout) {
      Timber.d("isGoingToNextPage:" + this.isNavigating, new Object[0]);
      // The isNavigating guard makes this body run at most once per activity.
      if(!this.isNavigating) {
         AppFuncManager.INSTANCE.start();
         GuidePrefs.INSTANCE.setWidgetGuideShown(true);
         this.getLoadingDialog().dismiss();
         GuidePrefs.INSTANCE.setSplashTime(SystemClock.elapsedRealtime());
         PrivacyEventReporter.INSTANCE.reportAgreeToGetTokenTime(timeout);
         this.isNavigating = true;
         Timber.d("startActivity", new Object[0]);
         // Reads the raw extra rather than the source field, so the main screen gets null here,
         // not icon, when the intent has no source.
         String extraSource = this.getIntent().getStringExtra("source");
         Intent intent = new Intent(this, MainActivity.class);
         intent.putExtra("source", extraSource);
         this.startActivity(intent);
         // Unlike goToMain, this finishes the splash at once with the default transition.
         this.finish();
      }

   }

   private final void goToMain() {
      // Set first so that a later readyRunnable or fallback does not navigate again.
      this.isNavigating = true;
      Intent intent = new Intent(this, MainActivity.class);
      intent.putExtra("source", this.source);
      Intent currentIntent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(currentIntent, "intent");
      // The current extras are added after source, so a source key among them overwrites the value
      // just set; for example, a null source extra replaces icon with null.
      Bundle extras = currentIntent.getExtras();
      if(extras != null) {
         intent.putExtras(extras);
      }

      this.startActivity(intent);
      // The splash stays under the new screen for 2 seconds and then finishes with no exit
      // animation. onDestroy removes this finish if the activity is destroyed sooner.
      this.getMainHandler().postDelayed(new Runnable() {
         @Override
         public final void run() {
            SplashActivity.this.finish();
            SplashActivity.this.overridePendingTransition(0, 0);
         }
      }, 2000L);
   }

   private final void showPrivacyPage() {
      // Replaces the whole content view with the privacy page, then makes the agreement and
      // privacy phrases inside the guide text clickable.
      this.setContentView(R.layout.activity_launch_guide_privacy);
      String guideText = this.getString(R.string.dialog_guide_privacy);
      String agreementStr = this.getString(R.string.login_service_agreement);
      String privacyStr = this.getString(R.string.login_privacy_policy);
      SpannableString spannable = new SpannableString(guideText);
      AgreementSpanner spanner = AgreementSpanner.INSTANCE;
      Intrinsics.checkNotNullExpressionValue(agreementStr, "agreementStr");
      final class OpenAgreementAction extends Lambda implements Function0 {
         OpenAgreementAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            PrivacyEventReporter.INSTANCE.reportPrivacyFirstClick("user");
            CommonWebActivity.Companion companion = CommonWebActivity.Companion;
            SplashActivity activity = SplashActivity.this;
            Context context = (Context)activity;
            String title = activity.getString(R.string.title_user_agreement);
            // mask 8: the fourth argument takes its default value
            CommonWebActivity.Companion.start$default(companion, context, "file:///android_asset/useragreement.html", title, null, 8, null);
         }
      }
      // Every occurrence of the agreement phrase opens the bundled user agreement page; the
      // privacy phrase below opens the policy URL from PrivacyPolicyManager.
      spanner.applyClickSpans(spannable, agreementStr, (Function0)(new OpenAgreementAction()));
      Intrinsics.checkNotNullExpressionValue(privacyStr, "privacyStr");
      final class OpenPrivacyAction extends Lambda implements Function0 {
         OpenPrivacyAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
         }

         public final void perform() {
            PrivacyEventReporter.INSTANCE.reportPrivacyFirstClick("privacy");
            CommonWebActivity.Companion companion = CommonWebActivity.Companion;
            SplashActivity activity = SplashActivity.this;
            Context context = (Context)activity;
            String title = activity.getString(R.string.title_privacy_policy);
            CommonWebActivity.Companion.start$default(companion, context, PrivacyPolicyManager.INSTANCE.getPrivacyPolicyUrl(), title, null, 8, null);
         }
      }
      spanner.applyClickSpans(spannable, privacyStr, (Function0)(new OpenPrivacyAction()));
      // findCachedView can return null when the layout lacks a view, so each use is null-checked.
      TextView contentView = (TextView)this.findCachedView(R.id.tv_content);
      if(contentView != null) {
         contentView.setText(spannable);
      }

      TextView textView = (TextView)this.findCachedView(R.id.tv_content);
      if(textView != null) {
         textView.setMovementMethod(ClickableMovementMethod.getInstance());
      }

      MaterialButton agreeButton = (MaterialButton)this.findCachedView(R.id.tv_agree);
      if(agreeButton != null) {
         agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               PrivacyEventReporter.INSTANCE.reportStartAgreementAgree(false);
               SplashActivity.this.agreeAndProceed();
            }
         });
      }

      textView = (TextView)this.findCachedView(R.id.tv_no_agree);
      if(textView != null) {
         textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               PrivacyEventReporter.INSTANCE.reportStartAgreementDisagree("btn");
               PrivacyEventReporter.INSTANCE.reportPrivacyFirstClick("no");
               // Refusing on the page does not leave the screen; it opens the agreement dialog
               // tagged btn.
               SplashActivity.this.showAgreementDialog(false);
            }
         });
      }

      PrivacyEventReporter.INSTANCE.reportStartAgreementShow();
   }

   private final void showAgreementDialog(boolean systemBack) {
      // Any earlier dialog is dismissed first, so agreementDialog tracks only one open dialog.
      PrivacyDialog dialog = this.agreementDialog;
      if(dialog != null) {
         dialog.dismiss();
      }

      // The tag is sys for the back key and btn for the refusal button. create may return null,
      // and then no callbacks are attached.
      dialog = PrivacyDialog.companion.create(this, systemBack?"sys":"btn");
      this.agreementDialog = dialog;
      if(dialog != null) {
         final class AgreeAction extends Lambda implements Function0 {
            AgreeAction() {
               super(0);
            }

            @Override
            public Object invoke() {
               this.perform();
               return Unit.INSTANCE;
            }

            public final void perform() {
               PrivacyDialog current = SplashActivity.this.agreementDialog;
               if(current != null) {
                  current.dismiss();
               }

               SplashActivity.this.agreeAndProceed();
            }
         }
         final class RefuseAction extends Lambda implements Function0 {
            RefuseAction() {
               super(0);
            }

            @Override
            public Object invoke() {
               this.perform();
               return Unit.INSTANCE;
            }

            public final void perform() {
               PrivacyDialog current = SplashActivity.this.agreementDialog;
               if(current != null) {
                  current.dismiss();
               }

               // Refusing in the dialog closes the splash without navigating or storing
               // acceptance.
               SplashActivity.this.finish();
            }
         }
         dialog.setCallbacks((Function0)(new AgreeAction()), (Function0)(new RefuseAction()));
      }

   }

   public SplashActivity() {
      // Both delegates are lazy, so the main handler and the loading dialog exist only after first
      // use. onDestroy relies on this to skip dismissing a dialog that was never built.
      this.mainHandler$delegate = LazyKt.lazy((Function0)MainHandlerHolder.INSTANCE);
      final class LoadingDialogFactory extends Lambda implements Function0 {
         LoadingDialogFactory() {
            super(0);
         }

         @Override
         public Object invoke() {
            return this.createDialog();
         }

         public final LoadingDialog createDialog() {
            return new LoadingDialog(SplashActivity.this);
         }
      }

      this.loadingDialog$delegate = LazyKt.lazy((Function0)(new LoadingDialogFactory()));
      this.handler = new Handler();
      this.readyRunnable = new Runnable() {
         @Override
         public final void run() {
            SplashActivity.this.onReady();
         }
      };
   }

   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cachedView;
      if(cachedView == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // needsPrivacyGuide and source are set here, before anything below reads them.
      this.needsPrivacyGuide = PrivacyHelper.INSTANCE.hasConfigChanged();
      this.readSource();
      super.onCreate(savedInstanceState);
      if(this.finishRequested) {
         this.finish();
      } else {
         // Accepted users wait 2 seconds after the config fetch request before onReady may
         // navigate.
         if(PrivacyPolicyManager.INSTANCE.isUserAccepted()) {
            // mask 28: the last three arguments take their default values
            CommonConfigManager.fetchConfig$default(CommonConfigManager.INSTANCE, "com.pig.step.health.gold", String.valueOf(100), null, 0, null, 28, null);
            this.handler.postDelayed(this.readyRunnable, 2000L);
         }

         // An accepted user with a changed config gets both the delayed readyRunnable and the
         // privacy page. tryNavigate then declines because needsPrivacyGuide is set, so only
         // agreeing moves on.
         if(!PrivacyPolicyManager.INSTANCE.isUserAccepted() || this.needsPrivacyGuide) {
            this.showPrivacyPage();
         }

         Analytics.INSTANCE.track("APP/Open/pageview", TuplesKt.to("source", this.source));
      }
   }

   @Override
   public void onNewIntent(Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      super.onNewIntent(intent);
      // The new intent replaces the stored one, so readSource and the later copying of extras in
      // goToMain both see it.
      this.setIntent(intent);
      this.readSource();
   }

   @Override
   public void onDestroy() {
      PrivacyDialog dialog = this.agreementDialog;
      if(dialog != null) {
         dialog.dismiss();
      }

      this.agreementDialog = null;
      this.getMainHandler().removeCallbacksAndMessages(null);
      // The fallback removed above would have dismissed the loading dialog.
      if(this.loadingDialog$delegate.isInitialized()) {
         this.getLoadingDialog().dismiss();
      }
      super.onDestroy();
   }

   @Override
   public void onBackPressed() {
      // Back is consumed in every case because super is not called. Before acceptance it opens the
      // agreement dialog tagged sys; after acceptance it does nothing.
      if(!PrivacyPolicyManager.INSTANCE.isUserAccepted()) {
         PrivacyEventReporter.INSTANCE.reportStartAgreementDisagree("sys");
         this.showAgreementDialog(true);
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      this.isPaused = true;
   }

   @Override
   public void onResume() {
      super.onResume();
      // After any pause, the ready check is set again for 1 second after resume, replacing a
      // pending one. For example, an accepted user who leaves during the 2-second wait reaches
      // MainActivity about 1 second after returning.
      if(this.isPaused) {
         this.isPaused = false;
         this.handler.removeCallbacks(this.readyRunnable);
         this.handler.postDelayed(this.readyRunnable, 1000L);
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
