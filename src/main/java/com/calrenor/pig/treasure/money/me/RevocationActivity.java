/*
 * Shows the permission-revocation screen with a back button and a button that sends the user to
 * the system details page for this app, where its permissions can be changed. onCreate inflates
 * the layout and styles the status bar before initListeners wires both buttons to this activity's
 * onClick. If that system page cannot be opened, a toast is shown instead.
 */
package com.calrenor.pig.treasure.money.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calrenor.pig.treasure.money.R;
import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import app.reward.dialog.CustomToast;
import app.reward.dialog.ViewCacheActivity;

public final class RevocationActivity extends ViewCacheActivity implements View.OnClickListener {
    private HashMap viewCache;

    private final void initListeners() {
        ImageView imageView = (ImageView) findCachedView(R.id.iv_back);
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        // Null-checked like the back button, so a layout without this id leaves the screen with
        // only the back action.
        MaterialButton materialButton = (MaterialButton) findCachedView(R.id.btn_go_set);
        if (materialButton != null) {
            materialButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num != null && num.intValue() == com.fenririx.android.ez.R.id.iv_back) {
            finish();
        } else if (num != null && num.intValue() == com.pig.step.health.gold.R.id.btn_go_set) {
            try {
                // Builds the standard app-details settings intent; the data URI "package:" plus
                // this app's package name picks which app's page opens.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (Throwable th) {
                CustomToast.Companion.showToast(this, "跳转权限界面失败，请到设置中打开");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_revocation);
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
