/*
 * Shows a full-screen, non-cancelable dialog that offers withdrawal beans for installing an app.
 * onCreate reads isCongrats, coinCount and adId once, so those setters must run before show; the
 * two callbacks are read at tap time. The install button forwards the tapped view to
 * installCallback and reports a click. The close button runs closeCallback, dismisses and reports
 * a close. The close button starts hidden and a main-thread handler reveals it after 2 seconds;
 * onStop clears that handler's queue and onStart passes the handler to revealCloseAgain.
 */
package app.reward.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenririx.android.zhuiguang.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InstallRewardDialog extends BaseDialog {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.dialog_install_gold_bean);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The two branches differ only in the title prefix; both set the same tip text.
        if (isCongrats) {
            TextView title = findViewById(R.id.tv_title);
            if (title != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("恭喜获得");
                int color = Color.parseColor("#ffed36");
                int start = builder.length();
                // For example, coinCount 3 gives "恭喜获得3个提现豆!", and the colored span covers only
                // "3个提现豆".
                builder.append(coinCount + "个提现豆");
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The "!" is appended after setSpan, and the span end is exclusive, so the mark
                // stays uncolored.
                builder.append("!");
                title.setText(new SpannedString(builder));
            }
            TextView tipText = findViewById(R.id.tv_tips);
            if (tipText != null) {
                tipText.setText("5秒轻松领取");
            }
        } else {
            TextView title = findViewById(R.id.tv_title);
            if (title != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("再送你");
                int color = Color.parseColor("#ffed36");
                int start = builder.length();
                builder.append(coinCount + "个提现豆");
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("!");
                title.setText(new SpannedString(builder));
            }
            TextView tipText = findViewById(R.id.tv_tips);
            if (tipText != null) {
                tipText.setText("5秒轻松领取");
            }
        }
        TextView bottomTips = findViewById(R.id.tv_bottom_tips);
        if (bottomTips != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The app name is looked up at creation time and placed inside the install-permission
            // reminder.
            bottomTips.setText("请务必允许" + AppInfoKt.getAppName(context) + "安装应用");
        }
        ImageView closeView = findViewById(R.id.iv_close);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The callback runs before dismiss, and the close is reported with whatever
                    // adId holds (null if setAdId was never called).
                    Function0<Unit> callback = getCloseCallback();
                    if (callback != null) {
                        callback.invoke();
                    }
                    dismiss();
                    AppInstallTracker.INSTANCE.reportNagaInstallPopClose(getAdId(), "close");
                }
            });
        }
        TextView installButton = findViewById(R.id.btn_install);
        if (installButton != null) {
            // Gives the install button the breathing animation with its default timing arguments.
            ViewAnimations.startBreatheAnim$default(installButton, null, 0L, 0L, 0L, 7, null);
        }
        final TextView installBtn = findViewById(R.id.btn_install);
        if (installBtn != null) {
            ViewAntiShakeKt.setOnAntiShakeClickListener$default(installBtn, 0L, new Function1<View, Unit>() {
                @Override
                public final Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The tapped view is passed through to the callback. The dialog stays open, so
                    // the caller decides whether to dismiss it.
                    Function1<View, Unit> installCallback = getInstallCallback();
                    if (installCallback != null) {
                        installCallback.invoke(it);
                    }
                    AppInstallTracker.INSTANCE.reportNagaInstallPopClick(getAdId());
                    return Unit.INSTANCE;
                }
            }, 1, null);
        }
        // The close button only shows up after a short delay
        ImageView closeBtn = findViewById(R.id.iv_close);
        if (closeBtn != null) {
            ViewVisibility.setVisible(closeBtn, false);
        }
        // Any reveal still queued from an earlier onCreate is dropped, so only one delayed reveal
        // is ever pending.
        handler.removeCallbacksAndMessages(null);
        // After 2000 ms the close button becomes visible again. The lookup is repeated inside run
        // so the reveal uses the current content view.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ImageView closeBtn = findViewById(R.id.iv_close);
                if (closeBtn != null) {
                    ViewVisibility.setVisible(closeBtn, true);
                }
            }
        }, 2000L);
        // The show event is reported once per onCreate, after all listeners are attached.
        AppInstallTracker.INSTANCE.reportNagaInstallPopShow(adId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hands the shared handler to the base class's revealCloseAgain each time the dialog
        // becomes visible. This pairs with onStop, which empties the same handler.
        revealCloseAgain(handler);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the pending reveal so it cannot fire while the dialog is stopped.
        handler.removeCallbacksAndMessages(null);
    }

    public final String getAdId() {
        return adId;
    }

    public final Function1<View, Unit> getInstallCallback() {
        // Unchecked cast from the wildcard-typed field to the concrete function type callers
        // expect.
        return (Function1<View, Unit>) installCallback;
    }

    public final Function0<Unit> getCloseCallback() {
        return closeCallback;
    }

    public InstallRewardDialog(Context context) {
        super(context, R.style.ZGDialog);
    }

    public final void setCongrats(boolean isCongrats) {
        this.isCongrats = isCongrats;
    }

    public final void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final void setInstallCallback(Function1<? super View, Unit> installCallback) {
        this.installCallback = installCallback;
    }

    public final void setCloseCallback(Function0<Unit> closeCallback) {
        this.closeCallback = closeCallback;
    }

    private boolean isCongrats;
    private int coinCount;
    private String adId;
    private Function1<? super View, Unit> installCallback;
    private Function0<Unit> closeCallback;
    /**
     * Bound to the main looper, so the delayed reveal touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
}
