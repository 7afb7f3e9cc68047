/*
 * Caches the province, city and district pick lists used by address forms, plus a per-district
 * text used when formatting an address. loadAssetData copies four bundled JSON asset files as raw
 * strings into SharedPreferences. restoreData later decodes those strings with Gson into the
 * public maps and list and sets loaded. getAddressText then joins the province name, city name and
 * district text from the in-memory data. The single instance comes from getInstance, and all
 * readers share its fields.
 */
package com.bravalio.raincredit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegionDataCache {

    private static RegionDataCache instance = null;
    
    /**
     * Set only by restoreData; it reports the in-memory state, while hasLoadedCityData reads a
     * separate persisted flag.
     */
    private boolean loaded = false;

    /**
     * Keyed by province id; each value lists that province's cities, which getAddressText searches
     * by city id.
     */
    public Map<String, List<FormItem>> cityMap = new HashMap<String, List<FormItem>>();
    public Map<String, List<FormItem>> districtMap = new HashMap<String, List<FormItem>>();
    /**
     * Maps a district id to the text appended as the last part of an address.
     */
    public Map<String, String> areaSuffixMap = new HashMap<String, String>();
    public List<FormItem> provinceList = new ArrayList<FormItem>();
    
    
    
    
    

    public String getAddressText(String provinceId, String cityId, String districtId) {
        
        String city = "";
        String province = "";
        
        String d = "";
        // A district id with no entry, or with an empty one, leaves the district part empty.
        if (!TextUtils.isEmpty(areaSuffixMap.get(districtId))){
            d = areaSuffixMap.get(districtId);
        }
        
        // A provinceId missing from cityMap gives no cities, so the city part stays empty.
        List<FormItem> cities = cityMap.get(provinceId);
        if (cities == null) {
            cities = new ArrayList<FormItem>();
        }
        
        
        for (FormItem item : cities) {
            // Example: provinceId P whose cities are [{id C1, name X}] and cityId C1 give X; the
            // first match wins.
            if (cityId.equals(item.getId())) {
                city = item.getName();
                break;
            }
        }
        
        for (FormItem item : provinceList) {
            if (provinceId.equals(item.getId())) {
                province = item.getName();
                break;
            }
        }
        
        // With province name A, city name B and district text C the result is ABC, with no
        // separator; any unmatched part is simply left out.
        return province + city + d;
    }

    public static RegionDataCache getInstance() {
        if (instance == null) {
            synchronized (RegionDataCache.class) {
                if (instance == null) {
                    instance = new RegionDataCache();
                }
            }
        }
        return instance;
    }
    
    public boolean hasLoadedCityData(Context context) {
        SharedPreferences pref = context.getSharedPreferences("KEY_IS_LOAD_CITY_DATAS", Context.MODE_PRIVATE);
        // Defaults to false when the flag was never stored.
        boolean res = pref.getBoolean("KEY_IS_LOAD_CITY_DATAS", false);
        return res;
    }

    /**
     * Reads each asset fully and saves it unparsed; an IOException from any step propagates and
     * leaves the files saved so far in place.
     */
    public void loadAssetData(Context context) throws IOException {

        AssetManager am = context.getAssets();
        long ft = System.currentTimeMillis();

        // get province list
        InputStream is = am.open("provinceList.json");
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        // Assets are decoded as UTF-8 before being saved as preference strings.
        String provinceListString = new String(buffer, "utf-8");
        is.close();
        // Stored under its own key, one preferences file per asset, for restoreData to read back.
        AppHelper.savePref(provinceListString, "KEY_P_LIST_DATAS", context);
        ft = System.currentTimeMillis();
        
        
        // get provinceMap
        is = am.open("provinceMap.json");
        buffer = new byte[is.available()];
        is.read(buffer);
        String provinceMapString = new String(buffer, "utf-8");
        is.close();
        AppHelper.savePref(provinceMapString, "KEY_P_MAP_DATAS", context);
        ft = System.currentTimeMillis();
        
        
        // get citymap
        is = am.open("cityMap.json");
        buffer = new byte[is.available()];
        is.read(buffer);
        String cityMapString = new String(buffer, "utf-8");
        is.close();
        AppHelper.savePref(cityMapString, "KEY_C_MAP_DATAS", context);
        ft = System.currentTimeMillis();
        
        // get districtMap
        is = am.open("DistrictMap.json");
        buffer = new byte[is.available()];
        is.read(buffer);
        String districtMap = new String(buffer, "utf-8");
        AppHelper.savePref(districtMap, "KEY_D_MAP_DATAS", context);
        ft = System.currentTimeMillis();
        is.close();


    }



    public Map<String, List<FormItem>> getCityMap() {
        return cityMap;
    }

    public List<FormItem> getProvinceList() {
        return provinceList;
    }

    public void restoreData(Context context) {
        long p1, p2;
        Gson gson = new Gson();
        p1 = System.currentTimeMillis();
        String json = AppHelper.getStringPref("KEY_P_LIST_DATAS", context);
        p2 = System.currentTimeMillis();
        // Replaces the whole list object, so references taken earlier from getProvinceList keep
        // the old data.
        provinceList = gson.fromJson(json, new TypeToken<List<FormItem>>() {
        }.getType());
        p1 = System.currentTimeMillis();

        String pjson = AppHelper.getStringPref("KEY_P_MAP_DATAS", context);
        p2 = System.currentTimeMillis();
        // The provinceMap asset, saved under KEY_P_MAP_DATAS, is what fills cityMap here.
        cityMap = gson.fromJson(pjson, new TypeToken<Map<String, List<FormItem>>>() {
        }.getType());
        p1 = System.currentTimeMillis();
        
        String cjson = AppHelper.getStringPref("KEY_C_MAP_DATAS", context);
        p2 = System.currentTimeMillis();
        // Likewise, the cityMap asset saved under KEY_C_MAP_DATAS fills districtMap.
        districtMap = gson.fromJson(cjson, new TypeToken<Map<String, List<FormItem>>>() {
        }.getType());
        p1 = System.currentTimeMillis();
        
        String djson = AppHelper.getStringPref("KEY_D_MAP_DATAS", context);
        p2 = System.currentTimeMillis();
        // The DistrictMap asset fills areaSuffixMap, a plain id-to-text map.
        areaSuffixMap = gson.fromJson(djson, new TypeToken<Map<String, String>>() {
        }.getType());
        p1 = System.currentTimeMillis();

        // Set only after all four fields are replaced; an exception thrown by Gson earlier leaves
        // the flag unchanged.
        loaded = true;
    }

    public Map<String, List<FormItem>> getDistrictMap() {
        return districtMap;
    }

    public Map<String, String> getAreaSuffixMap() {
        return areaSuffixMap;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
