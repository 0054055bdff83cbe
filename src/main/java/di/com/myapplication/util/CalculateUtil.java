/*
 * Stateless helpers: round formats amounts, while getScale, getRangeTop and
 * getDivisionTextMaxWidth size a chart axis from its largest value.
 */
package di.com.myapplication.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

import java.math.BigDecimal;

/**
 * Numbers for money texts and chart axes.
 */
public class CalculateUtil {

    /**
     * value rounded half up to scale decimals, as text: round(1.5, 2) gives "1.50".
     */
    public static String round(double value, int scale) {
        // Going through Double.toString makes 2.675 round as written, to "2.68", rather than from
        // its binary value 2.67499…; toPlainString keeps exponent forms out of the text.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The power of ten that brings value into [1, 10): 73 gives 1, 0.5 gives -1; 0 for value &lt;= 0.
     */
    public static int getScale(float value) {
        // Powers of ten come out exact, so 1000 gives 3.
        return value <= 0 ? 0 : (int) Math.floor(Math.log10(value));
    }

    /**
     * Axis top for a value in [1, 10): the next whole number at or above it.
     */
    public static float getRangeTop(float value) {
        return (float) Math.ceil(value);
    }

    /**
     * Width in px of the widest axis label, the maximum division value, at 12sp.
     */
    public static float getDivisionTextMaxWidth(float maxDivisionValue, Context context) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        // String.valueOf(float) always has a decimal part, so 100f is measured as "100.0".
        return paint.measureText(String.valueOf(maxDivisionValue));
    }
}
