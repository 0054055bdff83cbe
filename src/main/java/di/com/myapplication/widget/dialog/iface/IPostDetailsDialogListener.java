/*
 * Two click callbacks: one passes the request code and a checked state, the other only the request
 * code.
 */
package di.com.myapplication.widget.dialog.iface;

public interface IPostDetailsDialogListener {

    void OnClickOnlyLookAtTheLandlord(int requestCode,boolean isChecked);
    void OnClickReport(int requestCode);
}
