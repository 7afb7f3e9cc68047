/*
 * Provides a persistent device identifier, looked up first in SharedPreferences, then in a text
 * file on external storage, and finally generated as a random UUID. A value found in the file is
 * copied back into preferences, and a generated one is written to both places, so later calls
 * return the same id from the first source. The file copy is kept outside the app's preferences,
 * so the id can be recovered when preferences are empty.
 */
package com.bravalio.raincredit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class DeviceIdUtils {

	public static String getDeviceId(Context context) {
		String res = getSavedDeviceNum(context);
		Log.e("XYD_RAINCREDIT", "uuid:" + res + " get from SharedPreferences");
		// getSavedDeviceNum returns null when nothing is stored; TextUtils.isEmpty treats null and
		// empty alike.
		if (TextUtils.isEmpty(res)) {
			res = readUuidFile();
			Log.e("XYD_RAINCREDIT", "uuid:" + res + " get from ExternalStorage");
			if (TextUtils.isEmpty(res)) {
				res = generateUuid(context);
				saveDeviceNum(context, res);
				writeUuidFile(res);
				Log.e("XYD_RAINCREDIT", "uuid:" + res + " get from generate");
			} else {
				// Restores preferences from the file so the next call stops at the first lookup.
				saveDeviceNum(context, res);
			}
		} 
		return res;
	}

	public static String generateUuid(Context context) {
		// Produces a random UUID in its 36-character hyphenated text form.
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
	
	public static void saveDeviceNum(Context context, String num) {
		SharedPreferences pref = context.getSharedPreferences("XYD_DEVICENUM", Context.MODE_PRIVATE);
		pref.edit().putString("XYD_DEVICENUM", num).commit();
	}
	
	public static void writeUuidFile(String uuid) {
		// mkdirs creates every missing parent folder of the nested cfg path.
		File path = new File(getExternalDir() + "/xyd/cfg/1/2/");
		if (!path.exists()) {
			path.mkdirs();
		}
		File file = new File(getExternalDir() + "/xyd/cfg/1/2/xyd.txt");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
		
		// FileWriter without append mode truncates the file, so it ends up holding just this one
		// id.
		try (FileWriter fw = new FileWriter(file);
				BufferedWriter bw = new BufferedWriter(fw)) {
			bw.write(uuid);
			bw.flush();
			fw.flush();
			bw.close();
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String getExternalDir() {
		return Environment.getExternalStorageDirectory().getPath();
	}
	
	public static String getSavedDeviceNum(Context context) {
		SharedPreferences pref = context.getSharedPreferences("XYD_DEVICENUM", Context.MODE_PRIVATE);
		// null, not empty, marks a missing id here.
		return pref.getString("XYD_DEVICENUM", null);
	}
	
	public static String readUuidFile() {
		FileReader fr = null;
		BufferedReader br = null;
		String line= null, temp;
		try {
			fr = new FileReader(getExternalDir() + "/xyd/cfg/1/2/xyd.txt");
			br = new BufferedReader(fr);
			// Keeps only the last line of the file; an id written by writeUuidFile has no line
			// breaks, so that line is the whole id.
			while ((temp = br.readLine()) != null) {
				line = temp;
			}
		} catch (Exception e) {
			// A missing or unreadable file leaves line null, which getDeviceId treats as no id.
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
					if (fr != null) {
						fr.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return line;
	}
	
	
}
