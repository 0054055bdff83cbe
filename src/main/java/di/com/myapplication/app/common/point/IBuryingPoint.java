/*
 * Contract for a tracking backend that records one event from string arguments.
 */
package di.com.myapplication.app.common.point;

import android.content.Context;

public interface IBuryingPoint {
    public void addBuryingPoint(Context context,String... strings);
}
