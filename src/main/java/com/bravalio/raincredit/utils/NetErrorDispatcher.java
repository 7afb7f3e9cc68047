package com.bravalio.raincredit.utils;

import android.text.TextUtils;

import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;

/**
 * 网络错误分发处理
 */
public class NetErrorDispatcher {
    
	/**
	 * In debug builds the server message is always shown when present. In release builds it is
	 * shown only for URLs starting with a known base URL, or for every URL when no base list
	 * exists. Otherwise only the local error is shown.
	 */
	public static void dispatchError(String reqUrl, String errorMsg, BizBaseCallBack base) {
		boolean isDefaultError = false;
		if (RcApp.directShowErrorMsg) {
			if (TextUtils.isEmpty(errorMsg)) {
				base.showLocError();
			} else {
				base.showServerError(errorMsg);
			}
        } else {
            if (RcApp.showErrorCodes != null && RcApp.showErrorCodes.size() > 0) {
                for (int i = 0; i < RcApp.showErrorCodes.size(); i++) {
                    String baseUrl = RcApp.showErrorCodes.get(i);
                    // A null reqUrl throws here, but only in release builds.
                    if (reqUrl.startsWith(baseUrl)) {
                        isDefaultError = true;
                    }
                }
            } else {
                isDefaultError = true;
            }
            
            if (isDefaultError) {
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
