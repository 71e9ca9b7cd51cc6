/*
 * Extends the countdown dialog into a two-stage coin reward. While the target app is not
 * installed, it asks the user to install it; once the app is installed, it asks the user to play
 * it for a few seconds to collect the coins. updateView picks the texts, icons and visibility for
 * the current stage from taskInfo. updateUi runs it before the parent's countdown logic, whose
 * ticks arrive through notifyTick and are displayed by showCountDown. Install-button clicks go to
 * the caller's onInstallClick and are reported per stage. Show reports are guarded by flags that
 * dismiss clears.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class ZhuiguangCoinDialog extends TaskCountDownDialog {

    /**
     * A handler separate from the parent's, used only for the delayed close-icon reveal; onCreate
     * and onStop clear it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String taskId;

    private Function1<? super View, Unit> onInstallClick;

    private int coinAmount;

    private Function0<Unit> onCloseCallback;

    /**
     * Becomes true after the first install-button click in the installed stage. dismiss keeps it,
     * and while it is true the installed-stage show is not reported again.
     */
    private boolean hasClaimed;

    private boolean shownReported;

    /**
     * Limits the installed-stage show report to once per showing.
     */
    private boolean playPopShown;

    /**
     * Last count passed to showCountDown; it stays 0 until a tick arrives.
     */
    private int countDownSeconds;

    private void updateView() {
        // Runs from onCreate and on every updateUi, so each step here must be safe to repeat; the
        // report flags keep the show events from repeating.
        Timber.d("updateZGMaterial " + getTaskInfo(), new Object[0]);
        ZGMaterial material = getTaskInfo();
        if (material != null) {
            // Both icon views load the same icon URL with corners rounded by 4 dp converted to
            // pixels; in the installed stage, iv_icon_1 is then hidden.
            Glide.with(getContext()).load(material.getIconUrl()).transform(new RoundedCorners(DisplayUtils.dpToPx(this, 4.0f)))
                    .into((ImageView) findViewById(R.id.iv_icon_1));
            Glide.with(getContext()).load(material.getIconUrl()).transform(new RoundedCorners(DisplayUtils.dpToPx(this, 4.0f)))
                    .into((ImageView) findViewById(R.id.iv_icon_2));
            // The installed stage hides the install hint and the first step's icon, text and
            // arrow, and the else branch shows them again, so changing taskInfo between stages
            // flips the layout back and forth.
            if (material.isInstalled()) {
                TextView titleView = (TextView) findViewById(R.id.tv_title);
                if (titleView != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("只差一步，即可到账");
                    int color = Color.parseColor("#ffed36");
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    int start = builder.length();
                    builder.append(coinAmount + "金币");
                    builder.setSpan(span, start, builder.length(), 17);
                    titleView.setText(new SpannedString(builder));
                }
                TextView tipsView = (TextView) findViewById(R.id.tv_tips);
                if (tipsView != null) {
                    tipsView.setText("不用看广告，轻松领取");
                }
                TextView bottomTipsView = (TextView) findViewById(R.id.tv_bottom_tips);
                if (bottomTipsView != null) {
                    ViewVisibility.setVisible(bottomTipsView, false);
                }
                TextView installButton = (TextView) findViewById(R.id.btn_install);
                if (installButton != null) {
                    installButton.setText("试玩并领取");
                }
                TextView installButtonAnim = (TextView) findViewById(R.id.btn_install);
                if (installButtonAnim != null) {
                    ViewAnimations.startBreatheAnim$default(installButtonAnim, null, 0L, 0L, 0L, 7, null);
                }
                ImageView iconView1 = (ImageView) findViewById(R.id.iv_icon_1);
                if (iconView1 != null) {
                    ViewVisibility.setVisible(iconView1, false);
                }
                TextView textView1 = (TextView) findViewById(R.id.tv_text_1);
                if (textView1 != null) {
                    ViewVisibility.setVisible(textView1, false);
                }
                ImageView nextView1 = (ImageView) findViewById(R.id.iv_next_1);
                if (nextView1 != null) {
                    ViewVisibility.setVisible(nextView1, false);
                }
                // Reported with "false" and no seconds, unlike the per-tick report in
                // showCountDown, which sends "true" and the count.
                if (!hasClaimed && !playPopShown) {
                    playPopShown = true;
                    AppInstallTracker.INSTANCE.reportPlayPopShow(taskId, String.valueOf(false), null);
                }
            } else {
                TextView titleView = (TextView) findViewById(R.id.tv_title);
                if (titleView != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("再送你");
                    int color = Color.parseColor("#ffed36");
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    int start = builder.length();
                    builder.append(coinAmount + "金币");
                    builder.setSpan(span, start, builder.length(), 17);
                    builder.append("!");
                    titleView.setText(new SpannedString(builder));
                }
                TextView tipsView = (TextView) findViewById(R.id.tv_tips);
                if (tipsView != null) {
                    tipsView.setText("不用看广告，轻松领取");
                }
                TextView bottomTipsView = (TextView) findViewById(R.id.tv_bottom_tips);
                if (bottomTipsView != null) {
                    ViewVisibility.setVisible(bottomTipsView, true);
                }
                TextView installButton = (TextView) findViewById(R.id.btn_install);
                if (installButton != null) {
                    installButton.setText("立即领取");
                }
                TextView installButtonAnim = (TextView) findViewById(R.id.btn_install);
                if (installButtonAnim != null) {
                    ViewAnimations.startBreatheAnim$default(installButtonAnim, null, 0L, 0L, 0L, 7, null);
                }
                ImageView iconView1 = (ImageView) findViewById(R.id.iv_icon_1);
                if (iconView1 != null) {
                    ViewVisibility.setVisible(iconView1, true);
                }
                TextView textView1 = (TextView) findViewById(R.id.tv_text_1);
                if (textView1 != null) {
                    ViewVisibility.setVisible(textView1, true);
                }
                ImageView nextView1 = (ImageView) findViewById(R.id.iv_next_1);
                if (nextView1 != null) {
                    ViewVisibility.setVisible(nextView1, true);
                }
                // The install-stage show is reported once per showing; dismiss resets
                // shownReported.
                if (!shownReported) {
                    shownReported = true;
                    AppInstallTracker.INSTANCE.reportInstallPopShow(taskId);
                }
            }
        }
    }

    /**
     * Static accessors let the inner click handler read and write hasClaimed.
     */
    public static final void setHasClaimed(ZhuiguangCoinDialog dialog, boolean hasClaimed) {
        dialog.hasClaimed = hasClaimed;
    }

    public static final boolean getHasClaimed(ZhuiguangCoinDialog dialog) {
        return dialog.hasClaimed;
    }

    /**
     * Runs on each tick from notifyTick. The parent's updateUi never passes less than 1, so the
     * else branch only hides the tips when a count of 0 or less is passed.
     */
    private void showCountDown(int count) {
        countDownSeconds = count;
        if (count > 0) {
            TextView countDownTipsView = (TextView) findViewById(R.id.tv_count_down_tips);
            if (countDownTipsView != null) {
                ViewVisibility.setVisible(countDownTipsView, true);
            }
            TextView countDownTipsText = (TextView) findViewById(R.id.tv_count_down_tips);
            if (countDownTipsText != null) {
                // With count 4, the three pieces join into one line naming 4 seconds. The
                // play-show report then sends "true" and "4", once per tick.
                String tips = "再试玩" + count;
                tips = tips + "秒即可领取";
                countDownTipsText.setText(tips + "金币");
            }
            AppInstallTracker.INSTANCE.reportPlayPopShow(taskId, String.valueOf(true), String.valueOf(count));
        } else {
            TextView countDownTipsView = (TextView) findViewById(R.id.tv_count_down_tips);
            if (countDownTipsView != null) {
                ViewVisibility.setVisible(countDownTipsView, false);
            }
        }
    }

    public static final int getCountDownSeconds(ZhuiguangCoinDialog dialog) {
        return dialog.countDownSeconds;
    }

    public final String getTaskId() {
        return taskId;
    }

    /**
     * Clears the once-per-showing flags so the next showing reports again. hasClaimed is kept.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        shownReported = false;
        playPopShown = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // updateView runs near the end of this method, so setTaskInfo, setTaskId and setCoinAmount
        // must be called before the first show for the first render to be right.
        setCancelable(false);
        setContentView(R.layout.dialog_zhuiguang_coin);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
        }
        TextView bottomTipsView = (TextView) findViewById(R.id.tv_bottom_tips);
        if (bottomTipsView != null) {
            Context context = getContext();
            bottomTipsView.setText("请务必允许" + AppInfoKt.getAppName(context) + "安装应用");
        }
        ImageView closeButton = (ImageView) findViewById(R.id.iv_close);
        if (closeButton != null) {
            // Dismisses first, then runs the callback, then reports the close as a play or install
            // event depending on whether the app is installed at click time.
            closeButton.setOnClickListener(v -> {
                dismiss();
                Function0<Unit> closeCallback = onCloseCallback;
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                ZGMaterial material = getTaskInfo();
                if (material != null && material.isInstalled()) {
                    AppInstallTracker.INSTANCE.reportPlayPopClose(getTaskId(), "close");
                } else {
                    AppInstallTracker.INSTANCE.reportInstallPopClose(getTaskId(), "close");
                }
            });
        }
        // the close button only appears after a short delay
        ImageView closeIcon = (ImageView) findViewById(R.id.iv_close);
        if (closeIcon != null) {
            ViewVisibility.setVisible(closeIcon, false);
        }
        // Clears any earlier reveal before queuing a new one for 2000 ms, so the icon hidden just
        // above only shows after that delay.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            ImageView closeIconView = (ImageView) findViewById(R.id.iv_close);
            if (closeIconView != null) {
                ViewVisibility.setVisible(closeIconView, true);
            }
        }, 2000L);
        // First render of the stage-specific views; later refreshes come through updateUi.
        updateView();
        TextView installButton = (TextView) findViewById(R.id.btn_install);
        if (installButton != null) {
            // Local Function1 adapter; the bridge invoke casts to View and returns Unit.INSTANCE.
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
                    // Runs the caller's callback first, then reports. The stage is read at click
                    // time, so the report follows the current install state.
                    Function1<View, Unit> installClick = ZhuiguangCoinDialog.this.getOnInstallClick();
                    if (installClick != null) {
                        installClick.invoke(it);
                    }
                    ZGMaterial material = ZhuiguangCoinDialog.this.getTaskInfo();
                    if (material != null && material.isInstalled()) {
                        // Sends hasClaimed as it was before this click: the first play click
                        // reports "false" and later ones "true". It also sends the last shown
                        // countdown seconds, which is 0 if none has been shown yet.
                        AppInstallTracker.INSTANCE.reportPlayPopClick(ZhuiguangCoinDialog.this.getTaskId(),
                                String.valueOf(getHasClaimed(ZhuiguangCoinDialog.this)),
                                String.valueOf(getCountDownSeconds(ZhuiguangCoinDialog.this)));
                        setHasClaimed(ZhuiguangCoinDialog.this, true);
                    } else {
                        AppInstallTracker.INSTANCE.reportInstallPopClick(ZhuiguangCoinDialog.this.getTaskId());
                    }
                }
            }
            ViewAntiShakeKt.setOnAntiShakeClickListener$default(installButton, 0L, new InstallClickAction(), 1, null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        revealCloseAgain(handler);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The parent's onStop runs first and cancels the timer; this line then clears this class's
        // own handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void updateUi() {
        // Views are refreshed before the parent's countdown logic, so a tick displayed by
        // showCountDown lands on a layout already switched to the current stage.
        updateView();
        super.updateUi();
    }

    @Override
    protected void notifyTick(int currentTimerCount) {
        super.notifyTick(currentTimerCount);
        // The listener receives the tick before the countdown text is updated and reported.
        showCountDown(currentTimerCount);
    }

    public final Function0<Unit> getOnCloseCallback() {
        return onCloseCallback;
    }

    public final Function1<View, Unit> getOnInstallClick() {
        return (Function1<View, Unit>) onInstallClick;
    }

    public ZhuiguangCoinDialog(Context context) {
        super(context);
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
