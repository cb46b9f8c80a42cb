/*
 * Immutable pair of a non-negative count and a period unit, with a shared zero/NONE default
 * instance. The constructor rejects a negative count with IllegalArgumentException. For DAYS above
 * 2 it only passes a warning to Helpers.debugLog and keeps the value.
 */
package app.delay;

import app.util.Helpers;

public final class InitialDelay {
    public static final InitialDelay defaultDelay = 
			new InitialDelay(0, DelayPeriodType.NONE);

    public final DelayPeriodType periodType;
    public final int count;

    public InitialDelay(int delayCount, DelayPeriodType delayPeriodType) {
        this.count = delayCount;
        this.periodType = delayPeriodType;
        if (delayCount < 0) {
            throw new IllegalArgumentException("Delay Count cannot be Negative.");
        }
        if (delayPeriodType == DelayPeriodType.DAYS && delayCount > 2) {
            Helpers.debugLog("You sure that the InitialDelay set by you is correct?");
        }
    }
}
