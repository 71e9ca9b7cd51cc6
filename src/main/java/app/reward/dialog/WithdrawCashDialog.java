/*
 * Shows a full-screen, non-cancelable withdrawal dialog tied to a task material, whose texts and
 * visible steps depend on whether the task's app is installed. showWithdraw shows the dialog,
 * stores the task and source, clears the install-report flag and binds the views; updateUi rebinds
 * them, and countdown ticks from the base class refresh the countdown text. Popup show, click and
 * close events are reported through AppInstallTracker. exposureReported limits the play-popup show
 * event to once per showing, and dismiss clears it. A main-thread handler reveals the close button
 * two seconds after creation, and onStop drops that pending reveal.
 */
package app.reward.dialog;

import android.content.Context;
import android.content.DialogInterface;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WithdrawCashDialog extends TaskCountDownDialog {
    private Function1<? super View, Unit> actionClickListener;
    /**
     * This is set once the play-popup show event is reported, and cleared by dismiss so that the
     * next showing reports again.
     */
    private boolean exposureReported;
    private Function0<Unit> dismissListener;
    /**
     * This is empty until showWithdraw supplies the source passed to every tracker report.
     */
    private String source = "";
    private float amount;
    /**
     * The handler is bound to the main looper, so the delayed reveal touches views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This records whether the install popup was reported during this showing, and is sent as text
     * with the play-popup show event.
     */
    private boolean installPopReported;

    public WithdrawCashDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final Function1<View, Unit> getActionClickListener() {
        return (Function1<View, Unit>) actionClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag is cleared after super.dismiss(), so the next showing reports the play popup
        // again.
        this.exposureReported = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Because the dialog is not cancelable, the base call does not close it, yet a close event
        // is still reported with the label sys.
        AppInstallTracker.INSTANCE.reportPlayPopClose(this.source, "sys");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCancelable(false);
        setContentView(R.layout.dialog_zhuiguang_withdraw_cash);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
        }
        // The listener is read when the dismiss happens, so setDismissListener can be called after
        // creation.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                Function0<Unit> listener = WithdrawCashDialog.this.getDismissListener();
                if (listener != null) {
                    listener.invoke();
                }
            }
        });
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        if (ivClose != null) {
            ViewVisibility.setVisible(ivClose, false);
        }
        // The close button only becomes visible after a short delay.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ImageView ivClose = (ImageView) WithdrawCashDialog.this.findViewById(R.id.iv_close);
                if (ivClose != null) {
                    ViewVisibility.setVisible(ivClose, true);
                }
            }
        }, 2000L);
        TextView btnInstall = (TextView) findViewById(R.id.btn_install);
        if (btnInstall != null) {
            ViewAnimations.startBreatheAnim$default(btnInstall, null, 0L, 0L, 0L, 7, null);
        }
        TextView tvTips = (TextView) findViewById(R.id.tv_tips);
        if (tvTips != null) {
            tvTips.setText("不用看广告,5秒极速到账");
        }
        TextView tvBottomTips = (TextView) findViewById(R.id.tv_bottom_tips);
        if (tvBottomTips != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            tvBottomTips.setText("请务必允许" + AppInfoKt.getAppName(context) + "安装应用");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This drops a pending close-button reveal, so the runnable does not run after the dialog
        // stops.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void setAmount(float amount) {
        this.amount = amount;
    }

    public final void showWithdraw(ZGMaterial taskInfo, String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // The dialog is shown first so that, on the first show, onCreate inflates the layout
        // before bindViews looks up views.
        super.show();
        setTaskInfo(taskInfo);
        this.source = source;
        // The install-report flag is reset for each showing, before bindViews can set it again.
        this.installPopReported = false;
        bindViews();
    }

    public final void setDismissListener(Function0<Unit> listener) {
        this.dismissListener = listener;
    }

    public final void setActionClickListener(Function1<? super View, Unit> listener) {
        this.actionClickListener = listener;
    }

    @Override
    public void updateUi() {
        // The views are rebound before the base update runs.
        bindViews();
        super.updateUi();
    }

    @Override
    protected void notifyTick(int second) {
        super.notifyTick(second);
        updateCountDown(second);
    }

    private final void bindViews() {
        ZGMaterial taskInfo = getTaskInfo();
        if (taskInfo != null) {
            try {
                // Both icons load the same URL with 8dp rounded corners. Any exception in this
                // block is printed and skipped, so the listeners and reports below still run.
                Glide.with(getContext()).load(taskInfo.getIconUrl()).transform(new RoundedCorners(DisplayUtils.dpToPx(this, 8.0f))).into((ImageView) findViewById(R.id.iv_icon_1));
                Glide.with(getContext()).load(taskInfo.getIconUrl()).transform(new RoundedCorners(DisplayUtils.dpToPx(this, 8.0f))).into((ImageView) findViewById(R.id.iv_icon_2));
                // In the installed branch, the install-step icon, arrow and label are hidden and
                // the texts switch to the play-and-withdraw wording.
                if (taskInfo.isInstalled()) {
                    ImageView ivIcon1 = (ImageView) findViewById(R.id.iv_icon_1);
                    if (ivIcon1 != null) {
                        ViewVisibility.setVisible(ivIcon1, false);
                    }
                    ImageView ivNext1 = (ImageView) findViewById(R.id.iv_next_1);
                    if (ivNext1 != null) {
                        ViewVisibility.setVisible(ivNext1, false);
                    }
                    TextView tvInstall = (TextView) findViewById(R.id.tv_install);
                    if (tvInstall != null) {
                        ViewVisibility.setVisible(tvInstall, false);
                    }
                    TextView btnInstall = (TextView) findViewById(R.id.btn_install);
                    if (btnInstall != null) {
                        btnInstall.setText("试玩并提现");
                    }
                    TextView tvTitle = (TextView) findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("只差一步，即可提现");
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffdf1e"));
                        int start = builder.length();
                        // String.valueOf(float) prints at least one decimal, so an amount of 1
                        // shows as "1.0" and 0.3 shows as "0.3".
                        builder.append(String.valueOf(this.amount) + "元");
                        builder.setSpan(span, start, builder.length(), 17);
                        tvTitle.setText(new SpannedString(builder));
                    }
                    TextView tvTips = (TextView) findViewById(R.id.tv_tips);
                    if (tvTips != null) {
                        tvTips.setText("5秒急速到账");
                    }
                } else {
                    // The uninstalled branch only changes the texts; it does not re-show views
                    // hidden by an earlier installed bind.
                    TextView btnInstall = (TextView) findViewById(R.id.btn_install);
                    if (btnInstall != null) {
                        btnInstall.setText("立即提现");
                    }
                    TextView tvTitle = (TextView) findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("无门槛提现");
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffdf1e"));
                        int start = builder.length();
                        builder.append(String.valueOf(this.amount) + "元");
                        builder.setSpan(span, start, builder.length(), 17);
                        tvTitle.setText(new SpannedString(builder));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        if (ivClose != null) {
            // A plain click listener, without anti-shake: it dismisses and then reports a close
            // event with the label close.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    WithdrawCashDialog.this.dismiss();
                    AppInstallTracker.INSTANCE.reportPlayPopClose(WithdrawCashDialog.this.getSource(), "close");
                }
            });
        }
        TextView btnInstall = (TextView) findViewById(R.id.btn_install);
        if (btnInstall != null) {
            final class InstallClickAction extends Lambda implements Function1 {
                InstallClickAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object view) {
                    invoke((View) view);
                    return Unit.INSTANCE;
                }

                /**
                 * The caller's action runs first; the report then depends on the installed state
                 * at click time, not at bind time.
                 */
                public final void invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    Function1<View, Unit> action = WithdrawCashDialog.this.getActionClickListener();
                    if (action != null) {
                        action.invoke(it);
                    }
                    ZGMaterial taskInfo2 = WithdrawCashDialog.this.getTaskInfo();
                    if (taskInfo2 != null && taskInfo2.isInstalled()) {
                        // String.valueOf(false) always yields "false" here.
                        AppInstallTracker.INSTANCE.reportPlayPopClick(WithdrawCashDialog.this.getSource(), String.valueOf(false), null);
                    } else {
                        AppInstallTracker.INSTANCE.reportInstallPopClick(WithdrawCashDialog.this.getSource());
                    }
                }
            }
            ViewAntiShakeKt.setOnAntiShakeClickListener$default(btnInstall, 0L, new InstallClickAction(), 1, null);
        }
        // Install popup is reported on every bind, the play popup only once per showing.
        ZGMaterial taskInfo2 = getTaskInfo();
        // When there is no task or the app is not installed, the install-popup show event is
        // reported on every bind, including each updateUi. The early return skips the play-popup
        // show event for that bind.
        if (taskInfo2 == null || !taskInfo2.isInstalled()) {
            AppInstallTracker.INSTANCE.reportInstallPopShow(this.source);
            this.installPopReported = true;
            return;
        }
        // For an installed app, the play-popup show event is sent at most once per showing,
        // whether it comes from here or from the first countdown tick.
        if (this.exposureReported) {
            return;
        }
        this.exposureReported = true;
        AppInstallTracker.INSTANCE.reportPlayPopShow(this.source, String.valueOf(this.installPopReported), null);
    }

    private final void updateCountDown(int second) {
        TextView textView = (TextView) findViewById(R.id.tv_count_down);
        if (textView != null) {
            // For example, second 5 shows the text "再试玩5秒即可提现".
            textView.setText("再试玩" + second + "秒即可提现");
        }
        TextView textView2 = (TextView) findViewById(R.id.tv_count_down);
        if (textView2 != null) {
            // The countdown text is visible only while second is above 0, so it hides at 0.
            ViewVisibility.setVisible(textView2, second > 0);
        }
        // When a tick is the first to report the play popup, the remaining seconds are sent along
        // with it; a report from bindViews sends null instead.
        if (this.exposureReported) {
            return;
        }
        this.exposureReported = true;
        AppInstallTracker.INSTANCE.reportPlayPopShow(this.source, String.valueOf(this.installPopReported), String.valueOf(second));
    }

    public final String getSource() {
        return this.source;
    }

    public final Function0<Unit> getDismissListener() {
        return this.dismissListener;
    }
}
