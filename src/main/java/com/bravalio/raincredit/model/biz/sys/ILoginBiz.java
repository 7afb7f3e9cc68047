/*
 * Declares phone and password input checks, the login request, and a small on-device cache of
 * previous users that can be saved, listed and removed by position.
 */
package com.bravalio.raincredit.model.biz.sys;

import com.bravalio.raincredit.model.listener.sys.LoginListener;
import com.bravalio.raincredit.view.vo.UserVo;

import java.util.List;

public interface ILoginBiz {
    public boolean checkPhoneNum(String pNum);
    public boolean checkPwd(String p);
    public void login(UserVo userVo, final LoginListener loginListener);
    public void saveUser(UserVo userVo);//缓存用户数据
    public List<UserVo> getUserList();
    public void deleteUser(int index);
}
