package com.bravalio.raincredit.utils;

import android.text.TextUtils;

import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;

/**
 * 网络错误分发处理
 */
public class NetErrorDispatcher {
    
	/**
	 * When the server's settings say to show its messages directly, the server message is always
	 * shown when present. Otherwise it is shown only for codes starting with one of the settings'
	 * error codes, or for every code when no such list exists; else only the local error is shown.
	 */
	public static void dispatchError(String errorCode, String errorMsg, BizBaseCallBack base) {
		boolean showServerMsg = false;
		if (RcApp.directShowErrorMsg) {
			if (TextUtils.isEmpty(errorMsg)) {
				base.showLocError();
			} else {
				base.showServerError(errorMsg);
			}
        } else {
            if (RcApp.showErrorCodes != null && RcApp.showErrorCodes.size() > 0) {
                for (int i = 0; i < RcApp.showErrorCodes.size(); i++) {
                    String showCode = RcApp.showErrorCodes.get(i);
                    // A null code throws here, but only when messages are not shown directly.
                    if (errorCode.startsWith(showCode)) {
                        showServerMsg = true;
                    }
                }
            } else {
                showServerMsg = true;
            }
            
            if (showServerMsg) {
     			if (TextUtils.isEmpty(errorMsg)) {
					base.showLocError();
				} else {
					base.showServerError(errorMsg);
				}
            } else {
				base.showLocError();
            }
        }
	}
}
