/*
 * Groups a phone and a password; both fields are package-private, with no accessors.
 */
package com.bravalio.raincredit.view.vo;

 public class ResetPwdVo {
    String phone;
    String password;
}
