/*
 * Shows the account-security screen. It has a switch whose state is kept in the "account_safe"
 * key-value store under "personal_is_open", a rule text with the service email inserted, a row
 * that opens the feedback flow, and a back button. onCreate inflates the layout, styles the status
 * bar, restores the switch and fills the rule text, and only then calls initListeners, so
 * restoring the saved state never writes back to the store. onClick handles the back button and
 * the account-destroy row, and all views come through findCachedView.
 */
package com.calrenor.pig.treasure.money.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.calrenor.pig.treasure.money.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import app.reward.dialog.FeedbackLauncher;
import app.reward.dialog.KeyValueStore;
import app.reward.dialog.ViewCacheActivity;

public final class AccountSafeActivity extends ViewCacheActivity
        implements View.OnClickListener {
    private HashMap viewCache;
    /**
     * Keeps the switch state across launches; onCreate reads it once and the switch listener
     * writes it on every toggle.
     */
    private final KeyValueStore store = KeyValueStore.Companion.getStore("account_safe");

    /**
     * The back button and the destroy row are used without a null check, so the layout must
     * contain both; the switch is optional and gets a listener only when present.
     */
    private final void initListeners() {
        ((ImageView) findCachedView(R.id.iv_back)).setOnClickListener(this);
        ((FrameLayout) findCachedView(R.id.account_safe_fl_account_destory)).setOnClickListener(this);
        SwitchCompat switchCompat = (SwitchCompat) findCachedView(R.id.sw_personal);
        if (switchCompat != null) {
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Runs on each toggle, so the store always holds the latest visible state; a
                    // key never written reads as false in onCreate.
                    AccountSafeActivity.this.store.putBoolean("personal_is_open", isChecked);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // A null view leaves num null and falls into the empty branch, so nothing happens; any id
        // other than back or the destroy row returns early.
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num != null && num.intValue() == com.fenririx.android.ez.R.id.iv_back) {
            finish();
        } else if (num == null) {
        } else {
            if (num.intValue() != com.pig.step.health.gold.R.id.account_safe_fl_account_destory) {
                return;
            }
            // The destroy row deletes nothing here; it only hands off to FeedbackLauncher with
            // this activity as context.
            FeedbackLauncher.Companion.launch(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_safe);
        ImmersionBar with = ImmersionBar.with(this);
        with.statusBarColor(R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        with.init();
        SwitchCompat switchCompat = (SwitchCompat) findCachedView(R.id.sw_personal);
        if (switchCompat != null) {
            // Runs before initListeners attaches the change listener, so this setChecked does not
            // rewrite the stored value.
            switchCompat.setChecked(this.store.getBoolean("personal_is_open", false));
        }
        // The service email is passed as the format argument of the destroy-rule string.
        String string = getString(R.string.service_email);
        TextView textView = (TextView) findCachedView(R.id.account_safe_tv_account_destroy_rule);
        if (textView != null) {
            textView.setText(getString(R.string.account_destory_rule,
                    new Object[]{string}));
        }
        initListeners();
    }

    // Looks views up by id once and caches them
    @Override
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        // A missing id stores null, and get then returns null again, so views absent from the
        // layout are looked up anew on every call instead of being cached.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
