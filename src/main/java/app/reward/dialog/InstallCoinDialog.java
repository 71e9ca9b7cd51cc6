/*
 * Shows a full-screen, non-cancelable dialog that offers coinAmount coins for installing an app.
 * It has a title with the coin figure highlighted, a breathing install button and a close icon
 * that appears two seconds after creation. onCreate reads taskId and coinAmount only once, so
 * setTaskId and setCoinAmount must be called before the dialog is first shown. An install click
 * goes through an anti-shake listener to the caller's onInstallClick and is then reported to
 * AppInstallTracker. A close click runs onCloseCallback, dismisses the dialog and reports a close.
 */
package app.reward.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.android.zhuiguang.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstallCoinDialog extends BaseDialog {

    /**
     * Bound to the main looper so the delayed reveal of the close icon runs on the UI thread;
     * onCreate and onStop both clear its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String taskId;

    private int coinAmount;

    /**
     * Supplied by the caller; when it is null an install click is still reported but nothing else
     * happens.
     */
    private Function1<? super View, Unit> onInstallClick;

    private Function0<Unit> onCloseCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled, back presses and outside touches do not close the dialog, so the
        // close icon is the only way out from the UI.
        setCancelable(false);
        setContentView(R.layout.dialog_install_coin);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
        }
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        if (titleView != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("再送你");
            int color = Color.parseColor("#ffed36");
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // start marks where the coin text begins, so the color span covers only the amount and
            // the word after it. With coinAmount 20, only that part is colored and the trailing
            // "!" keeps the default color.
            int start = builder.length();
            builder.append(coinAmount + "金币");
            builder.setSpan(span, start, builder.length(), 17);
            builder.append("!");
            titleView.setText(new SpannedString(builder));
        }
        TextView bottomTipsView = (TextView) findViewById(R.id.tv_bottom_tips);
        if (bottomTipsView != null) {
            Context context = getContext();
            bottomTipsView.setText("请务必允许" + AppInfoKt.getAppName(context) + "安装应用");
        }
        ImageView closeButton = (ImageView) findViewById(R.id.iv_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                // The callback is read into a local so a null one is simply skipped. It runs
                // before dismiss, and the close report then uses the current taskId.
                Function0<Unit> closeCallback = onCloseCallback;
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                dismiss();
                AppInstallTracker.INSTANCE.reportInstallPopClose(taskId, "close");
            });
        }
        TextView installButton = (TextView) findViewById(R.id.btn_install);
        if (installButton != null) {
            ViewAnimations.startBreatheAnim$default(installButton, null, 0L, 0L, 0L, 7, null);
        }
        TextView installClickButton = (TextView) findViewById(R.id.btn_install);
        if (installClickButton != null) {
            // Local class that adapts the click into a Kotlin Function1; the bridge invoke(Object)
            // casts to View and returns Unit.INSTANCE.
            final class InstallClickAction extends Lambda implements Function1 {

                InstallClickAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object view) {
                    invoke((View) view);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    // Reads the callback at click time, so setOnInstallClick still takes effect
                    // when called after onCreate; the click is reported even when no callback is
                    // set.
                    Function1<View, Unit> installClick = InstallCoinDialog.this.getOnInstallClick();
                    if (installClick != null) {
                        installClick.invoke(it);
                    }
                    AppInstallTracker.INSTANCE.reportInstallPopClick(InstallCoinDialog.this.getTaskId());
                }
            }
            ViewAntiShakeKt.setOnAntiShakeClickListener$default(installClickButton, 0L, new InstallClickAction(), 1, null);
        }
        // the close button only appears after a short delay
        ImageView closeIcon = (ImageView) findViewById(R.id.iv_close);
        if (closeIcon != null) {
            ViewVisibility.setVisible(closeIcon, false);
        }
        // Drops any earlier pending reveal so only one is queued; the icon hidden just above
        // becomes visible after 2000 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            ImageView closeIconView = (ImageView) findViewById(R.id.iv_close);
            if (closeIconView != null) {
                ViewVisibility.setVisible(closeIconView, true);
            }
        }, 2000L);
        // Sent from onCreate, so taskId must already be set when the dialog is first shown.
        AppInstallTracker.INSTANCE.reportInstallPopShow(taskId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        revealCloseAgain(handler);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes a pending reveal so it cannot fire after the dialog has stopped.
        handler.removeCallbacksAndMessages(null);
    }

    public final String getTaskId() {
        return taskId;
    }

    public final Function1<View, Unit> getOnInstallClick() {
        return (Function1<View, Unit>) onInstallClick;
    }

    public final Function0<Unit> getOnCloseCallback() {
        return onCloseCallback;
    }

    public InstallCoinDialog(Context context) {
        super(context, R.style.ZGDialog);
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public final void setOnInstallClick(Function1<? super View, Unit> onInstallClick) {
        this.onInstallClick = onInstallClick;
    }

    public final void setOnCloseCallback(Function0<Unit> onCloseCallback) {
        this.onCloseCallback = onCloseCallback;
    }

}
