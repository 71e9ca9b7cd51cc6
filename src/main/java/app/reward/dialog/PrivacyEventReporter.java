/*
 * Sends analytics events for the privacy prompts, the double-confirm prompt and the start
 * agreement. Each event carries its name and an optional key-value pair built with TuplesKt.to.
 * The three timing methods measure milliseconds since a splash time stored in GuidePrefs and
 * report only positive results.
 */
package app.reward.dialog;

import android.os.SystemClock;
import kotlin.TuplesKt;

public final class PrivacyEventReporter {
    public static final PrivacyEventReporter INSTANCE = new PrivacyEventReporter();

    private PrivacyEventReporter() {
    }

    public final void reportPrivacyFirstClick(String button) {
        Analytics.INSTANCE.track("Privacy_firsttc_click", TuplesKt.to("button", button));
    }

    public final void reportPrivacySecondShow() {
        Analytics.INSTANCE.track("Privacy_secondtc_show");
    }

    public final void reportPrivacySecondClick(String button) {
        Analytics.INSTANCE.track("Privacy_secondtc_click", TuplesKt.to("button", button));
    }

    public final void reportDoubleConfirmShow(String source) {
        Analytics.INSTANCE.track("Double_Confirm_Show", TuplesKt.to("source", source));
    }

    public final void reportDoubleConfirmQuit(String button) {
        // This event puts the button argument under the key "source".
        Analytics.INSTANCE.track("Double_Confirm_Quit", TuplesKt.to("source", button));
    }

    public final void reportDoubleConfirmAgree() {
        Analytics.INSTANCE.track("Double_Confirm_Agree");
    }

    public final void reportStartAgreementShow() {
        Analytics.INSTANCE.track("Start_Agreement_Show");
    }

    public final void reportStartAgreementAgree(boolean widget) {
        Analytics.INSTANCE.track("Start_Agreement_Agree", TuplesKt.to("widget", widget));
    }

    public final void reportStartAgreementDisagree(String source) {
        Analytics.INSTANCE.track("Start_Agreement_Disagree", TuplesKt.to("source", source));
    }

    public final void reportAgreeToTriggerTime() {
        // Takes the difference on the elapsedRealtime clock. For example, a stored 5000 and a
        // current 12000 report 7000.
        long elapsed = SystemClock.elapsedRealtime() - GuidePrefs.INSTANCE.getLastSplashTime();
        // elapsedRealtime restarts at boot, so a stored time from before a reboot can be larger
        // than now. A zero or negative result is dropped instead of sent.
        if (elapsed > 0L) {
            Analytics.INSTANCE.track("APP/agree_to_trigger_time", TuplesKt.to("agree_trigger_time", elapsed));
        }

    }

    public final void reportAgreeToGetTokenTime(boolean fromTimeout) {
        long elapsed = SystemClock.elapsedRealtime() - GuidePrefs.INSTANCE.getLastSplashTime();
        if (elapsed > 0L) {
            // Sends the elapsed time under the same key as reportAgreeToTriggerTime, plus a flag
            // for whether the call came from a timeout.
            Analytics.INSTANCE.track("APP/agree_to_get_token_time", TuplesKt.to("agree_trigger_time", elapsed), TuplesKt.to("fromTimeOut", fromTimeout));
        }

    }

    public final void reportTokenToTriggerTime() {
        // Measures from getSplashTime, not from the getLastSplashTime used by the two agree
        // reports.
        long elapsed = SystemClock.elapsedRealtime() - GuidePrefs.INSTANCE.getSplashTime();
        if (elapsed > 0L) {
            Analytics.INSTANCE.track("APP/token_to_trigger_time", TuplesKt.to("token_to_trigger_time", elapsed));
        }

    }
}
