/*
 * Joins the positive, negative and neutral button callbacks so one implementer receives all three.
 */
package di.com.myapplication.widget.dialog.iface;

public interface IDefaultDialogListener extends IPositiveButtonDialogListener,
        INegativeButtonDialogListener, INeutralButtonDialogListener {

}
