/*
 * Lazily created singleton wrapping Gson for JSON conversion of app beans, with getInstance using
 * double-checked locking on the class. Each conversion builds a fresh default Gson, stores it in
 * the gson field and uses it at once, so no configuration carries over between calls.
 */
package com.bravalio.raincredit.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonHelper {

	private static GsonHelper instance = null;
	
	Gson gson = null;
	
	private GsonHelper() {}
	
	public static GsonHelper getInstance() {
		
        if (instance == null) {
            synchronized (GsonHelper.class) {
                if (instance == null) {
                    instance = new GsonHelper();
                }
            }
        }
        return instance;
    }
	
	public <T> T fromJson(String json, Class<T> clazz) {
		gson = new Gson();
		return gson.fromJson(json, clazz);
	}

	/**
	 * This overload serves generic targets such as lists, where a Class object cannot carry the
	 * element type.
	 */
	public <T> T fromJson(String jStr, Type type) {
		gson = new Gson();
		return gson.fromJson(jStr, type);
    }
	
	public String toJson(Object o) {
		gson = new Gson();
		return gson.toJson(o);
	}
}
