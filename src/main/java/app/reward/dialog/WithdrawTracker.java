/*
 * Sends the withdraw page-view event with the source, cash and cash-ticket values as given,
 * through the single shared INSTANCE.
 */
package app.reward.dialog;

import kotlin.TuplesKt;

public final class WithdrawTracker {


	public final void reportWithdrawView(final String source, final String myCash, final String myCashTicket) {
		Analytics.INSTANCE.track("APP/Me/withdraw_pageView", TuplesKt.to("source", source),
				TuplesKt.to("myCash", myCash), TuplesKt.to("myCashTicket", myCashTicket));
	}

	private WithdrawTracker() {
	}

	public static final WithdrawTracker INSTANCE = new WithdrawTracker();
}
