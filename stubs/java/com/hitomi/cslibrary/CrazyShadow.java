// A small replacement of CrazyShadow for this app: action() makes the view's background a rounded rectangle
// with a soft shadow on the sides of the direction (bits: 1 left, 2 top, 4 right, 8 bottom); every impl draws.
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CrazyShadow {

    public static class Builder {
        private int direction;
        private float shadowRadius;
        private float corner;
        private int background = Color.WHITE;
        private int shadowColor = Color.LTGRAY;

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }

        /**
         * The impl name is ignored and action always draws the shadow into the view's own
         * background, unlike CrazyShadow, where the impl picks drawing, wrapping or floating the
         * shadow.
         */
        public Builder setImpl(String impl) {
            return this;
        }

        public Builder setBaseShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public void action(View view) {
            int r = (int) shadowRadius;
            view.setPadding(view.getPaddingLeft() + side(1, r), view.getPaddingTop() + side(2, r),
                    view.getPaddingRight() + side(4, r), view.getPaddingBottom() + side(8, r));
            view.setBackground(new ShadowDrawable(this));
        }

        private int side(int bit, int size) {
            return (direction & bit) != 0 ? size : 0;
        }
    }

    private static class ShadowDrawable extends Drawable {
        private final Builder b;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ShadowDrawable(Builder builder) {
            b = builder;
            float half = builder.shadowRadius / 2;
            paint.setColor(builder.background);
            paint.setShadowLayer(half, builder.side(4, (int) half) - builder.side(1, (int) half),
                    builder.side(8, (int) half) - builder.side(2, (int) half), builder.shadowColor);
        }

        @Override
        public void draw(Canvas canvas) {
            int r = (int) b.shadowRadius;
            RectF box = new RectF(getBounds().left + b.side(1, r), getBounds().top + b.side(2, r),
                    getBounds().right - b.side(4, r), getBounds().bottom - b.side(8, r));
            canvas.drawRoundRect(box, b.corner, b.corner, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
