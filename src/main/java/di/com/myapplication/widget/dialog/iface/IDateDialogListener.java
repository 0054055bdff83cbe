/*
 * Positive and negative button callbacks, each carrying the request code and a Date.
 */
package di.com.myapplication.widget.dialog.iface;

import java.util.Date;

public interface IDateDialogListener {

    void onPositiveButtonClicked(int requestCode, Date date);

    void onNegativeButtonClicked(int requestCode, Date date);


}
