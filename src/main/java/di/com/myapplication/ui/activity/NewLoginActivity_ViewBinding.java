/*
 * Wires NewLoginActivity's view fields to views in the inflated layout. The constructor looks up
 * each id in the source view and stores the typed result in the matching field, and unbind sets
 * every field and the target back to null. Each binding object supports one unbind.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import di.com.myapplication.R;
import di.com.myapplication.widget.KeyboardLayout;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails if an id is absent or its view has the wrong class; the quoted
   * field name is used in that error message.
   */
  @UiThread
  public NewLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMtMobileCode = Utils.findRequiredViewAsType(source, R.id.mt_mobile_code, "field 'mMtMobileCode'", MaterialEditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.mt_verification_code, "field 'mEtVerificationCode'", MaterialEditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'mVerificationCode'", TextView.class);
    target.mSvLogin = Utils.findRequiredViewAsType(source, R.id.sv_login, "field 'mSvLogin'", ScrollView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mRootLayout'", KeyboardLayout.class);
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'mLlLogin'", LinearLayout.class);
    target.mIvWxLogin = Utils.findRequiredViewAsType(source, R.id.iv_wx_login, "field 'mIvWxLogin'", ImageView.class);
  }

  /**
   * Clearing the fields lets the activity's timer callbacks see null views and skip updates. A
   * second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMtMobileCode = null;
    target.mBtnLogin = null;
    target.mEtVerificationCode = null;
    target.mVerificationCode = null;
    target.mSvLogin = null;
    target.mRootLayout = null;
    target.mLlLogin = null;
    target.mIvWxLogin = null;

    this.target = null;
  }
}
