/*
 * Draws a white 50dp circle with a scaled "add" icon in its lower-left quarter, placed near the
 * top-right of the view. Each constructor decodes three icon bitmaps and sets up a white paint.
 * onSizeChanged records the view size, which onDraw needs to measure from the right edge.
 * showAndHindMenu flips a set of open/closed values, but onDraw uses fixed dp sizes and does not
 * read them.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import di.com.myapplication.R;
import di.com.myapplication.util.ConvertUtils;

public class CustomButton extends View {

    private Bitmap mBitmapAdd;
    private Bitmap mBitmapMovie;
    private Bitmap mBitmapNote;

    private Paint mPaint;

    /**
     * Starts at 50, which is neither of the two values showAndHindMenu assigns (183 when opening,
     * 25 when closing).
     */
    private int mRectFW = 50;
    private int mRotateAngle;

    private int mWidth;
    private int mHeight;

    private boolean isOpenMenu;

    public CustomButton(Context context) {
        super(context);
        iniView(context);
    }

    public CustomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iniView(context);
    }

    public CustomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView(context);
    }

    /**
     * All three constructors route here, so the bitmaps are decoded once per instance; only
     * mBitmapAdd is drawn by onDraw.
     */
    private void iniView(Context context) {
        mBitmapAdd = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_add_gif_3x);
        mBitmapMovie = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_movie_gif_3x);
        mBitmapNote = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_note_gif_3x);
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
    }

    /**
     * mWidth stays 0 until the first layout, and onDraw subtracts from it to anchor near the right
     * edge.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    /**
     * Alternates on each call: the first call sets 183 and 45 and marks the menu open, the next
     * sets 25 and 0 and marks it closed. It requests no redraw.
     */
    public void showAndHindMenu() {
        if (!isOpenMenu) {
            mRectFW = 183;
            mRotateAngle = 45;
            isOpenMenu = true;
        } else {
            mRectFW = 25;
            mRotateAngle = 0;
            isOpenMenu = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin 75dp left of the right edge and 100dp down. The shapes then extend
        // upward (y from -50dp to 0), so the circle's bottom sits 100dp from the top and its right
        // edge 25dp from the view's right edge.
        canvas.translate(mWidth - ConvertUtils.dp2px(75), ConvertUtils.dp2px(100));
        RectF rectF = new RectF(0, ConvertUtils.dp2px(-50), ConvertUtils.dp2px(50), 0);
        RectF rectBitmap = new RectF(0, ConvertUtils.dp2px(-25), ConvertUtils.dp2px(25), 0);
        // Corner radii of 50dp on a 50dp square exceed half the side, so the canvas shrinks them
        // to fit and the result is a circle.
        canvas.drawRoundRect(rectF, ConvertUtils.dp2px(50), ConvertUtils.dp2px(50), mPaint);
        // The whole bitmap is the source and is scaled into a 25dp box at x 0..25dp, y -25dp..0,
        // which is the lower-left quarter of the circle.
        Rect rect = new Rect(0, 0, mBitmapAdd.getWidth(), mBitmapAdd.getHeight());
        canvas.drawBitmap(mBitmapAdd, rect, rectBitmap, null);
    }
}
