/*
 * Web screen that loads the coin wheel page, with H5UrlConfig.isDev choosing the dev or production
 * copy, and reacts to data the page sends. handleData reads a coin amount and opens a
 * RewardAdDialog for it. Each dialog outcome reports back to the page through sendRewardDismissed:
 * 1 when the dialog finishes, 0 when it is dismissed or continue is clicked. onStop sends an
 * /updateCash request, and views are looked up through the viewCache map.
 */
package com.calrenor.pig.treasure.money.coinwheel;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.calrenor.pig.treasure.money.R;

import java.util.HashMap;
import java.util.Map;

import app.reward.dialog.AppFacade;
import app.reward.dialog.BaseWebActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import shared.common.core.util.H5UrlConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reward.dialog.RewardAdDialog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CoinWheelWebActivity extends BaseWebActivity {

    public static final Urls urls = new Urls(null);

    /**
     * Map from view id to View that findCachedView creates on first use; a view not found is
     * stored as null and looked up again on the next call.
     */
    private HashMap viewCache;
    /**
     * When true, the next onResume clears it and calls the page's hideNagaAdPage function once.
     */
    private boolean pendingHideAd;
    private String extraData = "";

    /**
     * Static bridge that lets the reward callbacks reach the private sendRewardDismissed.
     */
    public static final void dispatchRewardDismiss(CoinWheelWebActivity instance, int reward) {
        instance.sendRewardDismissed(reward);
    }

    // Tells the web page that the reward dialog was closed.
    private final void sendRewardDismissed(int reward) {
        WebView webView = (WebView) findCachedView(R.id.web_view);
        if (webView != null) {
            // Nothing happens if the web view is not found. The script checks that
            // window.onRewardDialogDismiss exists, so a page without it ignores the call. The
            // reward goes in as a quoted string, so 1 becomes '1'.
            webView.evaluateJavascript("javascript:if(window.onRewardDialogDismiss){window.onRewardDialogDismiss('" + reward + "');}", null);
        }
    }

    @Override
    public String getPageName() {
        return "coinWheel";
    }

    @Override
    public String getStartUrl() {
        return Urls.getCoinWheelUrl(urls);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingHideAd) {
            pendingHideAd = false;
            WebView webView = (WebView) findCachedView(R.id.web_view);
            if (webView != null) {
                webView.evaluateJavascript("javascript:if(window.hideNagaAdPage){window.hideNagaAdPage();}", null);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppFacade.request("/updateCash").send();
    }

    public static final class Urls {

        private Urls() {}

        public Urls(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final String resolveUrl() {
            // H5UrlConfig.isDev picks the dev copy of the same page.
            if (!H5UrlConfig.isDev()) {
                return "https://ime.cdn.game-pages.example/game/webpage/goldPig/coin-wheel/index.html";
            }
            return "https://ime.cdn.game-pages.example/game/webpage/dev/goldPig/coin-wheel/index.html";
        }

        public static final String getCoinWheelUrl(Urls instance) {
            return instance.resolveUrl();
        }
    }

    @Override
    public void handleData(Map<String, ? extends Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object value = data.get("coin");
        // An absent or non-Double coin value gives 0. Casting to long cuts off the fraction, so
        // 12.9 becomes 12.
        Double number = (Double) (!(value instanceof Double) ? null : value);
        long reward = (long) (number != null ? number.doubleValue() : 0.0d);
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        RewardAdDialog dialog = new RewardAdDialog(this, reward);
        // Finishing reports 1 and dismissing reports 0; both callbacks then dismiss the dialog.
        dialog.setOnFinished(new RewardDismissOne(dialog, this));
        dialog.setOnDismissed(new RewardDismissZero(dialog, this));
        final class ContinueAction extends Lambda implements Function0 {
            ContinueAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                notifyZero();
                return Unit.INSTANCE;
            }

            public final void notifyZero() {
                CoinWheelWebActivity.dispatchRewardDismiss(CoinWheelWebActivity.this, 0);
            }
        }
        // Continue reports 0 to the page but does not dismiss the dialog here.
        dialog.setOnContinueClick(new ContinueAction());
        dialog.show();
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getViewMode() {
        return 1;
    }

    @Override
    public void onReset() {
        super.onReset();
    }
}
