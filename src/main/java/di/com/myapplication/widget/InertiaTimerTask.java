/*
 * Animates a fling on WheelView as a repeating TimerTask. Each run moves the wheel's shared
 * totalScrollY by a step that follows the current speed, slows the speed by 20 and posts message
 * 1000 to the wheel's handler. Once the speed is within 20 of zero, it cancels the wheel's
 * scheduled task and posts message 2000 instead.
 */
package di.com.myapplication.widget;

import java.util.TimerTask;

public class InertiaTimerTask extends TimerTask {
    final float velocityY;
    final WheelView wheelView;
    float currentSpeed;

    InertiaTimerTask(WheelView wheelview, float velocityY) {
      super();
      this.wheelView = wheelview;
      this.velocityY = velocityY;
      // Sentinel meaning the speed has not been initialised from velocityY yet
      this.currentSpeed = 2.1474836E9F;
    }

    @Override
    public final void run() {
        // The first run turns velocityY into the starting speed, clamped to plus or minus 2000;
        // for example, -3500 becomes -2000 and 1500 stays 1500.
        if (this.currentSpeed == 2.1474836E9F) {
            if (Math.abs(this.velocityY) > 2000.0F) {
                if (this.velocityY > 0.0F) {
                    this.currentSpeed = 2000.0F;
                } else {
                    this.currentSpeed = -2000.0F;
                }
            } else {
                this.currentSpeed = this.velocityY;
            }
        }
        if (Math.abs(this.currentSpeed) >= 0.0F && Math.abs(this.currentSpeed) <= 20.0F) {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(2000);
        } else {
            // The step is speed/100 pixels per tick, so 2000 moves 20 px. It is subtracted, so a
            // positive speed lowers totalScrollY.
            int i = (int) (this.currentSpeed * 10.0F / 1000.0F);
            WheelView wheelview = this.wheelView;
            wheelview.totalScrollY -= i;
            if (!this.wheelView.isLoop) {
                float itemHeight = this.wheelView.itemHeightOuter;
                // When not looping, the scroll is held between the first item and the last item.
                // At either edge the speed is set to 40 or -40, which drops to 20 or -20 this
                // tick, so the next run ends the fling.
                if (this.wheelView.totalScrollY <= (int) ((float) (-this.wheelView.initPosition) * itemHeight)) {
                    this.currentSpeed = 40.0F;
                    this.wheelView.totalScrollY = (int) ((float) (-this.wheelView.initPosition) * itemHeight);
                } else if (this.wheelView.totalScrollY >= (int) ((float) (this.wheelView.items.size() - 1 - this.wheelView.initPosition) * itemHeight)) {
                    this.wheelView.totalScrollY = (int) ((float) (this.wheelView.items.size() - 1 - this.wheelView.initPosition) * itemHeight);
                    this.currentSpeed = -40.0F;
                }
            }
            // The speed moves 20 toward zero on each tick; for example, 2000 needs about 99 ticks
            // to stop.
            if (this.currentSpeed < 0.0F) {
                this.currentSpeed += 20.0F;
            } else {
                this.currentSpeed -= 20.0F;
            }
            this.wheelView.handler.sendEmptyMessage(1000);
        }

    }
}
