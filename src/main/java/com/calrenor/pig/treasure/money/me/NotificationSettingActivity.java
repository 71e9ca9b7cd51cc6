/*
 * Shows the notification setting screen: one switch whose state persists in the
 * "notification_setting" store under "notification_is_open", plus a back button. onCreate restores
 * the switch before attaching its change listener, so only later toggles write to the store. Views
 * are fetched through findCachedView, which remembers each lookup by id.
 */
package com.calrenor.pig.treasure.money.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.fenririx.android.ez.R;

import java.util.HashMap;

import app.reward.dialog.KeyValueStore;
import app.reward.dialog.ViewCacheActivity;

public final class NotificationSettingActivity extends ViewCacheActivity
        implements View.OnClickListener {
    private HashMap viewCache;
    private final KeyValueStore store = KeyValueStore.Companion.getStore("notification_setting");

    @Override
    public void onClick(View view) {
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        // A null view does nothing, and so does any id other than the back button.
        if (num == null) {
        } else if (num.intValue() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.calrenor.pig.treasure.money.R.layout.activity_notification_setting);
        ImmersionBar with = ImmersionBar.with(this);
        with.statusBarColor(com.calrenor.pig.treasure.money.R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        with.init();
        SwitchCompat switchCompat = (SwitchCompat) findCachedView(com.calrenor.pig.treasure.money.R.id.sw_personal);
        if (switchCompat != null) {
            // Reads as off when the key was never written; it runs before the listener exists, so
            // it triggers no write.
            switchCompat.setChecked(this.store.getBoolean("notification_is_open", false));
        }
        ((ImageView) findCachedView(com.calrenor.pig.treasure.money.R.id.iv_back)).setOnClickListener(this);
        // Same id as the switch restored above, so the cached lookup returns that same view.
        SwitchCompat switchCompat2 = (SwitchCompat) findCachedView(com.calrenor.pig.treasure.money.R.id.sw_personal);
        if (switchCompat2 != null) {
            switchCompat2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    NotificationSettingActivity.this.store.putBoolean("notification_is_open", isChecked);
                }
            });
        }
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
