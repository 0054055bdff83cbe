/*
 * A plain View subclass that only passes each of View's four constructor forms to super and adds
 * no drawing or state of its own.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * <p>描述: menu</p>
 */

public class CustomMenuView extends View {
    /**
     * The View constructor that takes defStyleRes exists only from API level 21.
     */
    public CustomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMenuView(Context context) {
        super(context);
    }
}
