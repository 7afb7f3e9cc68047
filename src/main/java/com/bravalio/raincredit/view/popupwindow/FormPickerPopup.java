/*
 * Keeps three region wheels in step, moving city and district to saved ids when the new lists hold
 * them and to the first entry otherwise. Cities are looked up by province name and districts by
 * city name, and ids are compared with TextUtils.equals. OK shows a toast of the three names
 * joined by hyphens, then passes the ids and the names joined with no separator to the callback.
 */
package com.bravalio.raincredit.view.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.view.adapter.CityWheelAdapter;
import com.bravalio.raincredit.view.adapter.DistrictWheelAdapter;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormPickerPopup implements View.OnClickListener, OnWheelChangedListener {
	public static interface FormCallback {
		void onSelected(String provinceId, String cityId, String districtId);

		void onSelectedText(String text);
	}

	Context context;

	public String provinceId;
	public String cityId;
	public String districtId;
	public String province;
	public String city;
	public String district;
	private WheelVerticalView provinceWheel;
	private WheelVerticalView cityWheel;
	private WheelVerticalView districtWheel;
	protected List<FormItem> provinces;
	/**
	 * Keyed by name, not id: updateCities passes the province name and updateDistricts passes the
	 * city name.
	 */
	protected Map<String, List<FormItem>> citiesByProvince;
	protected Map<String, List<FormItem>> districtsByCity;
	protected List<FormItem> districts;
	protected List<FormItem> cities;
	private PopupWindow popupWindow;
	private FormCallback callback;
	String selectedProvinceId;

	String selectedCityId;
	String selectedDistrictId;

	/**
	 * Reads the province at the wheel's position, so provinces must hold at least one entry, then
	 * rebuilds the city wheel and hands off to updateDistricts.
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		province = provinces.get(pCurrent).getName();
		provinceId = provinces.get(pCurrent).getId();

		cities = citiesByProvince.get(province);
		if (cities == null) {
			cities = new ArrayList<FormItem>();
		}
		cityWheel.setViewAdapter(new CityWheelAdapter(context, cities));

		int i = 0;
		for (i = 0; i < cities.size(); i++) {
			// TextUtils.equals treats two nulls as equal, so a null saved id matches only a city
			// whose id is also null.
			if (TextUtils.equals(cities.get(i).getId(), selectedCityId)) {
				break;
			}
		}
		// 未找到之前选择的城市时选中第一项
		if (i >= cities.size()) {
			i = 0;
		}
		cityWheel.setCurrentItem(i);
		updateDistricts();
	}

	/**
	 * Takes the city from the city wheel's position, rebuilds the district wheel for it and moves
	 * to the saved district or the first one.
	 */
	private void updateDistricts() {
		int pCurrent = cityWheel.getCurrentItem();
		// Reads the list updateCities chose, so a province without cities leaves the city empty.
		city = pCurrent < cities.size() ? cities.get(pCurrent).getName() : "";
		cityId = pCurrent < cities.size() ? cities.get(pCurrent).getId() : "";

		// A city missing from the map gets an empty list, which leaves the district wheel empty.
		districts = districtsByCity.get(city);
		if (districts == null) {
			districts = new ArrayList<FormItem>();
		}
		districtWheel.setViewAdapter(new DistrictWheelAdapter(context,
				districts));

		int i = 0;
		for (i = 0; i < districts.size(); i++) {
			if (TextUtils.equals(districts.get(i).getId(), selectedDistrictId)) {
				break;
			}
		}
		// 未找到之前选择的区县时选中第一项
		if (i >= districts.size()) {
			i = 0;
		}
		// An empty district list leaves the district empty.
		district = i < districts.size() ? districts.get(i).getName() : "";
		districtId = i < districts.size() ? districts.get(i).getId() : "";
		districtWheel.setCurrentItem(i);
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		long s = System.currentTimeMillis();
		// A province change runs the full cascade through updateCities, while a city change
		// refreshes only the districts.
		if (wheel == provinceWheel) {
			// updateCities recomputes the names and ids from what the wheels show, keeping a
			// restored previous selection.
			updateCities();
			provinceId = provinces.get(newValue).getId();
			province = provinces.get(newValue).getName();
		} else if (wheel == cityWheel) {
			FormItem ci = cities.get(newValue);
			updateDistricts();
			// Reads the same list as cities, at the new city position.
			city = citiesByProvince.get(province).get(newValue).getName();
			cityId = citiesByProvince.get(province).get(newValue).getId();
		} else if (wheel == districtWheel) {
			district = districtsByCity.get(city).get(newValue).getName();
			districtId = districtsByCity.get(city).get(newValue).getId();
		}
		long e = System.currentTimeMillis();
		LogUtils.debug("onChanged:" + (e - s));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wheel_cancle:
			popupWindow.dismiss();
			break;
		case R.id.wheel_ok:
			// With names A, B and C the toast reads A-B-C, while onSelectedText later gets ABC.
			String message = province + "-" + city + "-" + district;
			AppHelper.showToast(context, message);
			// Saving the ids makes later wheel moves in this instance come back to this choice
			// wherever a list holds it.
			selectedProvinceId = provinceId;
			selectedCityId = cityId;
			selectedDistrictId = districtId;
			callback.onSelected(provinceId, cityId, districtId);

			StringBuffer sbf = new StringBuffer(province);
			sbf.append(city).append(district);
			callback.onSelectedText(sbf.toString());

			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

}
