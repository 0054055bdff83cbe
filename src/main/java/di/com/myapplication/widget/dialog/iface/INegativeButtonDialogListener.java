/*
 * A single negative-button click callback that passes back the dialog's request code.
 */
package di.com.myapplication.widget.dialog.iface;

public interface INegativeButtonDialogListener {

    void onNegativeButtonClicked(int requestCode);
}
