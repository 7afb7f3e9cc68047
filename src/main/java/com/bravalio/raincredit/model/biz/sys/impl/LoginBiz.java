/*
 * Handles login and a local cache of recently used accounts. login posts the phone number as
 * username along with the password and reports through LoginListener, using the same success-code
 * check as the other request classes. The cache is a JSON list of UserVo stored through AppHelper
 * under the key KEYCACHEUSERLIST. saveUser, getUserList and deleteUser each re-read and rewrite
 * that list through Gson, so the stored string is their only shared state.
 */
package com.bravalio.raincredit.model.biz.sys.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.bravalio.raincredit.model.biz.sys.ILoginBiz;
import com.bravalio.raincredit.model.listener.sys.LoginListener;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.sys.UserLoginParams;
import com.bravalio.raincredit.net.xutils.response.sys.UserRegRes;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.GsonHelper;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetErrorDispatcher;
import com.bravalio.raincredit.view.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParseException;
import org.xutils.common.Callback;
import org.xutils.x;

public class LoginBiz implements ILoginBiz {

    Context context;

    GsonHelper gsonUtil;

    public LoginBiz(Context context){
        this.context = context;
        gsonUtil=GsonHelper.getInstance();
    }

    /**
     * Masks the characters at indexes 3 to 6 for display; for example, 13812345678 becomes
     * 138****5678. The phone must be non-null and at least 3 characters long, and the same object
     * is changed and returned.
     */
    private UserVo processPhone(UserVo vo){
        StringBuffer sb = new StringBuffer(vo.getUserPhoneNum());
        sb.replace(3,7,"****");
        vo.setUserDisplayPhoneNum(sb.toString());
        return vo;
    }

    @Override
    public boolean checkPhoneNum(String pNum) {
        // Null or empty input is rejected before the format check in HighlightUtils.
        if(!TextUtils.isEmpty(pNum)){
            if(HighlightUtils.isPhoneNum(pNum)){
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean checkPwd(String p) {
        // Only emptiness is checked; any non-empty password passes.
        if(!TextUtils.isEmpty(p)){
            return true;
        }
        return false;
    }

    @Override
    public void login(final UserVo userVo, final LoginListener loginListener) {
        UserLoginParams params = new UserLoginParams();
        params.setUsername(userVo.getUserPhoneNum());
        params.setPassword(userVo.getUserPwd());

        Callback.CommonCallback<UserRegRes> commonCallback = new Callback.CommonCallback<UserRegRes>() {
            @Override
            public void onSuccess(UserRegRes res) {
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    // Login shares the registration response type, so success receives the same
                    // data shape as registration.
                    loginListener.loginSuccess(res.getData());
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),loginListener);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("ex:"+ex.getMessage());
                loginListener.loginFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(params, commonCallback);
    }


    @Override
    public void saveUser(UserVo userVo) {
        String str = AppHelper.getStringPref("KEYCACHEUSERLIST", context);

        // An empty or unparseable stored string leaves list null, and step 2 replaces it with an
        // empty list, so a corrupt cache is overwritten by the next new user.
        List<UserVo> list = null;

        //1 解析缓存数据
        if(!TextUtils.isEmpty(str)){
            try {
                list = gsonUtil.fromJson(str, new TypeToken<List<UserVo>>() {
                }.getType());
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }

        //2 判断数组是否为空
        if(list == null){
            list = new ArrayList<UserVo>();
        }

        //3 比较手机号码是否已经存在
        boolean isExist = false;
        if(list.size() > 0){
            for(UserVo uVo : list){
                // userVo's phone must be non-null, since equals is called on it.
                if(userVo.getUserPhoneNum().equals(uVo.getUserPhoneNum())){
                    isExist = true;
                }
            }
        }

        //4 排序、去重
        if(!isExist){ //不存在
            //最多保存三个用户
            if(list.size() > 2){
                // With three cached users this drops the last one before the new user goes in
                // front; for example, [A, B, C] plus D becomes [D, A, B].
                list.remove(2);
            }
            //将新增的用户信息添加到数组的第一位
            list.add(0,processPhone(userVo));

            // The cache is written only when a new user was added; a phone already present leaves
            // the stored list, its order and its data unchanged.
            AppHelper.savePref(gsonUtil.toJson(list), "KEYCACHEUSERLIST",context);
        }
    }

    @Override
    public List<UserVo> getUserList() {
        // Returns null rather than an empty list when nothing is stored or the JSON cannot be
        // parsed, so callers must check for null.
        String str = AppHelper.getStringPref("KEYCACHEUSERLIST", context);
        List<UserVo> list = null;

        if(!TextUtils.isEmpty(str)){
            try {
                list = gsonUtil.fromJson(str, new TypeToken<List<UserVo>>() {
                }.getType());
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void deleteUser(int index) {
        List<UserVo> list = getUserList();
        if(list != null && list.size()>0){
            LogUtils.log("index:"+index);
            // An index past the end is ignored, but the index must not be negative, because
            // List.remove would throw.
            if(index < list.size()){
                list.remove(index);
                AppHelper.savePref(gsonUtil.toJson(list), "KEYCACHEUSERLIST",context);
            }
        }
    }
}
