/*
 * Saves today's date, formatted as yyyy_MM_dd in the default time zone, under one key of the
 * with_draw_guide store whenever recordWithdrawDate runs.
 */
package app.reward.dialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class WithdrawGuideHelper {

	private static final KeyValueStore prefs = KeyValueStore.Companion.getStore("with_draw_guide");

	
	private static final String KEY_WITH_DRAW_DATE = "KEY_WITH_DRAW_DATE";
	
	private final String formatToday() {
		return new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
	}

	public final void recordWithdrawDate() {
		prefs.putString(KEY_WITH_DRAW_DATE,formatToday());
	}

	private WithdrawGuideHelper() {
	}

	public static final WithdrawGuideHelper INSTANCE = new WithdrawGuideHelper();
}
