/*
 * Connects the account, profile, content and wallet screens to PersonalModel. Most request methods
 * pack their arguments into a TreeMap, or pass them straight through, and hand that plus an
 * anonymous RxJava Observer to the matching model call. The Observer then turns each ResponseBean
 * into callbacks. A response code of 200 counts as success and forwards either the data or the
 * server message. Other codes send the server message to a failure callback, and several login and
 * account checks map particular codes to dedicated callbacks. Results go to the IPersonalView
 * given to the constructor or to a callback passed with the call, and many requests register their
 * Disposable in one shared CompositeDisposable.
 */
package com.priderex.intelligence_education.present;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.priderex.common.Utils.UserInfoManager;
import com.priderex.common.bean.AlipayBindingBean;
import com.priderex.common.bean.GuessEventInfo;
import com.priderex.common.bean.MedalBean;
import com.priderex.common.bean.ProductionClassBean;
import com.priderex.common.bean.ProductionDetailBean;
import com.priderex.common.bean.ProductionLabelBean;
import com.priderex.common.bean.ProductionResultInfoBean;
import com.priderex.common.bean.SearchAllProductMessageResultBean;
import com.priderex.common.bean.SearchBalanceDetailResultBean;
import com.priderex.common.bean.SearchExpandResultBean;
import com.priderex.common.bean.SearchGameProductionResultBean;
import com.priderex.common.bean.SuggestionBean;
import com.priderex.common.bean.TaskBean;
import com.priderex.common.bean.UnReadProductMessageBean;
import com.priderex.common.bean.UploadProductionBean;
import com.priderex.common.bean.UploadVideoResultBean;
import com.priderex.common.bean.UserCertifyBean;
import com.priderex.common.bean.UserGrowthValueBean;
import com.priderex.common.contact.IBaseViewT;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.contract.PersonalContract;
import com.priderex.intelligence_education.model.PersonalModel;
import com.zalbenex.beans.CloudCourseListBean;
import com.zalbenex.beans.CommentsListBean;
import com.zalbenex.beans.HomeBean;
import com.zalbenex.beans.MyVideoListBean;
import com.zalbenex.beans.MyfocusListBean;
import com.zalbenex.beans.ProfessionBean;
import com.zalbenex.beans.RecAnchorsListBean;
import com.zalbenex.beans.ResponseBean;
import com.zalbenex.beans.SuggestionsListBean;
import com.zalbenex.beans.UserBean;
import com.zalbenex.beans.WorksListBean;
import com.zalbenex.beans.kotlin.ExchangeNedDatBean;
import com.zalbenex.beans.kotlin.FBean;
import com.zalbenex.beans.kotlin.PcenterUserBean;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements the presenter side of PersonalContract. One instance holds one view and one model.
 * Beyond those, it keeps no per-request state other than the subscriptions collected in
 * mdisposableManager.
 */
public class PersonalPresent implements PersonalContract.IPersonalPresent {
    /**
     * The view given to the constructor. Methods without a callback parameter report here, and
     * each such report is guarded by a null check, so a null view silently drops results instead
     * of throwing.
     */
    private PersonalContract.IPersonalView mLoginView;
    /**
     * Collects the Disposable that onSubscribe receives for many of the requests. It is created
     * once in the constructor and shared by every request that registers with it.
     */
    CompositeDisposable mdisposableManager;

    private static final String TAG = "PersonalPresent";
    /**
     * Each presenter builds its own PersonalModel during field initialisation, so the model
     * already exists when the constructor body runs. Every request method in this class calls into
     * this single instance.
     */
    private PersonalContract.IPersonalModel mLoginModel = new PersonalModel();

    /**
     * Stores the view and creates the shared CompositeDisposable. The view may be null, because
     * every use of mLoginView checks it first.
     */
    public PersonalPresent(PersonalContract.IPersonalView iLoginView) {
        this.mLoginView = iLoginView;
        mdisposableManager = new CompositeDisposable();
    }


