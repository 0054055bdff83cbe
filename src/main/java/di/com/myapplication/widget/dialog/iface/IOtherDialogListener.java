/*
 * A single callback for a dialog's extra action, passing the dialog's request code.
 */
package di.com.myapplication.widget.dialog.iface;

public interface IOtherDialogListener {

    void onOtherClicked(int requestCode);
}
