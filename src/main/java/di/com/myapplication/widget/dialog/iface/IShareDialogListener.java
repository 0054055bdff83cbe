/*
 * Four click callbacks, one per share choice, each passing back the request code of the dialog
 * that raised it.
 */
package di.com.myapplication.widget.dialog.iface;

public interface IShareDialogListener {


//    OnClickWechat(微信)

//OnClickQQ(QQ)

//OnClickSina(新浪微博)

    void OnClickWechat(int requestCode);

    void OnClickQQ(int requestCode);
    void OnClickSina(int requestCode);
    void OnWechatFriend(int requestCode);

}
