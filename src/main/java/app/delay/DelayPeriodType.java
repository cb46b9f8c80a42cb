/*
 * Unit for an InitialDelay's count; NONE pairs with a zero count in the default.
 */
package app.delay;

public enum DelayPeriodType {
    HOUR,
    DAYS,
    NONE
}
