/*
 * Five currency units; ordinals follow declaration order, starting with JAPAN_YEN at 0.
 */
package app.purchase;

/**
 * 通貨単位
 */
public enum CurrencyUnit {
    JAPAN_YEN, DOLLAR, WON, DONG, RDOLLAR
}
