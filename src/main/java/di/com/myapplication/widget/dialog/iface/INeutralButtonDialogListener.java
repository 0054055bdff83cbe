/*
 * A single neutral-button click callback that passes back the dialog's request code.
 */
package di.com.myapplication.widget.dialog.iface;

public interface INeutralButtonDialogListener {


    void onNeutralButtonClicked(int requestCode);

}
