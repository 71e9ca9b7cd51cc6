/*
 * Runs a countdown-driven task dialog that rewards withdrawal beans, building its content from the
 * task material returned by getTaskInfo. updateViews switches between two layouts: a play-to-claim
 * view when the material is installed, and a claim view with the first step's icon, text and arrow
 * when it is not. updateViews runs once from onCreate and again on each updateUi. Each notifyTick
 * from the base class passes the remaining seconds to updateCountdown. Show events are
 * de-duplicated by two flags that only dismiss resets, and click and close reports pick the play
 * or install variant from the installed state at tap time.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RewardDialog extends TaskCountDownDialog {
    @Override
    public void updateUi() {
        updateViews();
        super.updateUi();
    }

    private void updateViews() {
        ZGMaterial material = getTaskInfo();
        // Without task info nothing is refreshed, and the previous content stays on screen.
        if (material == null) return;
        // Both icon slots load the same icon URL with 4 dp corner rounding converted to pixels.
        Glide.with(getContext())
                .load(material.getIconUrl())
                .transform(new RoundedCorners(DisplayUtils.dpToPx(this, 4.0f)))
                .into((ImageView) findViewById(R.id.iv_icon_1));
        Glide.with(getContext())
                .load(material.getIconUrl())
                .transform(new RoundedCorners(DisplayUtils.dpToPx(this, 4.0f)))
                .into((ImageView) findViewById(R.id.iv_icon_2));
        // While the material is installed, both isWinner branches set identical title and tip
        // text. For example, coinCount 10 gives "只差一步，即可领10个提现豆", with the span covering
        // characters 8 to 14.
        if (material.isInstalled()) {
            if (isWinner) {
                TextView title = findViewById(R.id.tv_title);
                if (title != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("只差一步，即可领");
                    int color = Color.parseColor("#ffed36");
                    int start = builder.length();
                    builder.append(coinCount + "个提现豆");
                    builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    title.setText(new SpannedString(builder));
                }
                TextView tipText = findViewById(R.id.tv_tips);
                if (tipText != null) {
                    tipText.setText("不用看广告，轻松领取");
                }
            } else {
                TextView title = findViewById(R.id.tv_title);
                if (title != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("只差一步，即可领");
                    int color = Color.parseColor("#ffed36");
                    int start = builder.length();
                    builder.append(coinCount + "个提现豆");
                    builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    title.setText(new SpannedString(builder));
                }
                TextView tipText = findViewById(R.id.tv_tips);
                if (tipText != null) {
                    tipText.setText("不用看广告，轻松领取");
                }
            }
            TextView installBtn = findViewById(R.id.btn_install);
            if (installBtn != null) {
                // When installed, the button asks the user to try the app and claim, instead of
                // claiming right away.
                installBtn.setText("试玩并领取");
            }
            TextView installBtnAnim = findViewById(R.id.btn_install);
            if (installBtnAnim != null) {
                ViewAnimations.startBreatheAnim$default(installBtnAnim, null, 0L, 0L, 0L, 7, null);
            }
            // Hides the first-step icon, text and arrow; the not-installed branch shows them
            // again.
            ImageView iconView1 = findViewById(R.id.iv_icon_1);
            if (iconView1 != null) {
                ViewVisibility.setVisible(iconView1, false);
            }
            TextView textView1 = findViewById(R.id.tv_text_1);
            if (textView1 != null) {
                ViewVisibility.setVisible(textView1, false);
            }
            ImageView nextView1 = findViewById(R.id.iv_next_1);
            if (nextView1 != null) {
                ViewVisibility.setVisible(nextView1, false);
            }
            // The play-pop show is reported at most once between dismissals, and never after an
            // installed-state click has set hasClaimed. It passes "false" because this report
            // carries no countdown.
            if (!hasClaimed && !hasReportedShow) {
                hasReportedShow = true;
                AppInstallTracker.INSTANCE.reportPlayPopShow(pageId, String.valueOf(false), null);
            }
        } else {
            // When not installed, isWinner selects the prefix: "恭喜获得" when set, "再送你" otherwise.
            // Either way the trailing "!" falls outside the exclusive-end span.
            if (isWinner) {
                TextView title = findViewById(R.id.tv_title);
                if (title != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("恭喜获得");
                    int color = Color.parseColor("#ffed36");
                    int start = builder.length();
                    builder.append(coinCount + "个提现豆");
                    builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append("!");
                    title.setText(new SpannedString(builder));
                }
                TextView tipText = findViewById(R.id.tv_tips);
                if (tipText != null) {
                    tipText.setText("不用看广告，轻松领取");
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
                    tipText.setText("不用看广告，轻松领取");
                }
            }
            TextView installBtn = findViewById(R.id.btn_install);
            if (installBtn != null) {
                installBtn.setText("立即领取");
            }
            TextView installBtnAnim = findViewById(R.id.btn_install);
            if (installBtnAnim != null) {
                ViewAnimations.startBreatheAnim$default(installBtnAnim, null, 0L, 0L, 0L, 7, null);
            }
            ImageView iconView1 = findViewById(R.id.iv_icon_1);
            if (iconView1 != null) {
                ViewVisibility.setVisible(iconView1, true);
            }
            TextView textView1 = findViewById(R.id.tv_text_1);
            if (textView1 != null) {
                ViewVisibility.setVisible(textView1, true);
            }
            ImageView nextView1 = findViewById(R.id.iv_next_1);
            if (nextView1 != null) {
                ViewVisibility.setVisible(nextView1, true);
            }
            // The install-pop show is reported once per showing; dismiss clears the flag so the
            // next showing reports again.
            if (!hasReportedPending) {
                hasReportedPending = true;
                AppInstallTracker.INSTANCE.reportInstallPopShow(pageId);
            }
        }
    }

    /**
     * Stores the latest seconds so the install click can report them. Each positive tick shows the
     * tip and sends its own report with no de-duplication; for example, 5 shows "再试玩5秒即可领取提现豆" and
     * reports "true" with "5". Zero or negative only hides the tip.
     */
    private void updateCountdown(int seconds) {
        countdownSeconds = seconds;
        if (seconds > 0) {
            TextView countDownTips = findViewById(R.id.tv_count_down_tips);
            if (countDownTips != null) {
                ViewVisibility.setVisible(countDownTips, true);
            }
            TextView countDownTips2 = findViewById(R.id.tv_count_down_tips);
            if (countDownTips2 != null) {
                countDownTips2.setText("再试玩" + seconds + "秒即可领取" + "提现豆");
            }
            AppInstallTracker.INSTANCE.reportPlayPopShow(pageId, String.valueOf(true), String.valueOf(seconds));
        } else {
            TextView countDownTips = findViewById(R.id.tv_count_down_tips);
            if (countDownTips != null) {
                ViewVisibility.setVisible(countDownTips, false);
            }
        }
    }

    public final String getPageId() {
        return pageId;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset after super.dismiss so the next showing reports its show event again. hasClaimed
        // is not reset, so a claim carries over to later showings.
        hasReportedPending = false;
        hasReportedShow = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.dialog_zhuiguang_gold_bean);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        TextView bottomTips = findViewById(R.id.tv_bottom_tips);
        if (bottomTips != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            bottomTips.setText("请务必允许" + AppInfoKt.getAppName(context) + "安装应用");
        }
        ImageView closeView = findViewById(R.id.iv_close);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Dismisses first, then runs the callback. It then reports a close whose
                    // variant depends on the installed state; null task info counts as not
                    // installed.
                    dismiss();
                    Function0<Unit> callback = getDismissCallback();
                    if (callback != null) {
                        callback.invoke();
                    }
                    ZGMaterial material = getTaskInfo();
                    if (material != null && material.isInstalled()) {
                        AppInstallTracker.INSTANCE.reportPlayPopClose(getPageId(), "close");
                    } else {
                        AppInstallTracker.INSTANCE.reportInstallPopClose(getPageId(), "close");
                    }
                }
            });
        }
        // The close button only shows up after a short delay
        ImageView closeBtn = findViewById(R.id.iv_close);
        if (closeBtn != null) {
            ViewVisibility.setVisible(closeBtn, false);
        }
        // Drops any earlier reveal before posting a new one, so at most one reveal is pending; the
        // close button reappears after 2000 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ImageView closeBtn = findViewById(R.id.iv_close);
                if (closeBtn != null) {
                    ViewVisibility.setVisible(closeBtn, true);
                }
            }
        }, 2000L);
        // Fills the views once at creation; later refreshes arrive through updateUi.
        updateViews();
        final TextView installBtn = findViewById(R.id.btn_install);
        if (installBtn != null) {
            ViewAntiShakeKt.setOnAntiShakeClickListener$default(installBtn, 0L, new Function1<View, Unit>() {
                @Override
                public final Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    Function1<View, Unit> installCallback = getInstallCallback();
                    if (installCallback != null) {
                        installCallback.invoke(it);
                    }
                    // When installed, hasClaimed is reported before it is set, so the first click
                    // sends "false" and later ones send "true". countdownSeconds is the last tick
                    // value, or 0 if no tick has arrived.
                    ZGMaterial material = getTaskInfo();
                    if (material != null && material.isInstalled()) {
                        String currentPageId = getPageId();
                        String currentHasClaimed = String.valueOf(hasClaimed);
                        String currentCountdown = String.valueOf(countdownSeconds);
                        AppInstallTracker.INSTANCE.reportPlayPopClick(currentPageId, currentHasClaimed, currentCountdown);
                        hasClaimed = true;
                    } else {
                        AppInstallTracker.INSTANCE.reportInstallPopClick(getPageId());
                    }
                    return Unit.INSTANCE;
                }
            }, 1, null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passes the shared handler to the base class's revealCloseAgain whenever the dialog
        // becomes visible; onStop empties the same handler.
        revealCloseAgain(handler);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the pending close-button reveal while the dialog is stopped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void notifyTick(int seconds) {
        // The base class handles the tick first, then the countdown tip and report are updated.
        super.notifyTick(seconds);
        updateCountdown(seconds);
    }

    public final void setPageId(String pageId) {
        // pageId must never be null; it is "" until set, and that value goes into every report.
        Intrinsics.checkNotNullParameter(pageId, "<set-?>");
        this.pageId = pageId;
    }

    public final void setInstallCallback(Function1<? super View, Unit> installCallback) {
        this.installCallback = installCallback;
    }

    public final void setDismissCallback(Function0<Unit> dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public final void setWinner(boolean isWinner) {
        this.isWinner = isWinner;
    }

    public final void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public final Function0<Unit> getDismissCallback() {
        return dismissCallback;
    }

    public final Function1<View, Unit> getInstallCallback() {
        // Unchecked cast from the wildcard-typed field to the concrete function type callers
        // expect.
        return (Function1<View, Unit>) installCallback;
    }

    public RewardDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private boolean isWinner;
    private int coinCount;
    /**
     * Last value passed to updateCountdown, included in the play-click report.
     */
    private int countdownSeconds;
    private Function0<Unit> dismissCallback;
    private Function1<? super View, Unit> installCallback;
    /**
     * Set by the first install click while the material is installed; it suppresses further
     * play-pop show reports.
     */
    private boolean hasClaimed;
    private String pageId = "";
    private boolean hasReportedPending = false;
    private boolean hasReportedShow = false;
    /**
     * Bound to the main looper, so the delayed reveal runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
}
