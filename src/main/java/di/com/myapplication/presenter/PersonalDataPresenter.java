/*
 * Presents and saves a user's profile for a view reached through the base class's mView reference.
 * getPersonalData builds eight titled template rows and getPersonalInfo hands them to the view.
 * updatePersonalData reads the edited rows back by position, copies them into the Account, and
 * posts the whole profile as a string map. perfectUserInfo posts the same kind of map taken from
 * the Account alone. On a reply whose code is "0", both save the Account through AccountManager
 * before telling the view, while getUserInfo refreshes the stored Account from the server and
 * uploadHeadImag uploads an avatar file and records its resulting URL.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.manager.AlyUploadManager;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.PersonalData;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OkHttpManager;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.PersonalDataContract;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.StringUtils;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PersonalDataPresenter extends BasePresenter<PersonalDataContract.View> implements PersonalDataContract.Presenter {

    public static final int DEFAULT_ROIT = 5;
    /**
     * Path and generated name of the avatar being uploaded; the progress callback in
     * uploadHeadImag reads mFileName when the upload completes, so it sees the value set by the
     * latest call.
     */
    private String mFilePath;
    private String mFileName;
    private OkHttpManager manager;

    @Override
    public void getPersonalInfo() {
        // mView.get() can yield null, so every view call in this class checks both the reference
        // and its target first.
        if (mView != null && mView.get() != null) {
            // The rows carry titles and action ids only; no account values are filled in here.
            mView.get().showPersonalInfo(getPersonalData());
        }
    }

    /**
     * 更新用户信息（包括个人信息、头像、职业等）
     */
    @Override
    public void updatePersonalData(List<PersonalData> personDataList, Account account) {
        // Requires at least eight rows in the order built by getPersonalData: index 0 nickname, 1
        // real name, 2 mobile, 3 signature, 4 height, 5 weight, 6 birthday, 7 last period date. A
        // null or shorter list sends nothing and gives no feedback, and account must be non-null
        // because its getters are called unguarded.
        if (personDataList != null && !personDataList.isEmpty() && personDataList.size() >= 8) {
            // Every value is a string; null or empty text becomes "" so the server still receives
            // each key.
            Map<String, String> map = new HashMap<>();
            map.put("avatar", !TextUtils.isEmpty(account.getAvatar()) ? account.getAvatar() : "");
            map.put("nickname", !TextUtils.isEmpty(personDataList.get(0).getDetails()) ? personDataList.get(0).getDetails() : "");
            map.put("name", !TextUtils.isEmpty(personDataList.get(1).getDetails()) ? personDataList.get(1).getDetails() : "");//真实姓名
            map.put("mobile", !TextUtils.isEmpty(personDataList.get(2).getDetails()) ? personDataList.get(2).getDetails() : "");//手机
            map.put("intro", !TextUtils.isEmpty(personDataList.get(3).getDetails()) ? personDataList.get(3).getDetails() : "");//个性签名
            map.put("height", !TextUtils.isEmpty(personDataList.get(4).getDetails()) ? personDataList.get(4).getDetails() : "");
            map.put("weight", !TextUtils.isEmpty(personDataList.get(5).getDetails()) ? personDataList.get(5).getDetails() : "");//体重
            map.put("birthday", !TextUtils.isEmpty(personDataList.get(6).getDetails()) ? personDataList.get(6).getDetails() : "");//出生日期
            map.put("lastMenstruation", !TextUtils.isEmpty(personDataList.get(7).getDetails()) ? personDataList.get(7).getDetails() : "");//末次月经日期
            // The account is changed in place before the request is sent, so the caller's object
            // holds the edits whatever the server replies.
            account.setNickname(personDataList.get(0).getDetails());
            account.setName(personDataList.get(1).getDetails());
            account.setMobile(personDataList.get(2).getDetails());
            account.setIntro(personDataList.get(3).getDetails());
            // Height and weight are copied to the account only when their rows hold integer text.
            // Empty or non-numeric text leaves the account's earlier value in place.
            try {
                account.setHeight(Integer.parseInt(personDataList.get(4).getDetails()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                account.setWeight(Integer.parseInt(personDataList.get(5).getDetails()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            account.setBirthday(personDataList.get(6).getDetails());
            account.setLastMenstruation(personDataList.get(7).getDetails());
            // The remaining keys come from the account as it stands, so fields not shown as rows
            // are sent back with their current values.
            map.put("role", !TextUtils.isEmpty(account.getRole()) ? account.getRole() : "");
            map.put("area", !TextUtils.isEmpty(account.getArea()) ? account.getArea() : "");
            // gender and status skip the empty-text check and are converted with + "", so they are
            // always present as their string form.
            map.put("gender", account.getGender() + "");
            // Replaces the intro entry put earlier with the account's value, which setIntro above
            // has just set from row 3.
            map.put("intro", !TextUtils.isEmpty(account.getIntro()) ? account.getIntro() : "");
            map.put("city", !TextUtils.isEmpty(account.getCity()) ? account.getCity() : "");
            map.put("openid", !TextUtils.isEmpty(account.getOpenid()) ? account.getOpenid() : "");
            map.put("title", !TextUtils.isEmpty(account.getTitle()) ? account.getTitle() : "");
            map.put("province", !TextUtils.isEmpty(account.getProvince()) ? account.getProvince() : "");
            map.put("hospital", !TextUtils.isEmpty(account.getHospital()) ? account.getHospital() : "");
            map.put("department", !TextUtils.isEmpty(account.getDepartment()) ? account.getDepartment() : "");
            map.put("job", !TextUtils.isEmpty(account.getJob()) ? account.getJob() : "");
            map.put("status", account.getStatus() + "");
            map.put("pregnantTime", !TextUtils.isEmpty(account.getPregnantTime()) ? account.getPregnantTime() : "");
            map.put("labourStrength", !TextUtils.isEmpty(account.getLabourStrength()) ? account.getLabourStrength() : "");
            map.put("currentStatus", !TextUtils.isEmpty(account.getCurrentStatus()) ? account.getCurrentStatus() : "");
            map.put("principalDiagnosis", !TextUtils.isEmpty(account.getPrincipalDiagnosis()) ? account.getPrincipalDiagnosis() : "");
            map.put("pushAlias", !TextUtils.isEmpty(account.getPushAlias()) ? account.getPushAlias() : "");
            // A null wrapper is sent as the four-letter text "null", because null + ""
            // concatenates to that string; parentUid and isChild below follow the same rule.
            if (account.getFirstLoginStatus() != null) {
                map.put("firstLoginStatus", account.getFirstLoginStatus() + "");
            } else {
                map.put("firstLoginStatus", null + "");
            }
            if (account.getParentUid() != null) {
                map.put("parentUid", account.getParentUid() + "");
            } else {
                map.put("parentUid", null + "");
            }
            if (account.getIsChild() != null) {
                map.put("isChild", account.getIsChild() + "");
            } else {
                map.put("isChild", null + "");
            }
            // HttpHelper.requestDefaultHttp delivers the raw reply body to onSuccess or an error
            // text to onFail.
            Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().updateUserInfo(map);
            HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody result) {
                    try {
                        // ResponseBody.string() reads the whole body once; a read failure throws
                        // IOException, which is caught below.
                        String jsonStr = result.string().trim();
                        LogUtil.e("appdev", "onSuccess:jsonStr=====+ " + jsonStr);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // Only the text "0" under code counts as success; optString returns ""
                            // when the key is absent, so a missing code is handled as a rejection.
                            if (jsonObject != null && jsonObject.optString("code").equals("0")) {
                                //成功,并且把本地accoutManager里的account更新了
                                AccountManager.getInstance().setAccountInfo(account);
                                if (mView != null && mView.get() != null)
                                    mView.get().updateUserInfo(account);
                            } else {
                                // getString throws JSONException when message is absent, which
                                // lands in the catch below, so such a reply is only logged.
                                String s = jsonObject.getString("message");
                                if (!TextUtils.isEmpty(s)) {
                                    ToastUtils.showShort(s);
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String error_msg) {
                    // Request failures are logged only and the view is not told.
                    LogUtil.e("appdev", "onFail: " + error_msg);
                }
            });
        }
    }


    @Override
    public void getUserInfo() {
        // The request is made only when both a register token and a stored uid exist; otherwise
        // the call does nothing.
        String registerToken = AccountManager.getInstance().getRegisterToken();
        String uid = AccountManager.getInstance().getSpUid();
        if (!TextUtils.isEmpty(registerToken) && !TextUtils.isEmpty(uid)) {
            // uid must be decimal integer text, since Integer.valueOf parses it before the request
            // is built.
            Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getBbsUserInfo(Integer.valueOf(uid));
            // requestHttp maps the reply onto Account before passing it to onSuccess.
            HttpHelper.requestHttp(call, Account.class, new OnResonseListener<Account>() {
                @Override
                public void onSuccess(Account result) {
                    if (result != null) {
                        LogUtil.e("appdev", "onSuccess: 保存更新resultSuccess" + result.toString());
                        // The fetched account replaces the stored one; no view is notified.
                        AccountManager.getInstance().setAccountInfo(result);
                    }
                }

                @Override
                public void onFail(String error_msg) {
                    LogUtil.e("appdev", "onFail: 获取用户信息失败！");
                }
            });
        }
    }

    /**
     * 设置头像
     */
    @Override
    public void uploadHeadImag(String imagePath, Account userInfo) {
        // Without a view nothing is uploaded and the fields keep their earlier values.
        if (mView != null && mView.get() != null) {
            mView.get().showLoading();
            mFilePath = imagePath;
            // A fresh name from StringUtils.alyUploadFileUrl plus a .jpeg suffix, kept in the
            // field the callback later reads.
            mFileName = StringUtils.alyUploadFileUrl() + ".jpeg";
            AlyUploadManager.getInstance().beginUpload(mFileName, mFilePath, new AlyUploadManager.UploadProgressCallback() {
                @Override
                public void onUploadProgressCallback(double uploadedFraction) {
                    // Only a reported value exactly equal to 100.00 is handled; all other progress
                    // values are ignored, so the loading indicator stays shown until then.
                    if (uploadedFraction == 100.00) {
                        //上传头像成功
                        String resultHeadImageUrl = StringUtils.alyUploadResultUrl(mFileName);
                        // The URL derived from the same file name is stored on the account, which
                        // is then saved through AccountManager before the view is updated.
                        userInfo.setHeadimgurl(resultHeadImageUrl);
                        AccountManager.getInstance().setAccountInfo(userInfo);
                        if (mView != null&&mView.get()!=null){
                            //更新头像
                            mView.get().updateHead(resultHeadImageUrl);
                            mView.get().dismissLoading();
                        }
                    }
                }
            });
        }
    }

    /**
     * 完善资料
     */
    @Override
    public void perfectUserInfo(Account userInfo) {
        // Builds the same kind of map as updatePersonalData but entirely from userInfo, without an
        // intro key; userInfo must be non-null.
        Map<String, String> map = new HashMap<>();
        map.put("avatar", !TextUtils.isEmpty(userInfo.getAvatar()) ? userInfo.getAvatar() : "");
        map.put("nickname", !TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getNickname() : "");
        map.put("name", !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : "");//真实姓名
        map.put("mobile", !TextUtils.isEmpty(userInfo.getMobile()) ? userInfo.getMobile() : "");//手机
        // Height and weight are sent as text with + "", so a height of 165 goes out as "165".
        map.put("height", userInfo.getHeight() + "");
        map.put("weight", userInfo.getWeight() + "");//体重
        map.put("birthday", !TextUtils.isEmpty(userInfo.getBirthday()) ? userInfo.getBirthday() : "");//出生日期
        map.put("lastMenstruation", !TextUtils.isEmpty(userInfo.getLastMenstruation()) ? userInfo.getLastMenstruation() : "");//末次月经日期
        map.put("role", !TextUtils.isEmpty(userInfo.getRole()) ? userInfo.getRole() : "");
        map.put("area", !TextUtils.isEmpty(userInfo.getArea()) ? userInfo.getArea() : "");
        map.put("gender", userInfo.getGender() + "");
        map.put("city", !TextUtils.isEmpty(userInfo.getCity()) ? userInfo.getCity() : "");
        map.put("openid", !TextUtils.isEmpty(userInfo.getOpenid()) ? userInfo.getOpenid() : "");
        map.put("title", !TextUtils.isEmpty(userInfo.getTitle()) ? userInfo.getTitle() : "");
        map.put("province", !TextUtils.isEmpty(userInfo.getProvince()) ? userInfo.getProvince() : "");
        map.put("hospital", !TextUtils.isEmpty(userInfo.getHospital()) ? userInfo.getHospital() : "");
        map.put("department", !TextUtils.isEmpty(userInfo.getDepartment()) ? userInfo.getDepartment() : "");
        map.put("job", !TextUtils.isEmpty(userInfo.getJob()) ? userInfo.getJob() : "");
        map.put("status", userInfo.getStatus() + "");
        map.put("pregnantTime", !TextUtils.isEmpty(userInfo.getPregnantTime()) ? userInfo.getPregnantTime() : "");
        map.put("labourStrength", !TextUtils.isEmpty(userInfo.getLabourStrength()) ? userInfo.getLabourStrength() : "");
        map.put("currentStatus", !TextUtils.isEmpty(userInfo.getCurrentStatus()) ? userInfo.getCurrentStatus() : "");
        map.put("principalDiagnosis", !TextUtils.isEmpty(userInfo.getPrincipalDiagnosis()) ? userInfo.getPrincipalDiagnosis() : "");
        map.put("pushAlias", !TextUtils.isEmpty(userInfo.getPushAlias()) ? userInfo.getPushAlias() : "");
        if (userInfo.getFirstLoginStatus() != null) {
            map.put("firstLoginStatus", userInfo.getFirstLoginStatus() + "");
        } else {
            map.put("firstLoginStatus", null + "");
        }
        if (userInfo.getParentUid() != null) {
            map.put("parentUid", userInfo.getParentUid() + "");
        } else {
            map.put("parentUid", null + "");
        }
        if (userInfo.getIsChild() != null) {
            map.put("isChild", userInfo.getIsChild() + "");
        } else {
            map.put("isChild", null + "");
        }
        Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().updateUserInfo(map);
        HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String jsonStr = result.string().trim();
                    LogUtil.e("appdev", "onSuccess:jsonStr=====+ " + jsonStr);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // On code "0" the account is stored and the view moves on through
                        // jumpToMain; any other code shows the server message as a toast when one
                        // is present.
                        if (jsonObject != null && jsonObject.optString("code").equals("0")) {
                            AccountManager.getInstance().setAccountInfo(userInfo);
                            if (mView != null && mView.get() != null)
                                mView.get().jumpToMain(userInfo);
                        } else {
                            String s = jsonObject.getString("message");
                            if (!TextUtils.isEmpty(s)) {
                                ToastUtils.showShort(s);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("appdev", "onFail: " + error_msg);
            }
        });
    }

    /**
     * Builds the eight template rows whose index order updatePersonalData relies on; titles come
     * from string resources through the App instance.
     */
    private List<PersonalData> getPersonalData() {
        List<PersonalData> personalDataList = new ArrayList<>();
        String[] title = new String[]{App.getInstance().getResources().getString(R.string.my_personal_data_user_nick_name),
                App.getInstance().getResources().getString(R.string.my_personal_data_user_name),
                App.getInstance().getResources().getString(R.string.my_personal_data_user_phone),
                App.getInstance().getResources().getString(R.string.my_personal_data_user_brief),
                App.getInstance().getResources().getString(R.string.my_personal_data_user_height),
                App.getInstance().getResources().getString(R.string.my_personal_data_user_pregnancy_weight),
                App.getInstance().getResources().getString(R.string.my_personal_data_of_birth),
                App.getInstance().getResources().getString(R.string.my_personal_data_last_menstrual_period)};
        // Row i gets action id i + 1, so the height row at index 4 gets 5.
        int[] action = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
        for (int i = 0; i < title.length; i++) {
            PersonalData data = new PersonalData();
            data.setTitle(title[i] + "");
            data.setLocalActionUrl(action[i]);
            personalDataList.add(data);
        }
        return personalDataList;
    }
}
