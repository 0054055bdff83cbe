/*
 * A single callback that reports cancellation with the dialog's request code.
 */
package di.com.myapplication.widget.dialog.iface;

public interface IDialogCancelListener {
    void onCancelled(int requestCode);

}
