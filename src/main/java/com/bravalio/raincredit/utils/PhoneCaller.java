/*
 * Singleton that places a phone call to a given number by sending an ACTION_CALL intent with a
 * tel: URI from the caller's activity.
 */
package com.bravalio.raincredit.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打电话
 */
public class PhoneCaller {

	private final String telPrefix = "tel:"; 
	private final String smsPrefix = "smsto:"; 
	private static PhoneCaller instance = null;
	
	private PhoneCaller() {}
	
	/**
	 * Double-checked locking creates the single instance on first use.
	 */
	public static PhoneCaller getInstance() {
		
        if (instance == null) {
            synchronized (PhoneCaller.class) {
                if (instance == null) {
                    instance = new PhoneCaller();
                }
            }
        }
        return instance;
    }
	
	
	/**
	 * 拨打电话
	 * @param context 上下文
	 * @param phone 电话号码
	 */
	public void callPhone(Activity context, String phone){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		// A null or empty number sends nothing; otherwise, for example, 123 becomes the URI
		// tel:123.
		if(!TextUtils.isEmpty(phone)){
			Uri uri = Uri.parse(telPrefix+phone);
			intent.setData(uri);
			// ACTION_CALL dials at once rather than opening the dialer, which Android allows only
			// when the CALL_PHONE permission is granted.
			context.startActivity(intent);
		}
	}
}
