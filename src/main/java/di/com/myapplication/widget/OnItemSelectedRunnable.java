/*
 * Fires the wheel's `onItemSelectedListener` when `run()` finds a non-negative selected position
 * that differs from the last one reported, with `oldIndex` starting at -1 so that the first valid
 * selection is always reported.
 */
package di.com.myapplication.widget;

public class OnItemSelectedRunnable implements Runnable {
    final WheelView wheelView;

    OnItemSelectedRunnable(WheelView loopView) {
        this.wheelView = loopView;
    }

    @Override
    public final void run() {
        if (wheelView.getSelectedPosition() >= 0 && wheelView.getSelectedPosition() != oldIndex) {
            oldIndex = wheelView.getSelectedPosition();
            wheelView.onItemSelectedListener.onItemSelected(wheelView.getSelectedPosition(), wheelView.getSelectedItem());
        }
    }

    public int oldIndex = -1;
}
