/*
 * Turns stored integer amounts into display strings. formatCash divides the amount by 100000
 * through toCashYuan, then applies the DecimalFormat that matches the requested style.
 * formatWithdrawTicket divides by 100 and always uses the two-digit default pattern. All three
 * formats are built once, when the class loads, and are shared by every call.
 */
package app.reward.dialog;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import kotlin.NoWhenBranchMatchedException;

public final class CashFormatter {
    private static final DecimalFormat fiveDecimalFormat;
    private static final DecimalFormat twoDecimalFormat;
    private static final DecimalFormat defaultFormat;

    /**
     * For example, 123456 becomes 1.23456, and 150000 becomes 1.5.
     */
    public static final double toCashYuan(long amount) {
        return (double)amount / (double)100000;
    }

    // Bit 1 of the mask selects the default style.
    public static String formatCash$default(long amount, CashFormatStyle style, int mask, Object marker) {
        if ((mask & 1) != 0) {
            style = CashFormatStyle.Default;
        }

        return formatCash(amount, style);
    }

    /**
     * With the amount 123456, Default gives "1.23", Keep2Decimal gives "1.23" and Keep5Decimal
     * gives "1.23456".
     */
    public static final String formatCash(long amount, CashFormatStyle style) {
        switch (style) {
            case Default:
                return defaultFormat.format(toCashYuan(amount));
            case Keep2Decimal:
                return twoDecimalFormat.format(toCashYuan(amount));
            case Keep5Decimal:
                return fiveDecimalFormat.format(toCashYuan(amount));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Uses a divisor of 100, not 100000, so 250 becomes 2.5.
     */
    public static final double toWithdrawTicket(long amount) {
        return (double)amount / (double)100;
    }

    public static final String formatWithdrawTicket(long amount) {
        return defaultFormat.format(toWithdrawTicket(amount));
    }

    static {
        // Every pattern rounds with FLOOR, so extra digits are cut off, never rounded up: 1.239
        // gives "1.23". The "#.00" pattern keeps trailing zeros (0.5 gives ".50"), while "#.##"
        // drops them (1.5 gives "1.5").
        DecimalFormat format = new DecimalFormat("#.00000");
        format.setRoundingMode(RoundingMode.FLOOR);
        fiveDecimalFormat = format;
        format = new DecimalFormat("#.00");
        format.setRoundingMode(RoundingMode.FLOOR);
        twoDecimalFormat = format;
        format = new DecimalFormat("#.##");
        format.setRoundingMode(RoundingMode.FLOOR);
        defaultFormat = format;
    }
}
