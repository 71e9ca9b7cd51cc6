/*
 * Shows the main settings screen. onCreate inflates the layout, styles the status bar, and then
 * gives each row its own click listener. Rows start NotificationSettingActivity,
 * AccountSafeActivity or PrivacyActivity. The version row shows the app version and opens
 * TestActivity only on debuggable builds. The contact row copies the service email to the
 * clipboard and shows a confirmation toast. All views come through findCachedView and each is
 * null-checked, so a missing row simply gets no listener.
 */
package com.calrenor.pig.treasure.money.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.debug.TestActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import app.reward.dialog.AppInfoKt;
import app.reward.dialog.CustomToast;
import app.reward.dialog.DebugFlags;
import app.reward.dialog.ViewCacheActivity;

public final class SettingsActivity extends ViewCacheActivity {
    private HashMap viewCache;

    /**
     * If the clipboard service is unavailable the copy is skipped silently, while the contact-row
     * caller still shows its copied toast.
     */
    private final void copyToClipboard(String text) {
        ClipboardManager systemService = (ClipboardManager) getSystemService("clipboard");
        ClipData newPlainText = ClipData.newPlainText("", text);
        if (systemService != null) {
            systemService.setPrimaryClip(newPlainText);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        ImmersionBar with = ImmersionBar.with(this);
        with.statusBarColor(R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        with.init();
        // The back button gets its own listener here, since this activity does not implement
        // OnClickListener.
        ImageView backButton = (ImageView) findCachedView(R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SettingsActivity.this.finish();
                }
            });
        }
        ConstraintLayout notificationLayout = (ConstraintLayout) findCachedView(R.id.notification_layout);
        if (notificationLayout != null) {
            notificationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Settings stays on the back stack, so backing out of the notification screen
                    // returns here.
                    SettingsActivity.this.startActivity(new Intent(SettingsActivity.this,
                            NotificationSettingActivity.class));
                }
            });
        }
        ConstraintLayout accountLayout = (ConstraintLayout) findCachedView(R.id.account_layout);
        if (accountLayout != null) {
            accountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SettingsActivity.this.startActivity(new Intent(SettingsActivity.this,
                            AccountSafeActivity.class));
                    // Unlike the other rows this one finishes the settings screen, so backing out
                    // of AccountSafeActivity does not return here.
                    SettingsActivity.this.finish();
                }
            });
        }
        ConstraintLayout privacyLayout = (ConstraintLayout) findCachedView(R.id.privacy_layout);
        if (privacyLayout != null) {
            privacyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SettingsActivity.this.startActivity(new Intent(SettingsActivity.this,
                            PrivacyActivity.class));
                }
            });
        }
        ConstraintLayout versionLayout = (ConstraintLayout) findCachedView(R.id.version_layout);
        if (versionLayout != null) {
            versionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // On a non-debuggable build the click does nothing, and the row only displays
                    // the version.
                    if (DebugFlags.INSTANCE.isDebuggable(SettingsActivity.this)) {
                        TestActivity.Companion.start(SettingsActivity.this);
                    }
                }
            });
        }
        TextView versionText = (TextView) findCachedView(R.id.text_version);
        if (versionText != null) {
            // Filled once at creation from AppInfoKt, so the label is not refreshed while the
            // screen stays open.
            versionText.setText(AppInfoKt.getVersionName(this));
        }
        ConstraintLayout contactUsLayout = (ConstraintLayout) findCachedView(R.id.contact_us_layout);
        if (contactUsLayout != null) {
            contactUsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Copies the service_email resource, the same string AccountSafeActivity
                    // inserts into its rule text, then confirms with a short toast.
                    String email = SettingsActivity.this.getString(R.string.service_email);
                    SettingsActivity.this.copyToClipboard(email);
                    SettingsActivity settingsActivity = SettingsActivity.this;
                    String copiedText = settingsActivity.getString(R.string.copied);
                    CustomToast.Companion.create(settingsActivity, copiedText, Toast.LENGTH_SHORT).show();
                }
            });
        }
        TextView emailText = (TextView) findCachedView(R.id.text_email);
        if (emailText != null) {
            // Underlines the email through its paint flag so it reads like a link; the text view
            // itself gets no click listener here.
            TextPaint paint = emailText.getPaint();
            if (paint != null) {
                paint.setUnderlineText(true);
            }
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
