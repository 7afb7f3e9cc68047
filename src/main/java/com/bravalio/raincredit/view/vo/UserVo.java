/*
 * Holds a user's id, name, full phone number, a separate display phone number and password, all as
 * Strings in package-private fields with public accessors.
 */
package com.bravalio.raincredit.view.vo;

public class UserVo {
    /**
     * 用于交互的用户ID
     */
    String userId;
    /**
     * 用户名称
     */
    String userName;
    /**
     * 完整性手机号码
     */
    String userPhoneNum;
    /**
     * 用于对用户的展示
     */
    String userDisplayPhoneNum;
    /**
     * 用户密码
     */
    String userPwd;
    /**
     * The display number is set on its own; nothing here derives it from userPhoneNum, so the two
     * can differ.
     */
    public String getUserDisplayPhoneNum() {
        return userDisplayPhoneNum;
    }
    /**
     * userId is a String here, whereas the other view objects keep user ids as long, so moving
     * between them needs a conversion.
     */
    public String getUserId() {
        return userId;
    }
    public String getUserName() {
        return userName;
    }
    public String getUserPhoneNum() {
        return userPhoneNum;
    }
    /**
     * Returns the password string exactly as it was set.
     */
    public String getUserPwd() {
        return userPwd;
    }
    public void setUserDisplayPhoneNum(String userDisplayPhoneNum) {
        this.userDisplayPhoneNum = userDisplayPhoneNum;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }
    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