    /**
     * Sends the user name and password to the model's login call. On code 200 it passes the
     * returned UserBean to the view; otherwise it passes the server's message. Because TreeMap
     * sorts keys, "passWord" comes before "userName" no matter the order of the put calls.
     */
    @Override
    public void login(String userName, String passWord) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("userName", userName);
        paramMap.put("passWord", passWord);
        mLoginModel.login(paramMap, new Observer<ResponseBean<UserBean>>() {
            // The Disposable is not kept here, so this request is not added to mdisposableManager.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                // With no view attached, the response is read but not reported anywhere.
                if (mLoginView != null) {
                    // Only code 200 is success, and it hands the UserBean from getData() to
                    // onsucess. Any other code, for example 401, hands the server's msg to
                    // onfailed.
                    if (stringResponseBean.getCode() == 200) {
                        mLoginView.onsucess(stringResponseBean.getData());
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // Any Throwable the stream delivers ends up here instead of in onNext. It is
                // reported with a fixed literal message, not with the string resource that later
                // methods use.
                if (mLoginView != null) {
                    mLoginView.onfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Registers an account. The phone number goes under "userName" and the referrer under
     * "refTel". The verification code is not in the map; it is passed to the model as its own
     * argument.
     */
    @Override
    public void register(String userTel, String passWord, String code, String refTel) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("passWord", passWord);
        paramMap.put("userName", userTel);
        paramMap.put("refTel", refTel);
        // The response type is ResponseBean<String>, but success reports the message rather than
        // the data.
        mLoginModel.register(paramMap, code, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        // On success the view receives the server's message text, not a UserBean
                        // as login sends. The view's onsucess must therefore accept both kinds of
                        // payload.
                        mLoginView.onsucess(stringResponseBean.getMsg());
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests a verification code for the phone number. It reports to the callback passed in, not
     * to mLoginView, so a screen can receive codes without being the presenter's main view.
     */
    @Override
    public void getVerifyCode(String phone, PersonalContract.IVerifyCodeCallBack verifyCodeCallBack) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("phone", phone);
        mLoginModel.getVerifyCode(paramMap, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> stringResponseBean) {
                if (verifyCodeCallBack != null) {
                    if (stringResponseBean.getCode() == 200) {
                        // Success passes the server message. Failure passes both the numeric code
                        // and the message, so the callback can react to a specific code.
                        verifyCodeCallBack.getVerifyCodeSuccess(stringResponseBean.getMsg());
                    } else {
                        verifyCodeCallBack.getVerifyCodeFailed(stringResponseBean.getCode(), stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (verifyCodeCallBack != null) {
                    // Code 0 marks a failure that had no server response, as opposed to a non-200
                    // code returned by the server.
                    verifyCodeCallBack.getVerifyCodeFailed(0, "网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Works the same way as getVerifyCode, including code 0 on a thrown error. It calls the
     * model's getVerifyCodeReset with a map holding only "phone".
     */
    @Override
    public void getVerifyCodeReset(String phone, PersonalContract.IVerifyCodeCallBack verifyCodeCallBack) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("phone", phone);
        mLoginModel.getVerifyCodeReset(paramMap, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> stringResponseBean) {
                if (verifyCodeCallBack != null) {
                    if (stringResponseBean.getCode() == 200) {
                        verifyCodeCallBack.getVerifyCodeSuccess(stringResponseBean.getMsg());
                    } else {
                        verifyCodeCallBack.getVerifyCodeFailed(stringResponseBean.getCode(), stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (verifyCodeCallBack != null) {
                    verifyCodeCallBack.getVerifyCodeFailed(0, "网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Submits a password reset. The new password goes under "newPassword" and the confirmation
     * under "retPassword". The presenter does not compare the two itself, so any mismatch can only
     * be reported back by the server.
     */
    @Override
    public void foundPwd(String code, String passWord, String phone, String confirm) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("code", code);
        paramMap.put("newPassword", passWord);
        paramMap.put("phone", phone);
        paramMap.put("retPassword", confirm);
        mLoginModel.foundPwd(paramMap, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        // Success reports the server's message to the view. Failure reports msg
                        // unchanged, which may be null.
                        mLoginView.onsucess(stringResponseBean.getMsg());
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads one file as a multipart form part named "file", using the file's own name as the
     * filename. The response's string data and the file's local absolute path are both handed to
     * the callback.
     */
    @Override
    public void upLoadFile(File mTargetFile, PersonalContract.IUploadFileBack uploadFileBack) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // RequestBody.create with a File reads the file only when the body is written. A missing
        // or unreadable file therefore shows up later, through onError, not here.
        RequestBody imageBody = RequestBody.create(MediaType.parse("file/octet-stream"), mTargetFile);
        builder.addFormDataPart("file", mTargetFile.getName(), imageBody);

        // This single part is the only thing passed to the model.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mTargetFile.getName(), imageBody);

        mLoginModel.upLoadFile(part, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> stringResponseBean) {
                // The response code is checked before the callback null check. With a null
                // callback the response is ignored on both branches.
                if (stringResponseBean.getCode() == 200) {
                    if (uploadFileBack != null) {
                        // Pairing the returned data with mTargetFile's absolute path tells the
                        // caller which local file this result belongs to.
                        uploadFileBack.uploadFileSuccess(stringResponseBean.getData(), mTargetFile.getAbsolutePath());
                    }
                } else {
                    if (uploadFileBack != null) {
                        // Any non-200 code produces the same fixed upload-failed text. The
                        // server's own message is discarded.
                        uploadFileBack.uploadFileFailed("图片上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (uploadFileBack != null) {
                    // A thrown error gives the same text as a non-200 code, so the callback cannot
                    // tell them apart.
                    uploadFileBack.uploadFileFailed("图片上传失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Updates the avatar and signature. headPortrait is sent only when it is non-empty.
     * selfSignature is always put, even when null or empty. The token travels as a separate model
     * argument.
     */
    @Override
    public void modifyPersonal(String headPortrait, String selfSignature, String token) {
        TreeMap<String, String> paramMap = new TreeMap<>();

        // With an empty headPortrait the key is absent, so the map holds only "selfSignature".
        if (!TextUtils.isEmpty(headPortrait)) {
            paramMap.put("headPortrait", headPortrait);
        }
        // Unlike headPortrait, this key is present even for an empty string, for example
        // "selfSignature" mapped to "".
        paramMap.put("selfSignature", selfSignature);

        mLoginModel.modifyPersonal(paramMap, token, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        mLoginView.onsucess(stringResponseBean.getMsg());
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is printed first, then the view gets the network-error string
                // from the app's resources.
                e.printStackTrace();
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends only the profile fields the caller supplied. It also adds the current signature from
     * UserInfoManager, and returns the updated UserBean to the callback together with the caller's
     * type.
     */
    @Override
    public void modifyYunPInfo(String nikeName, int userSex, String birthday, String code, int type, PersonalContract.IModifyYunInfo modifyYunInfo) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        // An empty or null nickname leaves out "nickName". Calling with only a birthday therefore
        // sends "userBirthday" and "selfSignature".
        if (!TextUtils.isEmpty(nikeName))
            paramMap.put("nickName", nikeName);
        if (!TextUtils.isEmpty(birthday))
        paramMap.put("userBirthday", birthday);
        // -1 is the "not supplied" value for userSex. Any other int, including 0, is sent as text,
        // for example 1 becomes "1".
        if (userSex != -1)
            paramMap.put("userSex", userSex + "");
        // This reads the stored user info on every call, so UserInfoManager must already hold a
        // user when this method runs.
        paramMap.put("selfSignature", UserInfoManager.getIns().getUserInfo().getSelfSignature());
        mLoginModel.modifyYunPInfo(paramMap, code, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                if (modifyYunInfo != null) {
                    if (stringResponseBean.getCode() == 200) {
                        // type is never sent to the server; it is only handed back next to the
                        // returned UserBean.
                        modifyYunInfo.modifyYunInfoSuccess(stringResponseBean.getData(), type);
                    } else {
                        modifyYunInfo.modifyYunInfoFailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (modifyYunInfo != null) {
                    // The failure path passes the network-error resource string and never passes
                    // type.
                    modifyYunInfo.modifyYunInfoFailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the current user. Here the token travels inside the parameter map under "token", not
     * as a separate argument as in modifyPersonal.
     */
    @Override
    public void getUserInfo(String token) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("token", token);
        mLoginModel.getUserInfo(paramMap, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        // The UserBean from getData() goes to the view; the message is only used
                        // on failure.
                        mLoginView.onsucess(stringResponseBean.getData());
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Changes the password using the old, new and repeated password. The token goes to the model
     * separately; none of the three values are compared locally.
     */
    @Override
    public void getModifyPwd(String newPassWord, String oldPassWord, String retPassWord, String token) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("newPassWord", newPassWord);
        paramMap.put("oldPassWord", oldPassWord);
        paramMap.put("retPassWord", retPassWord);
        mLoginModel.getModifyPwd(paramMap, token, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        // Success reports the message text, not the UserBean the response type
                        // declares.
                        mLoginView.onsucess(stringResponseBean.getMsg());
                    } else {
                        // A null or empty server message becomes "", so onfailed never receives
                        // null from this branch.
                        mLoginView.onfailed(TextUtils.isEmpty(stringResponseBean.getMsg()) ? "" : stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Pages through collected works. Numbers are sent as text, for example pageIndex 2 and
     * pageSize 20 become "2" and "20". type is sent under "status". The sort fields are fixed to
     * "false" and "create_time".
     */
    @Override
    public void myCollectionWorks(int pageIndex, int pageSize, int type) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("status", type + "");
        // pageOrder and pageSort are sent as constant strings on every call; the caller cannot
        // change them.
        treeMap.put("pageOrder", "false");
        treeMap.put("pageSort", "create_time");

        mLoginModel.myCollectionWorks(treeMap, new Observer<ResponseBean<WorksListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // From here on, most requests add their Disposable to the shared composite as soon
                // as they subscribe.
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<WorksListBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        // The WorksListBean page goes to the view as it is; this method keeps no
                        // paging state.
                        mLoginView.onsucess(listResponseBean.getData());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    // Network errors here use the resource string, unlike the literal used by the
                    // login and register methods above.
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same parameters as myCollectionWorks, including "status" from type and the fixed sort
     * fields. The model call and the returned page type, CloudCourseListBean, differ.
     */
    @Override
    public void myCollectionCloudCourse(int pageIndex, int pageSize, int type) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("status", type + "");
        treeMap.put("pageOrder", "false");
        treeMap.put("pageSort", "create_time");

        mLoginModel.myCollectionCloudCourse(treeMap, new Observer<ResponseBean<CloudCourseListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<CloudCourseListBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        mLoginView.onsucess(listResponseBean.getData());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pages another user's courses. uid is put as given, so a null uid is stored as a null value,
     * which TreeMap allows.
     */
    @Override
    public void getUserCourse(int pageIndex, int pageSize, String uid) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("uid", uid);
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("pageOrder", "false");
        treeMap.put("pageSort", "create_time");

        mLoginModel.getUserCourse(treeMap, new Observer<ResponseBean<CloudCourseListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<CloudCourseListBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        mLoginView.onsucess(listResponseBean.getData());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pages the current user's follow list with the fixed sort fields. The MyfocusListBean result
     * goes to the shared view.
     */
    @Override
    public void myFocus(int pageIndex, int pageSize) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("pageOrder", "false");
        treeMap.put("pageSort", "create_time");

        mLoginModel.myFocus(treeMap, new Observer<ResponseBean<MyfocusListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<MyfocusListBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        mLoginView.onsucess(listResponseBean.getData());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pages the fan list but reports to the IBaseViewT passed in, not the shared view. That
     * callback is used without a null check, so callers must pass a non-null baseViewT.
     */
    @Override
    public void myFans(int pageIndex, int pageSize, IBaseViewT baseViewT) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("pageOrder", "false");
        treeMap.put("pageSort", "create_time");

        mLoginModel.myFans(treeMap, new Observer<ResponseBean<MyfocusListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<MyfocusListBean> listResponseBean) {

                // A non-200 code, for example 500, sends msg to onfailed. onNext then returns, and
                // onFinish still follows when the stream completes.
                if (listResponseBean.getCode() == 200) {
                    baseViewT.onsucess(listResponseBean.getData());
                } else {
                    baseViewT.onfailed(listResponseBean.getMsg());
                }


            }

            @Override
            public void onError(Throwable e) {

                // By the RxJava Observer contract, onError and onComplete are exclusive. After an
                // error, onFinish is not called, only onfailed.
                baseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));

            }

            @Override
            public void onComplete() {
                // onFinish runs after onNext on a normal completion, so the callback gets two
                // calls on success.
                baseViewT.onFinish();
            }

        });
    }

    /**
     * Follows a user by uid. On success the returned FBean goes to the callback together with the
     * uid, so the caller knows which user it concerns.
     */
    @Override
    public void focus(String uid, PersonalContract.IFocusBack focusBack) {


        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", uid);

        mLoginModel.focus(treeMap, new Observer<ResponseBean<FBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<FBean> listResponseBean) {
                if (focusBack != null) {
                    if (listResponseBean.getCode() == 200) {
                        // uid is the method argument captured by the anonymous observer, not a
                        // value read from the response.
                        focusBack.focusSuccess(listResponseBean.getData(), uid);
                    } else {
                        focusBack.focusFailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (focusBack != null) {
                    focusBack.focusFailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads another user's profile by uid and passes the UserBean to the shared view.
     */
    @Override
    public void getUserInfomation(String uid) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", uid);
        mLoginModel.getUserInfomation(treeMap, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<UserBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        mLoginView.onsucess(listResponseBean.getData());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pages the works of the given uid with the fixed sort fields. It reports a WorksListBean to
     * the shared view, the same bean type as myCollectionWorks.
     */
    @Override
    public void getUserProduct(int pageIndex, int pageSize, String uid) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", uid);
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("pageOrder", "false");
        treeMap.put("pageSort", "create_time");

        mLoginModel.getUserProduct(treeMap, new Observer<ResponseBean<WorksListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<WorksListBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        mLoginView.onsucess(listResponseBean.getData());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pages comments. interactionId and otherUserId are optional, and an empty value leaves its
     * key out entirely. With both empty, only the four paging and sort keys are sent.
     */
    @Override
    public void getUserInteraction(String interactionId, String otherUserId, int pageIndex, int pageSize) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // TextUtils.isEmpty treats null and "" alike, so neither adds the key.
        if (!TextUtils.isEmpty(interactionId))
            treeMap.put("interactionId", interactionId);
        if (!TextUtils.isEmpty(otherUserId))
            treeMap.put("otherUserId", otherUserId);
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("pageOrder", "false");
        treeMap.put("pageSort", "create_time");

        mLoginModel.getUserInteraction(treeMap, new Observer<ResponseBean<CommentsListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<CommentsListBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        mLoginView.onsucess(listResponseBean.getData());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds exactly the same map as getUserInteraction but calls the model's getReply. The result
     * is also a CommentsListBean sent to the shared view.
     */
    @Override
    public void getReply(String interactionId, String otherUserId, int pageIndex, int pageSize) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (!TextUtils.isEmpty(interactionId))
            treeMap.put("interactionId", interactionId);
        if (!TextUtils.isEmpty(otherUserId))
            treeMap.put("otherUserId", otherUserId);
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("pageOrder", "false");
        treeMap.put("pageSort", "create_time");

        mLoginModel.getReply(treeMap, new Observer<ResponseBean<CommentsListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<CommentsListBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        mLoginView.onsucess(listResponseBean.getData());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts a comment. content and targetId are put as given, and type is sent as text, for
     * example 1 becomes "1". Success and failure both report the server message to the comment
     * callback.
     */
    @Override
    public void addInteraction(String content, String targetId, int type, PersonalContract.ICommentBack commentBack) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("content", content);
        treeMap.put("targetId", targetId);
        treeMap.put("type", type + "");

        mLoginModel.addInteraction(treeMap, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<String> listResponseBean) {
                if (commentBack != null) {
                    if (listResponseBean.getCode() == 200) {
                        // The response carries String data, but only msg is forwarded on success.
                        commentBack.commentSuccess(listResponseBean.getMsg());
                    } else {
                        commentBack.commentFailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (commentBack != null) {
                    commentBack.commentFailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the profession list with an empty map. The model call still receives a map object,
     * just with no keys.
     */
    @Override
    public void professionList() {
        TreeMap<String, String> treeMap = new TreeMap<>();

        mLoginModel.professionList(treeMap, new Observer<ResponseBean<ProfessionBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<ProfessionBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        // The ProfessionBean from getData() goes to the shared view.
                        mLoginView.onsucess(listResponseBean.getData());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Looks up authentication details by profession name under the key "name". The result is a
     * single ProfessionBean.RecordsBean handed to the callback.
     */
    @Override
    public void getAuthenticationDetail(String professionName, PersonalContract.IGetAuthenticationDetailCallBack getAuthenticationDetailCallBack) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("name", professionName);
        mLoginModel.getAuthenticationDetail(treeMap, new Observer<ResponseBean<ProfessionBean.RecordsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<ProfessionBean.RecordsBean> listResponseBean) {
                if (getAuthenticationDetailCallBack != null) {
                    if (listResponseBean.getCode() == 200) {
                        // The callback's detail methods are used here; the commit methods of the
                        // same callback are used by professionAuthentication and
                        // updateAuthentication.
                        getAuthenticationDetailCallBack.onGetAuthenticationDetailSuccess(listResponseBean.getData());
                    } else {
                        getAuthenticationDetailCallBack.onGetAuthenticationDetailFailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (getAuthenticationDetailCallBack != null) {
                    getAuthenticationDetailCallBack.onGetAuthenticationDetailFailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Submits an authentication application. name and selfIntroduction are always put. Each other
     * string is sent only when non-empty, and schoolLevel only when it is not -1.
     */
    @Override
    public void professionAuthentication(String area, String contactNumber, String materialNumber, String name, String school, String schoolNature, String selfIntroduction, String subject, int schoolLevel, PersonalContract.IGetAuthenticationDetailCallBack getAuthenticationDetailCallBack) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if(!TextUtils.isEmpty(area))
        treeMap.put("area", area);
        if (!TextUtils.isEmpty(contactNumber))
        treeMap.put("contactNumber", contactNumber);
        // name is put even when null or empty, unlike the optional fields around it.
        treeMap.put("name", name);
        if (!TextUtils.isEmpty(school))
        treeMap.put("school", school);
        if (!TextUtils.isEmpty(schoolNature))
        treeMap.put("schoolNature", schoolNature);
        treeMap.put("selfIntroduction", selfIntroduction);
        if (!TextUtils.isEmpty(subject))
        treeMap.put("subject", subject);
        // -1 means "not chosen". A level of 0 is still sent, as "0".
        if(schoolLevel!=-1)
        treeMap.put("schoolLevel", schoolLevel + "");
        // materialNumber is sent here but has no counterpart in updateAuthentication.
        if (!TextUtils.isEmpty(materialNumber))
        treeMap.put("materialNumber", materialNumber);

        mLoginModel.professionAuthentication(treeMap, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<String> listResponseBean) {
                if (getAuthenticationDetailCallBack != null) {
                    if (listResponseBean.getCode() == 200) {
                        // Success goes to onCommitSuccess with the server message, not to the
                        // detail callback.
                        getAuthenticationDetailCallBack.onCommitSuccess(listResponseBean.getMsg());
                    } else {
                        getAuthenticationDetailCallBack.onCommitFailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (getAuthenticationDetailCallBack != null) {
                    getAuthenticationDetailCallBack.onCommitFailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Updates an existing authentication with the same optional-field rules as
     * professionAuthentication, without materialNumber. The response is typed as a RecordsBean but
     * only its message is forwarded.
     */
    @Override
    public void updateAuthentication(String area, String contactNumber, String name, String school, String schoolNature, String selfIntroduction, String subject, int schoolLevel, PersonalContract.IGetAuthenticationDetailCallBack getAuthenticationDetailCallBack) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if(!TextUtils.isEmpty(area))
        treeMap.put("area", area);
        if (!TextUtils.isEmpty(contactNumber))
            treeMap.put("contactNumber", contactNumber);
        treeMap.put("name", name);
        if (!TextUtils.isEmpty(school))
            treeMap.put("school", school);
        if (!TextUtils.isEmpty(schoolNature))
            treeMap.put("schoolNature", schoolNature);
        treeMap.put("selfIntroduction", selfIntroduction);
        if (!TextUtils.isEmpty(subject))
            treeMap.put("subject", subject);
        if(schoolLevel!=-1)
        treeMap.put("schoolLevel", schoolLevel + "");

        mLoginModel.updateAuthentication(treeMap, new Observer<ResponseBean<ProfessionBean.RecordsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<ProfessionBean.RecordsBean> listResponseBean) {
                if (getAuthenticationDetailCallBack != null) {
                    if (listResponseBean.getCode() == 200) {
                        // The returned RecordsBean is not used; only msg reaches onCommitSuccess.
                        getAuthenticationDetailCallBack.onCommitSuccess(listResponseBean.getMsg());
                    } else {
                        getAuthenticationDetailCallBack.onCommitFailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (getAuthenticationDetailCallBack != null) {
                    getAuthenticationDetailCallBack.onCommitFailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pages the complaint and suggestion list with the fixed sort fields. The SuggestionsListBean
     * goes to the shared view.
     */
    @Override
    public void getPageComplain(int pageIndex, int pageSize) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("pageOrder", "false");
        treeMap.put("pageSort", "create_time");
        mLoginModel.getPageComplain(treeMap, new Observer<ResponseBean<SuggestionsListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<SuggestionsListBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        mLoginView.onsucess(listResponseBean.getData());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Files a complaint. contactNumber, content, fromId and picture are sent only when non-empty,
     * while fromType and type are always sent as text. For example, with only content "x",
     * fromType 1 and type 2, the map holds content, fromType "1" and type "2".
     */
    @Override
    public void addComplain(String contactNumber, String content, String fromId, int fromType, String picture, int type) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if(!TextUtils.isEmpty(contactNumber))
        treeMap.put("contactNumber", contactNumber);
        if(!TextUtils.isEmpty(content))
        treeMap.put("content", content);
        if(!TextUtils.isEmpty(fromId))
        treeMap.put("fromId", fromId);
        // fromType is sent even when it is 0, since the int has no "absent" value here.
        treeMap.put("fromType", fromType + "");
        if(!TextUtils.isEmpty(picture))
        treeMap.put("picture", picture);
        treeMap.put("type", type + "");
        mLoginModel.addComplain(treeMap, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<String> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        // The view receives the server message on success.
                        mLoginView.onsucess(listResponseBean.getMsg());
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads home-page data and, on success, also caches parts of it through the model. The view is
     * told first, then the banner list is cached, then the user names are wrapped and cached as
     * authentication entries.
     */
    @Override
    public void getHomePage() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The home page request always asks for type "2"; the method takes no argument to change
        // it.
        treeMap.put("type", "2");

        mLoginModel.getHomePage(treeMap, new Observer<ResponseBean<HomeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<HomeBean> listResponseBean) {
                if (mLoginView != null) {
                    if (listResponseBean.getCode() == 200) {
                        // The view is notified before any caching. A failure during caching
                        // therefore happens after the view already has the data.
                        mLoginView.onsucess(listResponseBean.getData());
                        // This reads getData() without a null check, so a 200 response is expected
                        // to carry a HomeBean.
                        mLoginModel.insertBannerInfoCache(listResponseBean.getData().getAdvertisingInfoDtos());
                        // A null name list stops here. The banner cache has already been written
                        // at this point, but no authentication entries are stored.
                        if (listResponseBean.getData().getUserNames() == null)
                            return;
                        // cache the returned user names as registered authentication entries
                        List<HomeBean.HomePageAuthenDtosBean> homePageAuthenDtosBeanList = new ArrayList<>();
                        // Each name becomes one entry. For example, names ["a", "b"] give two
                        // beans with names "a" and "b", both flagged through setRestiste(true).
                        for (int i = 0; i < listResponseBean.getData().getUserNames().size(); ++i) {
                            HomeBean.HomePageAuthenDtosBean homePageAuthenDtosBean = new HomeBean.HomePageAuthenDtosBean();
                            homePageAuthenDtosBean.setRestiste(true);
                            homePageAuthenDtosBean.setName(listResponseBean.getData().getUserNames().get(i));
                            homePageAuthenDtosBeanList.add(homePageAuthenDtosBean);
                        }
                        // The whole list is passed to the model in one call, after the loop.
                        mLoginModel.insertAuthInfos(homePageAuthenDtosBeanList);
                    } else {
                        mLoginView.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    // Uses getString on the application directly, which gives the same resource
                    // text as going through getResources().
                    mLoginView.onfailed(IntellApplication.getApp().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Updates profile fields, sending only those supplied. area, birthday, headPortrait and
     * nickName need non-empty values; selfSignature only needs to be non-null; sex is sent when it
     * is 0 or more.
     */
    @Override
    public void updSecurityMsg(String area, String birthday, String headPortrait, String nickName, String selfSignature, int sex, String token, IBaseViewT<String> iBaseViewT) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (!TextUtils.isEmpty(area))
            treeMap.put("area", area);
        if (!TextUtils.isEmpty(birthday))
            treeMap.put("birthday", birthday);
        if (!TextUtils.isEmpty(headPortrait))
            treeMap.put("headPortrait", headPortrait);
        if (!TextUtils.isEmpty(nickName))
            treeMap.put("nickName", nickName);
        // An empty signature is still sent, as "", while an empty nickname is left out. This is
        // the one field that can be set to blank.
        if(selfSignature!=null)
            treeMap.put("selfSignature", selfSignature);
        // A negative sex, for example -1, leaves the "sex" key out. 0 is sent as "0".
        if (sex >= 0)
            treeMap.put("sex", sex + "");

        mLoginModel.updSecurityMsg(treeMap, token, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<String> listResponseBean) {
                if (iBaseViewT != null) {
                    if (listResponseBean.getCode() == 200) {
                        // Success forwards the server message to the callback, matching its
                        // IBaseViewT<String> type.
                        iBaseViewT.onsucess(listResponseBean.getMsg());
                    } else {
                        iBaseViewT.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (iBaseViewT != null) {
                    iBaseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Fetches another user's centre data by cusUserId, passed straight to the model without a map.
     * The PcenterUserBean goes to the callback.
     */
    @Override
    public void otherMsg(String cusUserId, IBaseViewT<PcenterUserBean> iBaseViewT) {

        mLoginModel.otherMsg(cusUserId, new Observer<ResponseBean<PcenterUserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);

            }

            @Override
            public void onNext(ResponseBean<PcenterUserBean> listResponseBean) {


                if (iBaseViewT != null) {
                    if (listResponseBean.getCode() == 200) {
                        iBaseViewT.onsucess(listResponseBean.getData());
                    } else {
                        iBaseViewT.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (iBaseViewT != null) {
                    iBaseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Pages another user's courses or shares. cusUserId and type, as text, go to the model as
     * separate arguments. Only pageIndex and pageSize travel in the map.
     */
    @Override
    public void otherCourseOrShare(String cusUserId, int type, int pageIndex, int pageSize, IBaseViewT<MyVideoListBean> iBaseViewT) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");

        mLoginModel.otherCourseOrShare(cusUserId, type + "", treeMap, new Observer<ResponseBean<MyVideoListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);

            }

            @Override
            public void onNext(ResponseBean<MyVideoListBean> listResponseBean) {
                if (iBaseViewT != null) {
                    if (listResponseBean.getCode() == 200) {
                        iBaseViewT.onsucess(listResponseBean.getData());
                    } else {
                        iBaseViewT.onfailed(listResponseBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iBaseViewT != null) {
                    iBaseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Reads the cached authentication entries. The observer receives a plain List instead of a
     * ResponseBean, so there is no response code to check.
     */
    @Override
    public void getAuthInfoCache(IBaseViewT<List<HomeBean.HomePageAuthenDtosBean>> baseView) {
        mLoginModel.getAuthInfoCache(new Observer<List<HomeBean.HomePageAuthenDtosBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<HomeBean.HomePageAuthenDtosBean> homePageAuthenDtosBean) {
                // baseView is only called when mLoginView is non-null; the check is on the view,
                // not on baseView.
                if (mLoginView != null) {
                    baseView.onsucess(homePageAuthenDtosBean);
                }
            }

            // Errors from the cache read are dropped: baseView gets neither a failure nor a finish
            // call.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads the cached banner list under the same rules as getAuthInfoCache: a plain List,
     * delivered to baseView only when mLoginView is set, with errors dropped.
     */
    @Override
    public void getBannerCache(IBaseViewT<List<HomeBean.AdvertisingInfoDtosBean>> baseView) {
        mLoginModel.getBannerCache(new Observer<List<HomeBean.AdvertisingInfoDtosBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<HomeBean.AdvertisingInfoDtosBean> advertisingInfoDtosBean) {
                if (mLoginView != null) {
                    baseView.onsucess(advertisingInfoDtosBean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void doLoginIm(Context context) {

    }

    /**
     * The presenter keeps no reference to the LifecycleOwner. It only passes it to the model.
     */
    @Override
    public void setLifeCycleOwner(LifecycleOwner lifecycleOwner) {
        mLoginModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    /**
     * Logs in by phone and password. Besides success and generic failure, it maps code 405 to the
     * view's onAccountFrozen.
     */
    @Override
    public void loginV2(String phone, String passWord) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("phone", phone);
        paramMap.put("passWord", passWord);
        mLoginModel.loginV2(paramMap, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        mLoginView.onsucess(stringResponseBean.getData());
                    } else if (stringResponseBean.getCode() == 405) {
                        // A 405 response calls onAccountFrozen with no message, so the server's
                        // msg is not shown for this case.
                        mLoginView.onAccountFrozen();
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Registers with the newer keys: the number goes under "phone" and the referrer under
     * "refPhone". The verification code is still passed separately. The response data is an
     * untyped Object and is not used.
     */
    @Override
    public void registerV2(String userTel, String passWord, String code, String refTel) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("passWord", passWord);
        paramMap.put("phone", userTel);
        paramMap.put("refPhone", refTel);
        mLoginModel.registerV2(paramMap, code, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        // Only the message is reported; the Object data is ignored.
                        mLoginView.onsucess(stringResponseBean.getMsg());
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same map as foundPwd, with "newPassword" and "retPassword", but sent through the model's
     * foundPwdV2 call with an untyped Object response.
     */
    @Override
    public void foundPwdV2(String code, String passWord, String phone, String confirm) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("code", code);
        paramMap.put("newPassword", passWord);
        paramMap.put("phone", phone);
        paramMap.put("retPassword", confirm);
        mLoginModel.foundPwdV2(paramMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        mLoginView.onsucess(stringResponseBean.getMsg());
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resets the password with three keys: "code", "passWord" and "phoneNumber". There is no
     * confirmation field in this version.
     */
    @Override
    public void foundPwdV5(String code, String passWord, String phone) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("code", code);
        paramMap.put("passWord", passWord);
        paramMap.put("phoneNumber", phone);

        mLoginModel.foundPwdV5(paramMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        // Success sends an empty string instead of the server message, so the view
                        // gets no text from the server on this path.
                        mLoginView.onsucess("");
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests a verification code through the model's V2 call. Callback behaviour, including code
     * 0 on a thrown error, matches getVerifyCode.
     */
    @Override
    public void getVerifyCodeV2(String phone, PersonalContract.IVerifyCodeCallBack verifyCodeCallBack) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("phone", phone);
        mLoginModel.getVerifyCodeV2(paramMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> stringResponseBean) {
                if (verifyCodeCallBack != null) {
                    if (stringResponseBean.getCode() == 200) {
                        verifyCodeCallBack.getVerifyCodeSuccess(stringResponseBean.getMsg());
                    } else {
                        verifyCodeCallBack.getVerifyCodeFailed(stringResponseBean.getCode(), stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (verifyCodeCallBack != null) {
                    verifyCodeCallBack.getVerifyCodeFailed(0, "网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reset-code request through the model's V2 call. The response is typed as String here, but
     * only code and msg are read.
     */
    @Override
    public void getVerifyCodeResetV2(String phone, PersonalContract.IVerifyCodeCallBack verifyCodeCallBack) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("phone", phone);
        mLoginModel.getVerifyCodeResetV2(paramMap, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> stringResponseBean) {
                if (verifyCodeCallBack != null) {
                    if (stringResponseBean.getCode() == 200) {
                        verifyCodeCallBack.getVerifyCodeSuccess(stringResponseBean.getMsg());
                    } else {
                        verifyCodeCallBack.getVerifyCodeFailed(stringResponseBean.getCode(), stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (verifyCodeCallBack != null) {
                    verifyCodeCallBack.getVerifyCodeFailed(0, "网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same three password keys as getModifyPwd but with no token argument. Any token handling is
     * left to the model's V2 call.
     */
    @Override
    public void getModifyPwdV2(String newPassWord, String oldPassWord, String retPassWord) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("newPassWord", newPassWord);
        paramMap.put("oldPassWord", oldPassWord);
        paramMap.put("retPassWord", retPassWord);
        mLoginModel.getModifyPwdV2(paramMap, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        mLoginView.onsucess(stringResponseBean.getMsg());
                    } else {
                        // Null or empty messages become "" before reaching onfailed.
                        mLoginView.onfailed(TextUtils.isEmpty(stringResponseBean.getMsg()) ? "" : stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Changes the password with only the old and new values; no repeated password is sent. Note
     * the argument order: oldPassWord comes first, newPassWord second.
     */
    @Override
    public void getModifyPwdV5(String oldPassWord, String newPassWord) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("newPassWord", newPassWord);
        paramMap.put("oldPassWord", oldPassWord);
        mLoginModel.getModifyPwdV5(paramMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        mLoginView.onsucess(stringResponseBean.getMsg());
                    } else {
                        // Same rule as the other password changes: onfailed gets "" instead of a
                        // null or empty message.
                        mLoginView.onfailed(TextUtils.isEmpty(stringResponseBean.getMsg()) ? "" : stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Fetches the current user with an empty map, so the request carries no token in its
     * parameters.
     */
    @Override
    public void getUserInfoV2() {
        TreeMap<String, String> paramMap = new TreeMap<>();
        mLoginModel.getUserInfoV2(paramMap, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        // The UserBean goes to the shared view, as in getUserInfo.
                        mLoginView.onsucess(stringResponseBean.getData());
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same shape as getUserInfoV2, but through the model's V5 call.
     */
    @Override
    public void getUserInfoV5() {
        TreeMap<String, String> paramMap = new TreeMap<>();
        mLoginModel.getUserInfoV5(paramMap, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        mLoginView.onsucess(stringResponseBean.getData());
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mLoginView != null) {
                    mLoginView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same field-inclusion rules as updSecurityMsg, but the keys are "userArea", "userBirthday"
     * and "userSex". The token argument is not passed to the model call.
     */
    @Override
    public void updSecurityMsgV2(String area, String birthday, String headPortrait, String nickName, String selfSignature, int sex, String token, IBaseViewT<String> iBaseViewT) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Only the key names differ from updSecurityMsg; the empty checks are the same.
        if (!TextUtils.isEmpty(area))
            treeMap.put("userArea", area);
        if (!TextUtils.isEmpty(birthday))
            treeMap.put("userBirthday", birthday);
        if (!TextUtils.isEmpty(headPortrait))
            treeMap.put("headPortrait", headPortrait);
        if (!TextUtils.isEmpty(nickName))
            treeMap.put("nickName", nickName);
        if(selfSignature!=null)
            treeMap.put("selfSignature", selfSignature);
        // Values of 0 or more go under "userSex", for example 1 becomes "1". Negative values are
        // left out.
        if (sex >= 0)
            treeMap.put("userSex", sex + "");

        mLoginModel.updSecurityMsgV2(treeMap, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<String> listResponseBean) {
                if (iBaseViewT != null) {
                    if (listResponseBean.getCode() == 200) {
                        iBaseViewT.onsucess(listResponseBean.getMsg());
                    } else {
                        iBaseViewT.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (iBaseViewT != null) {
                    iBaseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Identical map to updSecurityMsgV2, sent through the V5 model call, which answers with an
     * untyped Object. Only its message is forwarded.
     */
    @Override
    public void updSecurityMsgV5(String area, String birthday, String headPortrait, String nickName, String selfSignature, int sex, String token, IBaseViewT<String> iBaseViewT) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (!TextUtils.isEmpty(area))
            treeMap.put("userArea", area);
        if (!TextUtils.isEmpty(birthday))
            treeMap.put("userBirthday", birthday);
        if (!TextUtils.isEmpty(headPortrait))
            treeMap.put("headPortrait", headPortrait);
        if (!TextUtils.isEmpty(nickName))
            treeMap.put("nickName", nickName);
        if(selfSignature!=null)
            treeMap.put("selfSignature", selfSignature);
        if (sex >= 0)
            treeMap.put("userSex", sex + "");

        mLoginModel.updSecurityMsgV5(treeMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Object> listResponseBean) {
                if (iBaseViewT != null) {
                    if (listResponseBean.getCode() == 200) {
                        // getMsg() is forwarded on success, so the caller still receives a String
                        // despite the Object response type.
                        iBaseViewT.onsucess(listResponseBean.getMsg());
                    } else {
                        iBaseViewT.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (iBaseViewT != null) {
                    iBaseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pages the follow list with only pageIndex and pageSize. The fixed sort keys used by myFocus
     * are not sent, and results go to the passed callback instead of the shared view.
     */
    @Override
    public void myFocusV2(int pageIndex, int pageSize, IBaseViewT<MyfocusListBean> iBaseViewT) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");

        mLoginModel.myFocusV2(treeMap, new Observer<ResponseBean<MyfocusListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<MyfocusListBean> listResponseBean) {
                if (iBaseViewT != null) {
                    // The callback is null-checked here, unlike in myFans and myFansV2.
                    if (listResponseBean.getCode() == 200) {
                        iBaseViewT.onsucess(listResponseBean.getData());
                    } else {
                        iBaseViewT.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (iBaseViewT != null) {
                    iBaseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the page numbers to the model as ints, with no map. Results are handled the same way
     * as in myFocusV2.
     */
    @Override
    public void myFocusV5(int pageIndex, int pageSize, IBaseViewT<MyfocusListBean> iBaseViewT) {
        mLoginModel.myFocusV5(pageIndex, pageSize, new Observer<ResponseBean<MyfocusListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<MyfocusListBean> listResponseBean) {
                if (iBaseViewT != null) {
                    if (listResponseBean.getCode() == 200) {
                        iBaseViewT.onsucess(listResponseBean.getData());
                    } else {
                        iBaseViewT.onfailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (iBaseViewT != null) {
                    iBaseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Follows a user by passing uid straight to the model instead of in a map. The reporting
     * matches focus, including passing uid back on success.
     */
    @Override
    public void focusV2(String uid, PersonalContract.IFocusBack focusBack) {
        mLoginModel.focusV2(uid, new Observer<ResponseBean<FBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<FBean> listResponseBean) {
                if (focusBack != null) {
                    if (listResponseBean.getCode() == 200) {
                        focusBack.focusSuccess(listResponseBean.getData(), uid);
                    } else {
                        focusBack.focusFailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (focusBack != null) {
                    focusBack.focusFailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows a user through the V5 call. The response data is an Integer, and the callback type
     * is IFocusV5Back, which receives that Integer together with uid.
     */
    @Override
    public void focusV5(String uid, PersonalContract.IFocusV5Back focusBack) {
        mLoginModel.focusV5(uid, new Observer<ResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Integer> listResponseBean) {
                if (focusBack != null) {
                    if (listResponseBean.getCode() == 200) {
                        // The Integer from getData() is passed as is; it may be null if the server
                        // sends no data.
                        focusBack.focusSuccess(listResponseBean.getData(), uid);
                    } else {
                        focusBack.focusFailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (focusBack != null) {
                    focusBack.focusFailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unfollows a user. It reports through the same focusSuccess and focusFailed pair as focusV5,
     * so the callback itself cannot tell a follow result from an unfollow result.
     */
    @Override
    public void unfocusV5(String uid, PersonalContract.IFocusV5Back focusBack) {
        mLoginModel.unfocusV5(uid, new Observer<ResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Integer> listResponseBean) {
                if (focusBack != null) {
                    if (listResponseBean.getCode() == 200) {
                        focusBack.focusSuccess(listResponseBean.getData(), uid);
                    } else {
                        focusBack.focusFailed(listResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (focusBack != null) {
                    focusBack.focusFailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pages fans with only pageIndex and pageSize. Like myFans, it uses the callback without a
     * null check and calls onFinish on completion.
     */
    @Override
    public void myFansV2(int pageIndex, int pageSize, IBaseViewT<MyfocusListBean> iBaseViewT) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");

        mLoginModel.myFansV2(treeMap, new Observer<ResponseBean<MyfocusListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<MyfocusListBean> listResponseBean) {

                if (listResponseBean.getCode() == 200) {
                    // onsucess gets the MyfocusListBean; fans and follows share that bean type.
                    iBaseViewT.onsucess(listResponseBean.getData());
                } else {
                    iBaseViewT.onfailed(listResponseBean.getMsg());
                }


            }

            @Override
            public void onError(Throwable e) {

                iBaseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));

            }

            @Override
            public void onComplete() {
                // Called only on normal completion, never after onError.
                iBaseViewT.onFinish();
            }

        });
    }

    /**
     * Passes the ints straight to the model's V5 call. Reporting, including the final onFinish,
     * matches myFansV2.
     */
    @Override
    public void myFansV5(int pageIndex, int pageSize, IBaseViewT<MyfocusListBean> iBaseViewT) {
        mLoginModel.myFansV5(pageIndex, pageSize, new Observer<ResponseBean<MyfocusListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<MyfocusListBean> listResponseBean) {

                if (listResponseBean.getCode() == 200) {
                    iBaseViewT.onsucess(listResponseBean.getData());
                } else {
                    iBaseViewT.onfailed(listResponseBean.getMsg());
                }


            }

            @Override
            public void onError(Throwable e) {

                iBaseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));

            }

            @Override
            public void onComplete() {
                iBaseViewT.onFinish();
            }

        });
    }

    /**
     * Pages recommended anchors. The RecAnchorsListBean goes to the callback, which is not
     * null-checked, and onFinish follows completion.
     */
    @Override
    public void getRecAnchorsList(int pageIndex, int pageSize, IBaseViewT<RecAnchorsListBean> iBaseViewT) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageIndex", pageIndex + "");
        treeMap.put("pageSize", pageSize + "");

        mLoginModel.getRecAnchorsList(treeMap, new Observer<ResponseBean<RecAnchorsListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<RecAnchorsListBean> listResponseBean) {

                if (listResponseBean.getCode() == 200) {
                    iBaseViewT.onsucess(listResponseBean.getData());
                } else {
                    iBaseViewT.onfailed(listResponseBean.getMsg());
                }


            }

            @Override
            public void onError(Throwable e) {

                iBaseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));

            }

            @Override
            public void onComplete() {
                iBaseViewT.onFinish();
            }

        });
    }

    /**
     * Uploads the file as form part "file". The response data is an Integer, which is turned into
     * text for the callback.
     */
    @Override
    public void upLoadFileV2(File mTargetFile, PersonalContract.IUploadFileBack uploadFileBack) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        RequestBody imageBody = RequestBody.create(MediaType.parse("file/octet-stream"), mTargetFile);
        builder.addFormDataPart("file", mTargetFile.getName(), imageBody);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mTargetFile.getName(), imageBody);

        mLoginModel.upLoadFileV2(part, new Observer<ResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Integer> stringResponseBean) {
                if (stringResponseBean.getCode() == 200) {
                    if (uploadFileBack != null) {
                        // Integer.toString on getData() needs a non-null value. A 200 response
                        // without data would throw inside onNext.
                        uploadFileBack.uploadFileSuccess(stringResponseBean.getData().toString(), mTargetFile.getAbsolutePath());
                    }
                } else {
                    if (uploadFileBack != null) {
                        // The server message is discarded in favour of the fixed upload-failed
                        // text.
                        uploadFileBack.uploadFileFailed("图片上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (uploadFileBack != null) {
                    uploadFileBack.uploadFileFailed("图片上传失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same upload flow as upLoadFileV2, through the model's V1 call, with the same Integer-to-text
     * conversion on success.
     */
    @Override
    public void upLoadFileV1(File mTargetFile, PersonalContract.IUploadFileBack uploadFileBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        RequestBody imageBody = RequestBody.create(MediaType.parse("file/octet-stream"), mTargetFile);
        builder.addFormDataPart("file", mTargetFile.getName(), imageBody);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mTargetFile.getName(), imageBody);

        mLoginModel.upLoadFileV1(part, new Observer<ResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Integer> stringResponseBean) {
                if (stringResponseBean.getCode() == 200) {
                    if (uploadFileBack != null) {
                        // For example, data 42 reaches the callback as "42", together with the
                        // local absolute path.
                        uploadFileBack.uploadFileSuccess(stringResponseBean.getData().toString(), mTargetFile.getAbsolutePath());
                    }
                } else {
                    if (uploadFileBack != null) {
                        uploadFileBack.uploadFileFailed("图片上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (uploadFileBack != null) {
                    uploadFileBack.uploadFileFailed("图片上传失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as upLoadFileV2, through the model's V5 call.
     */
    @Override
    public void upLoadFileV5(File mTargetFile, PersonalContract.IUploadFileBack uploadFileBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        RequestBody imageBody = RequestBody.create(MediaType.parse("file/octet-stream"), mTargetFile);
        builder.addFormDataPart("file", mTargetFile.getName(), imageBody);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mTargetFile.getName(), imageBody);

        mLoginModel.upLoadFileV5(part, new Observer<ResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Integer> stringResponseBean) {
                if (stringResponseBean.getCode() == 200) {
                    if (uploadFileBack != null) {
                        uploadFileBack.uploadFileSuccess(stringResponseBean.getData().toString(), mTargetFile.getAbsolutePath());
                    }
                } else {
                    if (uploadFileBack != null) {
                        uploadFileBack.uploadFileFailed("图片上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (uploadFileBack != null) {
                    uploadFileBack.uploadFileFailed("图片上传失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same multipart part, but the V3 call returns String data. That string is passed on without
     * conversion.
     */
    @Override
    public void upLoadFileV3(File mTargetFile, PersonalContract.IUploadFileBack uploadFileBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        RequestBody imageBody = RequestBody.create(MediaType.parse("file/octet-stream"), mTargetFile);
        builder.addFormDataPart("file", mTargetFile.getName(), imageBody);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mTargetFile.getName(), imageBody);

        mLoginModel.upLoadFileV3(part, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> stringResponseBean) {
                if (stringResponseBean.getCode() == 200) {
                    if (uploadFileBack != null) {
                        // No toString here, so a null data value reaches the callback as null
                        // instead of throwing.
                        uploadFileBack.uploadFileSuccess(stringResponseBean.getData(), mTargetFile.getAbsolutePath());
                    }
                } else {
                    if (uploadFileBack != null) {
                        uploadFileBack.uploadFileFailed("图片上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (uploadFileBack != null) {
                    uploadFileBack.uploadFileFailed("图片上传失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads a file for a suggestion. Part naming and String result handling are the same as
     * upLoadFileV3, but it calls the model's suggestion-specific upload.
     */
    @Override
    public void uploadSuggestionFileV3(File mTargetFile, PersonalContract.IUploadFileBack uploadFileBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        RequestBody imageBody = RequestBody.create(MediaType.parse("file/octet-stream"), mTargetFile);
        builder.addFormDataPart("file", mTargetFile.getName(), imageBody);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mTargetFile.getName(), imageBody);

        mLoginModel.uploadSuggestionFileV3(part, new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> stringResponseBean) {
                if (stringResponseBean.getCode() == 200) {
                    if (uploadFileBack != null) {
                        uploadFileBack.uploadFileSuccess(stringResponseBean.getData(), mTargetFile.getAbsolutePath());
                    }
                } else {
                    if (uploadFileBack != null) {
                        uploadFileBack.uploadFileFailed("图片上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (uploadFileBack != null) {
                    uploadFileBack.uploadFileFailed("图片上传失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches score home-page data as an untyped Object. The callback is not null-checked, and
     * onFinish follows completion.
     */
    @Override
    public void getScoreHomePage(IBaseViewT<Object> baseView) {
        mLoginModel.getScoreHomePage(new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Object> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Fetches medal info. uid is sent under "userId" only when non-empty, so an empty uid sends an
     * empty map.
     */
    @Override
    public void getMedalInfo(String uid, IBaseViewT<Object> baseView) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The key is "userId" here, while getUserFinishTask, getUserMedalList and
        // getUserGrowthValue send the same argument as "uid".
        if (!TextUtils.isEmpty(uid))
            treeMap.put("userId", uid);
        mLoginModel.getMedalInfo(treeMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Object> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Queries an app page by id. The "id" key is left out when id is empty, and the untyped result
     * goes to the callback.
     */
    @Override
    public void queryAppPage(String id, IBaseViewT<Object> baseView) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (!TextUtils.isEmpty(id))
            treeMap.put("id", id);
        mLoginModel.queryAppPage(treeMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Object> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Reads home-page item details for the given type. As with the other cache reads, results
     * arrive as a plain List, go to baseView only when mLoginView is set, and errors are ignored.
     */
    @Override
    public void getHomePageItemDetail(int type, IBaseViewT<List<HomeBean.HomePageItemDetail>> baseView) {
        mLoginModel.getHomePageItemDetail(type, new Observer<List<HomeBean.HomePageItemDetail>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<HomeBean.HomePageItemDetail> advertisingInfoDtosBean) {
                if (mLoginView != null) {
                    baseView.onsucess(advertisingInfoDtosBean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Fetches all tasks. The list goes to the callback without a null check. No onFinish is sent
     * on completion, unlike getScoreHomePage.
     */
    @Override
    public void getTaskAll(IBaseViewT<List<TaskBean>> baseView) {
        mLoginModel.getTaskAll(new Observer<ResponseBean<List<TaskBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<List<TaskBean>> mListResponseBean) {
                if (mListResponseBean.getCode() == 200) {
                    baseView.onsucess(mListResponseBean.getData());
                } else {
                    baseView.onfailed(mListResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the tasks a user has finished. uid is added only when non-empty, and the callback
     * gets the list but no onFinish.
     */
    @Override
    public void getUserFinishTask(String uid, IBaseViewT<List<TaskBean.UserFinishTaskBean>> baseViewT) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (!TextUtils.isEmpty(uid))
            treeMap.put("uid", uid);

        mLoginModel.getUserFinishTask(treeMap, new Observer<ResponseBean<List<TaskBean.UserFinishTaskBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBean<List<TaskBean.UserFinishTaskBean>> mListResponseBean) {
                if (mListResponseBean.getCode() == 200) {
                    baseViewT.onsucess(mListResponseBean.getData());
                } else {
                    baseViewT.onfailed(mListResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Fetches the full medal list with no parameters. Reporting matches getTaskAll: no null check
     * and no onFinish.
     */
    @Override
    public void getAllMedalList(IBaseViewT<List<MedalBean.MedalItemBean>> baseView) {
        mLoginModel.getAllMedalList(new Observer<ResponseBean<List<MedalBean.MedalItemBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<List<MedalBean.MedalItemBean>> mListResponseBean) {
                if (mListResponseBean.getCode() == 200) {
                    baseView.onsucess(mListResponseBean.getData());
                } else {
                    baseView.onfailed(mListResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches one user's medals. uid is optional in the map, and the MyMedalResultBean goes
     * straight to the callback.
     */
    @Override
    public void getUserMedalList(String uid, IBaseViewT<MedalBean.MyMedalResultBean> baseViewT) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (!TextUtils.isEmpty(uid))
            treeMap.put("uid", uid);
        mLoginModel.getUserMedalList(treeMap, new Observer<ResponseBean<MedalBean.MyMedalResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBean<MedalBean.MyMedalResultBean> mMyMedalResultBeanResponseBean) {
                if (mMyMedalResultBeanResponseBean.getCode() == 200) {
                    baseViewT.onsucess(mMyMedalResultBeanResponseBean.getData());
                } else {
                    baseViewT.onfailed(mMyMedalResultBeanResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a user's growth values through the model's getUserGrowthValues. uid is added only
     * when non-empty.
     */
    @Override
    public void getUserGrowthValue(String uid, IBaseViewT<UserGrowthValueBean> baseViewT) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (!TextUtils.isEmpty(uid))
            treeMap.put("uid", uid);
        mLoginModel.getUserGrowthValues(treeMap, new Observer<ResponseBean<UserGrowthValueBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserGrowthValueBean> mMyMedalResultBeanResponseBean) {
                if (mMyMedalResultBeanResponseBean.getCode() == 200) {
                    baseViewT.onsucess(mMyMedalResultBeanResponseBean.getData());
                } else {
                    baseViewT.onfailed(mMyMedalResultBeanResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseViewT.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests a verification code with "phoneNumber" and an int "pageType". The map is typed
     * <String, Object>, so funcType stays a boxed Integer instead of text.
     */
    @Override
    public void getVerifyCodeV5(String phone, int funcType, PersonalContract.IVerifyCodeCallBack verifyCodeCallBack) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("phoneNumber", phone);
        // For example, funcType 2 is stored as the Integer 2, not "2" as the string-map methods
        // would send it.
        paramMap.put("pageType", funcType);
        mLoginModel.getVerifyCodeV5(paramMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> stringResponseBean) {
                if (verifyCodeCallBack != null) {
                    if (stringResponseBean.getCode() == 200) {
                        verifyCodeCallBack.getVerifyCodeSuccess(stringResponseBean.getMsg());
                    } else {
                        verifyCodeCallBack.getVerifyCodeFailed(stringResponseBean.getCode(), stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (verifyCodeCallBack != null) {
                    // As with the other code requests, a thrown error is reported with code 0.
                    verifyCodeCallBack.getVerifyCodeFailed(0, "网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Registers through V5 with "passWord", "phoneNumber" and "code", all inside the map. Earlier
     * versions passed the code separately.
     */
    @Override
    public void registerV5(String phone, String passWord, String code) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("passWord", passWord);
        paramMap.put("phoneNumber", phone);
        paramMap.put("code", code);
        mLoginModel.registerV5(paramMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> stringResponseBean) {
                if (mLoginView != null) {
                    if (stringResponseBean.getCode() == 200) {
                        mLoginView.onsucess(stringResponseBean.getMsg());
                    } else {
                        mLoginView.onfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginView != null) {
                    mLoginView.onfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Logs in through V5 by code or password, with an optional third-party key. It separates four
     * outcomes: success, frozen account (405), repeated wrong passwords (12005 with a count over
     * 3) and other failures.
     */
    @Override
    public void loginV5(String code, String passWord, String phoneNumber, String thirdPrimarykey, int type, PersonalContract.ILoginV5CallBack verifyCodeCallBack) {
        // The raw TreeMap lets the int type sit beside the String values, since the map has no
        // declared value type.
        TreeMap paramMap = new TreeMap<>();
        paramMap.put("code", code);
        paramMap.put("passWord", passWord);
        paramMap.put("phoneNumber", phoneNumber);
        paramMap.put("thirdPrimarykey", thirdPrimarykey);
        // type is autoboxed to Integer, so it is stored as a number, not as text.
        paramMap.put("type", type);
        mLoginModel.loginV5(paramMap, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                if (verifyCodeCallBack != null) {
                    if (stringResponseBean.getCode() == 200) {
                        // The UserBean from getData() is passed on unchanged.
                        verifyCodeCallBack.LoginonSucess(stringResponseBean.getData());
                    } else if (stringResponseBean.getCode() == 405) {
                        verifyCodeCallBack.LoginonAccountFrozen();
                    } else if (stringResponseBean.getCode() == 12005) {
                        // wrong password: more than 3 failed attempts is reported separately
                        if (stringResponseBean.getData().getErrorPwdCount() > 3) {
                            // For example, 12005 with a count of 4 lands here, while 12005 with a
                            // count of 3 goes to Loginonfailed with the server message. This
                            // branch reads getData(), so a 12005 response must carry a UserBean.
                            verifyCodeCallBack.LoginonFailedByNum();
                        } else {
                            verifyCodeCallBack.Loginonfailed(stringResponseBean.getMsg());
                        }
                    } else {
                        // Any other non-200 code, for example 500, passes the server message.
                        verifyCodeCallBack.Loginonfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (verifyCodeCallBack != null) {
                    // The fixed literal network message is used here rather than the resource
                    // string.
                    verifyCodeCallBack.Loginonfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks an external account with appId, appKey and token. Codes 10007 to 10011 and 10019 each
     * map to their own outcome; any other non-200 code gets one generic fixed message.
     */
    @Override
    public void checkYun(String appId, String appKey, String token, PersonalContract.ICheckYunCallBack yunCheckCallBack) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("appId", appId);
        paramMap.put("appKey", appKey);
        paramMap.put("token", token);
        mLoginModel.checkYun(paramMap, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> objectResponseBean) {
                if (yunCheckCallBack != null) {
                    if (objectResponseBean.getCode() == 200) {
                        // Code 200 passes the UserBean to YunCheckOnSucess.
                        yunCheckCallBack.YunCheckOnSucess(objectResponseBean.getData());
                    } else if (objectResponseBean.getCode() == 10007) {
                        // 10007 is treated as a frozen account. The data is passed along with 1,
                        // which marks that this came from checkYun; WXUserInfo passes 2.
                        yunCheckCallBack.YunCheckOnAccountFrozen(objectResponseBean.getData(), 1);
                    } else if (objectResponseBean.getCode() == 10008) {
                        // From here on, each specific code picks a fixed message, and the server's
                        // own msg is not used.
                        yunCheckCallBack.YunCheckOnfailed("云账本用户不存在，请先在云账本注册");
                    } else if (objectResponseBean.getCode() == 10009) {
                        yunCheckCallBack.YunCheckOnfailed("云账本账号被禁用");
                    } else if (objectResponseBean.getCode() == 10010) {
                        yunCheckCallBack.YunCheckOnfailed("请求出错，请联系管理员");
                    } else if (objectResponseBean.getCode() == 10011) {
                        yunCheckCallBack.YunCheckOnfailed("该手机号不可用");
                    } else if (objectResponseBean.getCode() == 10019) {
                        yunCheckCallBack.YunCheckOnfailed("未绑定云账本");
                    } else {
                        // Unlisted codes, for example 10012, all get this same fixed message.
                        yunCheckCallBack.YunCheckOnfailed("校验手机号出错");

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yunCheckCallBack != null) {
                    yunCheckCallBack.YunCheckOnfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Logs in after the external account check, without the "type" key that loginV5 sends.
     * Outcomes are handled as in loginV5, including the 12005 count rule.
     */
    @Override
    public void loginV5ByYun(String code, String passWord, String phoneNumber, String thirdPrimarykey, PersonalContract.ILoginV5CallBack loginCallBack) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("code", code);
        paramMap.put("passWord", passWord);
        paramMap.put("phoneNumber", phoneNumber);
        paramMap.put("thirdPrimarykey", thirdPrimarykey);
        mLoginModel.loginV5ByYun(paramMap, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                if (loginCallBack != null) {
                    if (stringResponseBean.getCode() == 200) {
                        loginCallBack.LoginonSucess(stringResponseBean.getData());
                    } else if (stringResponseBean.getCode() == 405) {
                        loginCallBack.LoginonAccountFrozen();
                    } else if (stringResponseBean.getCode() == 12005) {
                        // The 12005 branch again reads getData(), so that response must carry a
                        // UserBean with the error count.
                        if (stringResponseBean.getData().getErrorPwdCount() > 3) {
                            loginCallBack.LoginonFailedByNum();
                        } else {
                            loginCallBack.Loginonfailed(stringResponseBean.getMsg());
                        }
                    } else {
                        loginCallBack.Loginonfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (loginCallBack != null) {
                    loginCallBack.Loginonfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks a login code through the model's checkWX call. 10006 maps to the frozen callback with
     * marker 2, and other failures pass the server message.
     */
    @Override
    public void WXUserInfo(String code, int type, PersonalContract.ICheckYunCallBack yunCheckCallBack) {
        // A raw TreeMap again, so type is stored as an Integer next to the String code.
        TreeMap paramMap = new TreeMap<>();
        paramMap.put("code", code);
        paramMap.put("type", type);
        mLoginModel.checkWX(paramMap, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> objectResponseBean) {
                if (yunCheckCallBack != null) {
                    if (objectResponseBean.getCode() == 200) {
                        yunCheckCallBack.YunCheckOnSucess(objectResponseBean.getData());
                    } else if (objectResponseBean.getCode() == 10006) {
                        // Marker 2 separates this path from checkYun's frozen case, which passes
                        // 1.
                        yunCheckCallBack.YunCheckOnAccountFrozen(objectResponseBean.getData(), 2);
                    } else {
                        // Unlike checkYun, failures here use the server's own message.
                        yunCheckCallBack.YunCheckOnfailed(objectResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (yunCheckCallBack != null) {
                    yunCheckCallBack.YunCheckOnfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Logs in after the WXUserInfo check, with the same keys and outcome handling as loginV5ByYun,
     * through the model's loginV5ByWX call.
     */
    @Override
    public void loginV5ByWX(String code, String passWord, String phoneNumber, String thirdPrimarykey, PersonalContract.ILoginV5CallBack loginCallBack) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("code", code);
        paramMap.put("passWord", passWord);
        paramMap.put("phoneNumber", phoneNumber);
        paramMap.put("thirdPrimarykey", thirdPrimarykey);
        mLoginModel.loginV5ByWX(paramMap, new Observer<ResponseBean<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UserBean> stringResponseBean) {
                if (loginCallBack != null) {
                    if (stringResponseBean.getCode() == 200) {
                        loginCallBack.LoginonSucess(stringResponseBean.getData());
                    } else if (stringResponseBean.getCode() == 405) {
                        loginCallBack.LoginonAccountFrozen();
                    } else if (stringResponseBean.getCode() == 12005) {
                        if (stringResponseBean.getData().getErrorPwdCount() > 3) {
                            loginCallBack.LoginonFailedByNum();
                        } else {
                            loginCallBack.Loginonfailed(stringResponseBean.getMsg());
                        }
                    } else {
                        loginCallBack.Loginonfailed(stringResponseBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (loginCallBack != null) {
                    loginCallBack.Loginonfailed("网络错误，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the token straight to the model to extend its duration. The untyped data goes to the
     * callback, followed by onFinish.
     */
    @Override
    public void addTokenDuration(String token, IBaseViewT<Object> baseView) {
        mLoginModel.addTokenDuration(token, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Object> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Loads the list of suggestion options. The callback is not null-checked and receives onFinish
     * after success.
     */
    @Override
    public void queryOption(IBaseViewT<List<SuggestionBean.SuggestionItemBean>> baseView) {
        mLoginModel.queryOption(new Observer<ResponseBean<List<SuggestionBean.SuggestionItemBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<List<SuggestionBean.SuggestionItemBean>> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }


    /**
     * Loads the production tags as a list of ProductionLabelBean, reported the same way as
     * queryOption.
     */
    @Override
    public void getTagInfoList(IBaseViewT<List<ProductionLabelBean>> baseView) {
        mLoginModel.getTagInfoList(new Observer<ResponseBean<List<ProductionLabelBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<List<ProductionLabelBean>> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Asks the model for an upload signature. The UploadVideoResultBean is passed to the callback,
     * then onFinish.
     */
    @Override
    public void getSignature(IBaseViewT<UploadVideoResultBean> baseView) {
        mLoginModel.getSignature(new Observer<ResponseBean<UploadVideoResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<UploadVideoResultBean> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Loads the production categories as a list of ProductionClassBean, with onFinish on
     * completion.
     */
    @Override
    public void getsortInfoList(IBaseViewT<List<ProductionClassBean>> baseView) {
        mLoginModel.getsortInfoList(new Observer<ResponseBean<List<ProductionClassBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<List<ProductionClassBean>> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Publishes a production by copying the fields of uploadProductionBean into an Object-valued
     * map. sourceOpusId is included only when expandState is 1. The new Integer result is passed
     * to the callback.
     */
    @Override
    public void uploadProduction(UploadProductionBean uploadProductionBean, IBaseViewT<Integer> baseView) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        // The cover id is read from videoCoverCloudId but sent under "resCoverId".
        paramMap.put("resCoverId", uploadProductionBean.videoCoverCloudId);
        // The values keep their Java types, since the map is Object-valued; numbers are not turned
        // into text here.
        paramMap.put("sortId", uploadProductionBean.sortId);
        paramMap.put("sourceType", uploadProductionBean.sourceType);
        paramMap.put("fileID", uploadProductionBean.fileID);
        paramMap.put("duration", uploadProductionBean.duration);
        paramMap.put("playUrl", uploadProductionBean.playUrl);
        paramMap.put("size", uploadProductionBean.size);
        paramMap.put("introduce", uploadProductionBean.introduce);
        paramMap.put("name", uploadProductionBean.name);
        paramMap.put("tagName", uploadProductionBean.tagName);
        paramMap.put("isCreateCatalog", uploadProductionBean.isCreateCatalog);
        paramMap.put("isCreateExpand", uploadProductionBean.isCreateExpand);
        paramMap.put("creationType", uploadProductionBean.creationType);
        paramMap.put("expandState", uploadProductionBean.expandState);
        // For example, expandState 1 adds "sourceOpusId", while expandState 0 sends the map
        // without it.
        if (uploadProductionBean.expandState == 1) {
            paramMap.put("sourceOpusId", uploadProductionBean.sourceOpusId);
        }
        mLoginModel.uploadProduction(paramMap, new Observer<ResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Integer> responseBean) {
                if (responseBean.getCode() == 200) {
                    // The Integer data is forwarded as is and may be null if absent.
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Pages productions of one sort. The map is typed <String, Integer>, so all three values are
     * boxed ints.
     */
    @Override
    public void getProductionList(int page, int limit, int sortId, IBaseViewT<ProductionResultInfoBean> baseView) {
        TreeMap<String, Integer> paramMap = new TreeMap<>();
        paramMap.put("pageIndex", page);
        paramMap.put("pageSize", limit);
        paramMap.put("sortId", sortId);
        mLoginModel.getProductionList(paramMap, new Observer<ResponseBean<ProductionResultInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<ProductionResultInfoBean> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Links an expansion to a production using two int ids. Success reports the server message,
     * not the Object data.
     */
    @Override
    public void createExpand(int opusExpandId, int opusId, IBaseViewT<Object> baseView) {
        TreeMap<String, Integer> paramMap = new TreeMap<>();
        paramMap.put("opusExpandId", opusExpandId);
        paramMap.put("opusId", opusId);
        mLoginModel.createExpand(paramMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Object> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getMsg());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Pages the expansions of one production, with pageIndex, pageSize and opusId as boxed ints in
     * an Object-valued map.
     */
    @Override
    public void queryOpusExpandByOpusId(int opusId, int page, int limit, IBaseViewT<SearchExpandResultBean> baseView) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("pageIndex", page);
        paramMap.put("pageSize", limit);
        paramMap.put("opusId", opusId);
        mLoginModel.queryOpusExpandByOpusId(paramMap, new Observer<ResponseBean<SearchExpandResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<SearchExpandResultBean> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Updates a production. When videoState is 1 the real video fields are sent; otherwise those
     * fields are filled with zero or empty values. The common fields follow.
     */
    @Override
    public void updateProduction(ProductionDetailBean uploadProductionBean, IBaseViewT<Object> baseView) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        // videoState itself is always sent, so the server sees which of the two video field sets
        // applies.
        paramMap.put("videoState", uploadProductionBean.videoState);
        if (uploadProductionBean.videoState == 1) {
            paramMap.put("duration", uploadProductionBean.duration);
            paramMap.put("fileID", uploadProductionBean.fileID);
            paramMap.put("opusId", uploadProductionBean.opusId);
            paramMap.put("playUrl", uploadProductionBean.playUrl);
            paramMap.put("size", uploadProductionBean.size);
            paramMap.put("videoId", uploadProductionBean.videoId);
        } else {
            // For a videoState of 0 or any value other than 1, the video fields become duration 0,
            // fileID "", playUrl "", size 0 and videoId 0. The keys are always present.
            paramMap.put("duration", 0);
            paramMap.put("fileID", "");
            paramMap.put("playUrl", "");
            paramMap.put("size", 0);
            paramMap.put("videoId", 0);
        }
        // opusId is put after the branch so it is present in both cases. When videoState is 1 this
        // overwrites the same value.
        paramMap.put("opusId", uploadProductionBean.opusId);
        paramMap.put("sortId", uploadProductionBean.sortId);
        paramMap.put("sourceType", uploadProductionBean.sourceType);
        paramMap.put("resCoverId", uploadProductionBean.resCoverId);
        paramMap.put("introduce", uploadProductionBean.introduce);
        // The production name comes from opusName but is sent under "name".
        paramMap.put("name", uploadProductionBean.opusName);
        paramMap.put("tagName", uploadProductionBean.tagName);
        paramMap.put("isCreateCatalog", uploadProductionBean.isCreateCatalog);
        paramMap.put("isCreateExpand", uploadProductionBean.isCreateExpand);
        paramMap.put("creationType", uploadProductionBean.creationType);

        mLoginModel.updateProduction(paramMap, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Object> responseBean) {
                if (responseBean.getCode() == 200) {
                    // Success reports the message text, not data.
                    baseView.onsucess(responseBean.getMsg());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Asks the model's queryFollowState whether the target user is followed. The Integer state
     * goes to the callback, then onFinish.
     */
    @Override
    public void queryFollowUser(int targetUserId, IBaseViewT<Integer> liveView) {
        mLoginModel.queryFollowState(targetUserId, new Observer<ResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Integer> responseBean) {
                if (responseBean.getCode() == 200) {
                    liveView.onsucess(responseBean.getData());
                } else {
                    liveView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                liveView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                liveView.onFinish();
            }
        });
    }

    /**
     * Pages game productions. The page number is sent under "current", not "pageIndex" as
     * elsewhere.
     */
    @Override
    public void getGameProductionlist(int page, int size, IBaseViewT<SearchGameProductionResultBean> baseView) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("current", page);
        paramMap.put("pageSize", size);
        mLoginModel.getGameProuctionList(paramMap, new Observer<ResponseBean<SearchGameProductionResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<SearchGameProductionResultBean> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Checks productions for a user by int id. Success sends the server message and then onFinish.
     */
    @Override
    public void checkOpus(int userId, IBaseViewT<Object> baseView) {
        mLoginModel.checkOpus(userId, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Object> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getMsg());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Pages one user's productions. userId stays a String in the Object-valued map, next to the
     * int page values.
     */
    @Override
    public void getPersonProductionList(int page, int limit, String userId, IBaseViewT<ProductionResultInfoBean> baseView) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("pageIndex", page);
        paramMap.put("pageSize", limit);
        paramMap.put("userId", userId);
        // The cast passes the map as a raw TreeMap; the entries are unchanged.
        mLoginModel.getPersonProductionList((TreeMap) paramMap, new Observer<ResponseBean<ProductionResultInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<ProductionResultInfoBean> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Passes userId straight to the model. The untyped data goes to the callback, then onFinish.
     */
    @Override
    public void getUserAIC(String userId, IBaseViewT<Object> baseView) {
        mLoginModel.getUserAIC(userId, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<Object> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Fetches a user's certification by userId and passes the UserCertifyBean, then onFinish.
     */
    @Override
    public void getUserCertify(String userId, IBaseViewT<UserCertifyBean> baseView) {
        mLoginModel.getUserCertify(userId, new Observer<ResponseBean<UserCertifyBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<UserCertifyBean> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }

    /**
     * Searches productions by name. type is sent as a boxed int with the page values, and the
     * result is a ProductionResultInfoBean.
     */
    @Override
    public void queryOpusByName(String name, int page, int limit, int type, IBaseViewT<ProductionResultInfoBean> baseView) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("pageIndex", page);
        paramMap.put("pageSize", limit);
        paramMap.put("name", name);
        paramMap.put("type", type);
        mLoginModel.queryOpusByName(paramMap, new Observer<ResponseBean<ProductionResultInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mdisposableManager.add(d);
            }

            @Override
            public void onNext(ResponseBean<ProductionResultInfoBean> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                baseView.onFinish();
            }
        });
    }


    /**
     * Fetches exchange data with no parameters. The ExchangeNedDatBean goes to the callback, then
     * onFinish.
     */
    @Override
    public void returnExchangeMsg(IBaseViewT<ExchangeNedDatBean> iBaseview) {
        mLoginModel.returnExchangeMsg(new Observer<ResponseBean<ExchangeNedDatBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBean<ExchangeNedDatBean> exchangeNedDatBeanResponseBean) {
                if (exchangeNedDatBeanResponseBean.getCode() == 200) {
                    iBaseview.onsucess(exchangeNedDatBeanResponseBean.getData());
                } else {
                    iBaseview.onfailed(exchangeNedDatBeanResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                iBaseview.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {
                iBaseview.onFinish();
            }
        });
    }

    /**
     * Passes the start flag straight to the model's queryUserAlipayBing and forwards the binding
     * data. No onFinish is sent.
     */
    @Override
    public void queryUserAlipayBing(boolean start, IBaseViewT<AlipayBindingBean> baseView) {
        mLoginModel.queryUserAlipayBing(start, new Observer<ResponseBean<AlipayBindingBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<AlipayBindingBean> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getData());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks the model to unbind. Success reports the server message, and no onFinish follows.
     */
    @Override
    public void unBindingZFB(IBaseViewT<Object> baseView) {
        mLoginModel.unBindingZFB(new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getMsg());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches wealth data through the model's queryWealth. The result uses AlipayBindingBean, the
     * same bean type as the binding query.
     */
    @Override
    public void queryWealth(IBaseViewT<AlipayBindingBean> baseView) {
        mLoginModel.queryWealth(new Observer<ResponseBean<AlipayBindingBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<AlipayBindingBean> responseBean) {
                if (responseBean.getCode() == 200) {
                    baseView.onsucess(responseBean.getData());
                } else {
                    baseView.onfailed(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pages balance details for one month. month is sent under "month" as given, next to boxed int
     * page values.
     */
    @Override
    public void queryWealthList(String month, int page, int limit, IBaseViewT<SearchBalanceDetailResultBean> baseView) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("pageIndex", page);
        paramMap.put("pageSize", limit);
        paramMap.put("month", month);
        mLoginModel.queryWealthList(paramMap, new Observer<ResponseBean<SearchBalanceDetailResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<SearchBalanceDetailResultBean> balanceDetailBeanResponseBean) {
                if (balanceDetailBeanResponseBean.getCode() == 200) {
                    baseView.onsucess(balanceDetailBeanResponseBean.getData());
                } else {
                    baseView.onfailed(balanceDetailBeanResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests a withdrawal of cashOut. Server failures pass their own code, and a thrown error
     * reports code 1. The callback is not null-checked.
     */
    @Override
    public void wealthWithdrawal(String cashOut, PersonalContract.ICallBack loginCallBack) {
        mLoginModel.wealthWithdrawal(cashOut, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    loginCallBack.onSucess(objectResponseBean.getMsg());
                } else {
                    // The server code is passed as is, so the callback can tell, for example, 400
                    // from 500.
                    loginCallBack.onFailed(objectResponseBean.getCode(), objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Code 1 is used for a thrown error, the way the verify-code methods use 0.
                loginCallBack.onFailed(1, IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Binds using authCode. Reporting matches wealthWithdrawal: server codes are passed through
     * and a thrown error gives code 1.
     */
    @Override
    public void bindingZFB(String authCode, PersonalContract.ICallBack loginCallBack) {
        mLoginModel.bindingZFB(authCode, new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    loginCallBack.onSucess(objectResponseBean.getMsg());
                } else {
                    loginCallBack.onFailed(objectResponseBean.getCode(), objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                loginCallBack.onFailed(1, IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Pages product messages with four ints: pageIndex, pageSize, initIndex and index. All are
     * sent as boxed Integers.
     */
    @Override
    public void queryAllProductMessage(int pageIndex, int pageSize, int initIndex, int index, IBaseViewT<SearchAllProductMessageResultBean> baseView) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("pageIndex", pageIndex);
        paramMap.put("pageSize", pageSize);
        paramMap.put("initIndex", initIndex);
        paramMap.put("index", index);
        mLoginModel.queryAllProductMessage(paramMap, new Observer<ResponseBean<SearchAllProductMessageResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<SearchAllProductMessageResultBean> searchAllProductMessageResultBeanResponseBean) {
                if (searchAllProductMessageResultBeanResponseBean.getCode() == 200) {
                    baseView.onsucess(searchAllProductMessageResultBeanResponseBean.getData());
                } else {
                    baseView.onfailed(searchAllProductMessageResultBeanResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the unread product message count with no parameters and passes the
     * UnReadProductMessageBean to the callback.
     */
    @Override
    public void queryProductMessageCount(IBaseViewT<UnReadProductMessageBean> baseView) {

        mLoginModel.queryProductMessageCount(new Observer<ResponseBean<UnReadProductMessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<UnReadProductMessageBean> unReadProductMessageBeanResponseBean) {
                if (unReadProductMessageBeanResponseBean.getCode() == 200) {
                    baseView.onsucess(unReadProductMessageBeanResponseBean.getData());
                } else {
                    baseView.onfailed(unReadProductMessageBeanResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Marks one message as read by id. Success reports the server message text.
     */
    @Override
    public void updateReadState(int id,IBaseViewT<Object> baseView) {

        mLoginModel.updateReadState(id,new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getMsg());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches one guess event by id and passes the GuessEventInfo to the callback.
     */
    @Override
    public void queryGuessEventInfo(int id, IBaseViewT<GuessEventInfo> baseView) {
        mLoginModel.queryGuessEventInfo(id,new Observer<ResponseBean<GuessEventInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<GuessEventInfo> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getData());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the match list for a guess event by id and passes the list of GuessEventMatch to the
     * callback.
     */
    @Override
    public void queryGuessEventProportion(int id, IBaseViewT<List<GuessEventInfo.GuessEventMatch>> baseView) {
        mLoginModel.queryGuessEventProportion(id,new Observer<ResponseBean<List<GuessEventInfo.GuessEventMatch>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<List<GuessEventInfo.GuessEventMatch>> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getData());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the current user's record for a guess event and passes the GuessMineData to the
     * callback.
     */
    @Override
    public void queryUserRecord(int id, IBaseViewT<GuessEventInfo.GuessMineData> baseView) {
        mLoginModel.queryUserRecord(id,new Observer<ResponseBean<GuessEventInfo.GuessMineData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<GuessEventInfo.GuessMineData> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getData());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the ranking for a guess event. Because of the 400 handling below, a caller cannot
     * tell that case from a genuinely empty ranking.
     */
    @Override
    public void guessRankingList(int id, IBaseViewT<List<GuessEventInfo.GuessRankList>> baseView) {
        mLoginModel.guessRankingList(id,new Observer<ResponseBean<List<GuessEventInfo.GuessRankList>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<List<GuessEventInfo.GuessRankList>> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getData());
                } else if(objectResponseBean.getCode()==400){
                    // 400 is delivered as an empty ranking
                    baseView.onsucess(new ArrayList<>());
                }else{
                    // Codes other than 200 and 400 pass the server message.
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the user's usable balance as an Integer, with no parameters.
     */
    @Override
    public void queryUserUsableAic(IBaseViewT<Integer> baseView) {
        mLoginModel.queryUserUsableAic(new Observer<ResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Integer> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getData());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks the model about ad use for betting on the event id and passes back an Integer.
     */
    @Override
    public void usableBettingAd(int id, IBaseViewT<Integer> baseView) {
        mLoginModel.usableBettingAd(id,new Observer<ResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Integer> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getData());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the time of the last watched ad as a String from the response data.
     */
    @Override
    public void lastTimeWatchAd(IBaseViewT<String> baseView) {
        mLoginModel.lastTimeWatchAd(new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getData());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Records a watched ad. The arguments map to different key names: id becomes
     * "guessEventMatchId", content "advertiser", time "viewingDuration" and price "exchangeRatio".
     */
    @Override
    public void watchAd(int id, String content, int time, int price, IBaseViewT<Object> baseView) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("guessEventMatchId", id);
        paramMap.put("advertiser", content);
        paramMap.put("viewingDuration", time);
        paramMap.put("exchangeRatio", price);
        mLoginModel.watchAd(paramMap,new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    // Success sends an empty string; neither the data nor the message is used.
                    baseView.onsucess("");
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests a pull URL for the given id and passes the String data to the callback.
     */
    @Override
    public void generateAvPullUrl(int id, IBaseViewT<String> baseView) {
        mLoginModel.generateAvPullUrl(id,new Observer<ResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<String> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    baseView.onsucess(objectResponseBean.getData());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Records use of a feature. The arguments become "uid", "funcName" and "values", where
     * "values" holds the type int.
     */
    @Override
    public void funcRecord(int uid, String funcname, int type, IBaseViewT<Object> baseView) {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("uid", uid);
        paramMap.put("funcName", funcname);
        paramMap.put("values", type);

        mLoginModel.funcRecord(paramMap,new Observer<ResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<Object> objectResponseBean) {
                if (objectResponseBean.getCode() == 200) {
                    // The Object data is forwarded on success; the message is only used on
                    // failure.
                    baseView.onsucess(objectResponseBean.getData());
                } else {
                    baseView.onfailed(objectResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
