/*
 * Names the three decimal styles that CashFormatter.formatCash chooses between.
 */
package app.reward.dialog;

public enum CashFormatStyle {
    Default,
    Keep2Decimal,
    Keep5Decimal
}
