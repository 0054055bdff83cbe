/*
 * Checks that leep2DecimalPlaces rounds halves up: 0.125f, exactly a half at the third place,
 * gives 0.13.
 */
package di.com.myapplication.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The wallet shows its amounts through this rounding. */
public class NumberUtilTest {

    @Test
    public void roundsToTwoPlacesHalfUp() {
        assertEquals(3.14, NumberUtil.leep2DecimalPlaces(3.14159f), 0);
        assertEquals(0.5, NumberUtil.leep2DecimalPlaces(0.5f), 0);
        assertEquals(0.13, NumberUtil.leep2DecimalPlaces(0.125f), 0);
    }
}
