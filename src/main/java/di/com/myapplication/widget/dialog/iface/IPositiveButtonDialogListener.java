/*
 * A single positive-button click callback that passes back the dialog's request code.
 */
package di.com.myapplication.widget.dialog.iface;

public interface IPositiveButtonDialogListener {
	 void onPositiveButtonClicked(int requestCode);
}
