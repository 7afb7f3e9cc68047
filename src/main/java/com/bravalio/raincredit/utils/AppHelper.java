/*
 * Gathers static helpers shared across screens: reading app version info, keeping one reusable
 * toast and one progress dialog in static fields, and persisting small values in
 * SharedPreferences. User and loan records are stored as Gson JSON strings through savePref and
 * read back by getStringPref, and each key names both its own preferences file and the entry
 * inside it. The saved version number and the first-start flag instead share the KEYCONFIG1 file.
 * Calls such as getUserId or isInfoCompleted decode the saved user again on every call, so they
 * reflect the latest saveUser.
 */
package com.bravalio.raincredit.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.sys.User;

@SuppressLint("SimpleDateFormat")
public class AppHelper {

	/**
	 * Reused by showToast so repeated messages replace the text of one toast instead of stacking
	 * new ones; it keeps the context passed when it was first created.
	 */
	private static Toast toast = null;
	/**
	 * Holds the one dialog opened by showProgressDialog; dismissProgressDialog sets it back to
	 * null so a later show starts fresh.
	 */
	public static ProgressDialog progressDialog = null;

	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// String concatenation turns a null versionName into the text null rather than
			// returning null.
			versionName = versionName + pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in the lookup yields 0 instead of the empty starting value.
			versionName = "0";
		}
		return versionName;
	}

	public static String getStringPref(String key, Context context) {
		// The key doubles as the preferences file name, matching savePref; a missing entry reads
		// as an empty string.
		SharedPreferences pref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		return pref.getString(key, "");
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog.dismiss();
			// Clearing the field lets showProgressDialog and later dismiss calls see that no
			// dialog is open.
			progressDialog = null;
		}
	}

	public static void saveVersion(Context context, int version) {
		SharedPreferences pref = context.getSharedPreferences("KEYCONFIG1", Context.MODE_PRIVATE);
		// commit writes synchronously; getSavedVersion reads this entry back with a default of 1.
		pref.edit().putInt("KEYVERSION", version).commit();
	}

	/**
	 * 保存借款信息
	 * 
	 * @param context
	 * @param loanInfo
	 */
	public static void saveLoanInfo(Context context, LoanInfo loanInfo) {
		String json = GsonHelper.getInstance().toJson(loanInfo);
		savePref(json, "KEYLOANINFO", context);
	}

	/**
	 * 保存用户信息
	 * 
	 * @param context
	 * @param user
	 */
	public static void saveUser(Context context, User user) {
		if (user != null) {
			String json = GsonHelper.getInstance().toJson(user);
			savePref(json, "KEYUSER", context);
		} else {
			// An empty string is stored instead of removing the entry, and getUser treats empty as
			// no user, so saving null makes getUser return null afterwards.
			savePref("", "KEYUSER", context);
		}

	}

	public static void showToast(Context context, String msg) {
		// The first call builds the toast; later calls only change its text, so a message shown
		// soon after another replaces it.
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	public static void saveUserInfoCompleted(Context context, boolean isInfoCompleted) {
		User user = getUser(context);
		// With no saved user the flag is dropped, since there is no record to update.
		if (user != null) {
			user.setInfoCompleted(isInfoCompleted);
			saveUser(context, user);
		}
	}

	public static void savePref(String value, String key, Context context) {
		SharedPreferences pref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		// Each key gets its own preferences file holding a single entry of the same name.
		pref.edit().putString(key, value).commit();
	}

	public static int getVersionCode(Context context) {
		PackageManager manager;
		PackageInfo info = null;
		manager = context.getPackageManager();
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return info.versionCode;
	}

	public static ProgressDialog showProgressDialog(Context context, String message) {
		// Only one dialog is kept: an open one is cancelled and dismissed before a new one
		// replaces it in the static field.
		if (progressDialog != null) {
			dismissProgressDialog();
		}

		progressDialog = new ProgressDialog(context);
		// Touches outside the dialog don't close it, while the back key still can, because the
		// dialog stays cancelable.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		if (!TextUtils.isEmpty(message)) {
			progressDialog.setMessage(message);
		} else {
			// Fallback text when the caller passes a null or empty message.
			progressDialog.setMessage("加载中... ");
		}
		progressDialog.show();
		return progressDialog;
	}

	public static void saveFirstStart(Context context, boolean isFirstStart) {
		SharedPreferences pref = context.getSharedPreferences("KEYCONFIG1", Context.MODE_PRIVATE);
		pref.edit().putBoolean("KEYISFIRSTSTART", isFirstStart).commit();
	}

	public static User getUser(Context context) {
		String userStr = getStringPref("KEYUSER", context);
		// Both a missing entry and the empty string written by saveUser(context, null) end up in
		// the else branch and give null.
		if (!TextUtils.isEmpty(userStr)) {
			return GsonHelper.getInstance().fromJson(userStr, User.class);
		} else {
			return null;
		}
	}

	public static LoanInfo getLoanInfo(Context context) {
		String loanInfo = getStringPref("KEYLOANINFO", context);
		return GsonHelper.getInstance().fromJson(loanInfo, LoanInfo.class);
	}

	public static boolean isInfoCompleted(Context context) {
		User user = getUser(context);
		if (user != null) {
			return user.isInfoCompleted();
		} else {
			return false;
		}

	}

	public static long getUserId(Context context) {
		User user = getUser(context);
		if (user != null) {
			return user.getUserId();
		} else {
			// 0 stands for no saved user.
			return 0;
		}

	}

	public static String getUserPage(Context context) {
		User user = getUser(context);
		if (user != null) {
			return user.getPage();
		} else {
			return "";
		}

	}

	public static boolean isFirstStart(Context context) {
		SharedPreferences pref = context.getSharedPreferences("KEYCONFIG1", Context.MODE_PRIVATE);
		// Defaults to true until saveFirstStart stores a value.
		return pref.getBoolean("KEYISFIRSTSTART", true);
	}

	public static int getSavedVersion(Context context) {
		SharedPreferences pref = context.getSharedPreferences("KEYCONFIG1", Context.MODE_PRIVATE);
		return pref.getInt("KEYVERSION", 1);
	}

}
