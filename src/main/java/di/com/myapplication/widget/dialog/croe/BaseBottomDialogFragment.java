/*
 * A BaseDialogFragment subclass whose build override returns null.
 */
package di.com.myapplication.widget.dialog.croe;

/**
 *
 *  底部弹窗
 */

public class BaseBottomDialogFragment extends BaseDialogFragment{

    @Override
    protected Builder build(Builder builder) {
        return null;
    }
}
