/*
 * Rounds a double to two decimals, half-up, using its exact BigDecimal value.
 */
package di.com.myapplication.util;

import java.math.BigDecimal;

public class NumberUtil {
    /**
     * Constructor
     * <p>u should not instantiate me...</p>
     */
    private NumberUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Double leep2DecimalPlaces(double floatNum) {
        BigDecimal b = new BigDecimal(floatNum);
        // 3.14159 gives 3.14, while 1.005 gives 1.0 because its stored double lies just below
        // 1.005.
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
