/*
 * Shows the privacy screen with a back button and three rows: privacy policy, user agreement and
 * permission revocation. onCreate inflates the layout and styles the status bar, then
 * initListeners registers this activity as click listener on each of those views that exists.
 * onClick dispatches on the clicked view's id. Back finishes, the two document rows open
 * CommonWebActivity with a web page and a localized title, and the revocation row starts
 * RevocationActivity.
 */
package com.calrenor.pig.treasure.money.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.web.CommonWebActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import app.reward.dialog.ViewCacheActivity;

public final class PrivacyActivity extends ViewCacheActivity implements View.OnClickListener {
    private HashMap viewCache;

    /**
     * Each view is null-checked, so a layout missing one of these ids just leaves that control
     * without a listener.
     */
    private final void initListeners() {
        ImageView backButton = (ImageView) findCachedView(R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        FrameLayout privacyPolicyRow = (FrameLayout) findCachedView(R.id.fl_privacy_policy);
        if (privacyPolicyRow != null) {
            privacyPolicyRow.setOnClickListener(this);
        }
        FrameLayout userAgreementRow = (FrameLayout) findCachedView(R.id.fl_user_agreement);
        if (userAgreementRow != null) {
            userAgreementRow.setOnClickListener(this);
        }
        FrameLayout revocationRow = (FrameLayout) findCachedView(R.id.fl_user_revocation);
        if (revocationRow != null) {
            revocationRow.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A null view or an id matching no branch does nothing.
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num != null && num.intValue() == com.fenririx.android.ez.R.id.iv_back) {
            finish();
        } else if (num != null && num.intValue() == com.pig.step.health.gold.R.id.fl_privacy_policy) {
            // The title comes from resources and so follows the device language, while the page
            // address is fixed in code.
            CommonWebActivity.Companion.start$default(CommonWebActivity.Companion, this,
                    "http://www.company.example/default/webpage/makeMoneyPigDoc/privacy.html",
                    getResources().getString(R.string.title_privacy_policy), null, 8, null);
        } else if (num != null && num.intValue() == com.pig.step.health.gold.R.id.fl_user_agreement) {
            CommonWebActivity.Companion.start$default(CommonWebActivity.Companion, this,
                    "http://www.company.example/default/webpage/makeMoneyPigDoc/useragreement.html",
                    getResources().getString(R.string.title_user_agreement), null, 8, null);
        } else if (num != null && num.intValue() == com.pig.step.health.gold.R.id.fl_user_revocation) {
            // Stays in-app and opens the screen that links to system settings; this activity is
            // not finished, so back returns here.
            startActivity(new Intent(this, RevocationActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);
        ImmersionBar with = ImmersionBar.with(this);
        with.statusBarColor(R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        with.init();
        initListeners();
    }

    // Looks views up by id once and caches them
    @Override
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        // A missing id caches null, which get cannot tell apart from absent, so such lookups
        // repeat on every call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
