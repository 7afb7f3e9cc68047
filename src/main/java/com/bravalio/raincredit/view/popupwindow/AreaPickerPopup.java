/*
 * Shows a full-screen bottom popup with three linked wheels for province, city and district,
 * filled from the shared RegionDataCache and pre-set to a previously chosen set of ids. Choosing a
 * province rebuilds the city wheel from the cache map keyed by province id, and choosing a city
 * rebuilds the district wheel from the map keyed by city id. Each rebuild picks the saved id when
 * the new list holds it, and otherwise the first entry. The public name and id fields follow the
 * wheels, and OK hands the ids and the joined names to the callback, which setCallback must supply
 * before OK is pressed.
 */
package com.bravalio.raincredit.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.adapter.CityWheelAdapter;
import com.bravalio.raincredit.view.adapter.DistrictWheelAdapter;
import com.bravalio.raincredit.view.adapter.ProvinceWheelAdapter;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaPickerPopup implements View.OnClickListener, OnWheelChangedListener {
	/**
	 * Receives the result on OK: first the three ids, then the province, city and district names
	 * joined with no separator.
	 */
	public static interface AreaCallback {
		void onSelected(String provinceId, String cityId, String districtId);

		void onResultText(String text);
	}

	private static AreaPickerPopup instance = null;

	Context context;

	/**
	 * The current selection as the wheels show it, rewritten by updateCities, updateDistricts and
	 * onChanged and read by onClick; a level with no entries leaves its name and id empty.
	 */
	public String provinceName = "";
	public String cityName = "";
	public String districtName = "";
	public String districtId = "";
	public String provinceId = "";
	public String cityId = "";
	/**
	 * Replaced in the constructor by the cache's maps: cities keyed by province id and districts
	 * keyed by city id.
	 */
	protected Map<String, List<FormItem>> citiesByProvince = new HashMap<String, List<FormItem>>();
	protected Map<String, List<FormItem>> districtsByCity = new HashMap<String, List<FormItem>>();
	protected Map<String, String> nameById = new HashMap<String, String>();

	protected List<FormItem> provinces = new ArrayList<FormItem>();
	protected List<FormItem> cities = new ArrayList<FormItem>();
	protected List<FormItem> districts = new ArrayList<FormItem>();

	private WheelVerticalView provinceWheel;
	private WheelVerticalView cityWheel;
	private WheelVerticalView districtWheel;
	private PopupWindow popupWindow;
	private LinearLayout pickerContent;
	private TextView backgroundView;
	private AreaCallback callback;
	private TextView cancelButton;
	private TextView okButton;

	/**
	 * 之前选择好的省市区
	 */
	String selectedProvinceId = "";
	String selectedCityId = "";
	String selectedDistrictId = "";

	/**
	 * Order matters here: bindViews sets the wheel and button fields that bindWheelListeners and
	 * initWheels use, and the listeners are attached before initWheels sets the first positions.
	 */
	public AreaPickerPopup(Context context, String selectedProvinceId,
			String selectedCityId, String selectedDistrictId) {
		this.context = context;

		// 从缓存获取地区数据
		citiesByProvince = RegionDataCache.getInstance().getCityMap();
		districtsByCity = RegionDataCache.getInstance().getDistrictMap();
		nameById = RegionDataCache.getInstance().getAreaSuffixMap();
		provinces = RegionDataCache.getInstance().getProvinceList();

		this.selectedProvinceId = selectedProvinceId;
		this.selectedCityId = selectedCityId;
		this.selectedDistrictId = selectedDistrictId;

		View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_wheel_area,null);
		bindViews(view);
		// 事件绑定
		bindWheelListeners();
		// 地点列表初始化
		initWheels();

		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
	}

	// 控件更改数据之后的监听
	private void bindWheelListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	/**
	 * Moves the province wheel to the saved province, or to the first one when the id is not
	 * found, then lets updateCities fill the two lower wheels; each logged time is measured from
	 * the same start, so the values are cumulative.
	 */
	private void initWheels() {
		long s = System.currentTimeMillis();

		provinceWheel.setViewAdapter(new ProvinceWheelAdapter(context, provinces));
		provinceWheel.setVisibleItems(5);
		cityWheel.setVisibleItems(5);
		districtWheel.setVisibleItems(5);

		int i = 0;
		// Linear search for the saved id: with province ids p1, p2, p3 and a saved p2 the loop
		// stops at 1, and with no match it ends at provinces.size(), which the check below turns
		// into 0.
		for (i = 0; i < provinces.size(); i++) {
			if (provinces.get(i).getId().equals(selectedProvinceId)) {
				break;
			}
		}
		// 未找到之前选择的省份时选中第一项
		if (i >= provinces.size()) {
			i = 0;
		}

		provinceWheel.setCurrentItem(i);
		long e = System.currentTimeMillis();
		LogUtils.debug("ptime:" + (e - s));
		updateCities();
		e = System.currentTimeMillis();
		LogUtils.debug("ctime:" + (e - s));
		updateDistricts();
		e = System.currentTimeMillis();
		LogUtils.debug("dtime:" + (e - s));
	}

	private void bindViews(View view) {
		provinceWheel = (WheelVerticalView) view.findViewById(R.id.id_province);
		cityWheel = (WheelVerticalView) view.findViewById(R.id.id_city);
		districtWheel = (WheelVerticalView) view.findViewById(R.id.id_district);
		backgroundView = (TextView) view.findViewById(R.id.pop_chocie_pic_bg);
		// A backdrop click runs an empty listener and does nothing, unlike DayPickerPopup, where
		// it calls hide.
		backgroundView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		pickerContent = (LinearLayout) view.findViewById(R.id.pop);
		cancelButton = (TextView) view.findViewById(R.id.wheel_cancle);
		cancelButton.setOnClickListener(AreaPickerPopup.this);
		okButton = (TextView) view.findViewById(R.id.wheel_ok);
		okButton.setOnClickListener(AreaPickerPopup.this);
	}

	/**
	 * Reads the province at the wheel's position, so provinces must hold at least one entry; a
	 * province with no entry in the map gets an empty city list, and the city wheel moves to the
	 * saved city or the first item before updateDistricts refreshes the last wheel.
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		provinceName = provinces.get(pCurrent).getName();
		provinceId = provinces.get(pCurrent).getId();

		cities = citiesByProvince.get(provinceId);
		if (cities == null) {
			cities = new ArrayList<FormItem>();
		}
		cityWheel.setViewAdapter(new CityWheelAdapter(context, cities));
		int i = 0;
		for (i = 0; i < cities.size(); i++) {
			if (cities.get(i).getId().equals(selectedCityId)) {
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
	 * Takes the city from the city wheel's position in the cities list, looks its districts up by
	 * city id and picks the saved district or the first; the name and id come straight from the
	 * list rather than being read back from the wheel.
	 */
	private void updateDistricts() {

		int pCurrent = cityWheel.getCurrentItem();
		// Reads the list updateCities chose, so a province without cities leaves the city empty.
		cityName = pCurrent < cities.size() ? cities.get(pCurrent).getName() : "";
		cityId = pCurrent < cities.size() ? cities.get(pCurrent).getId() : "";

		districts = districtsByCity.get(cityId);
		if (districts == null) {
			districts = new ArrayList<FormItem>();
		}
		districtWheel
				.setViewAdapter(new DistrictWheelAdapter(context, districts));
		int i = 0;
		for (i = 0; i < districts.size(); i++) {
			if (districts.get(i).getId().equals(selectedDistrictId)) {
				break;
			}
		}
		// 未找到之前选择的区县时选中第一项
		if (i >= districts.size()) {
			i = 0;
		}
		// A city with no districts gives an empty list and leaves the district empty.
		districtName = i < districts.size() ? districts.get(i).getName() : "";
		districtId = i < districts.size() ? districts.get(i).getId() : "";
		// The fields are set before this move, so if it reports a change, onChanged's district
		// branch reads the same list at the same index.
		districtWheel.setCurrentItem(i);
	}

	/**
	 * Shows the popup at the bottom of the window holding v, then animates the panel in while the
	 * backdrop fades in.
	 */
	public void show(View v) {
		long s = System.currentTimeMillis();
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		popupWindow.update();

		// Y starts one full content height below and ends 1 pixel down, so the panel rises into
		// place over 350 ms while the backdrop fades from 0 to 1 over 250 ms.
		TranslateAnimation sa = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
				0, TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.ABSOLUTE, 1);
		sa.setDuration(350);
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(250);
		backgroundView.startAnimation(alphaAnim);
		pickerContent.startAnimation(sa);
		long e = System.currentTimeMillis();
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		long s = System.currentTimeMillis();
		if (wheel == provinceWheel) {
			// updateCities sets city and district to what the wheels show, the saved selection
			// where the new province holds it.
			updateCities();
			provinceId = provinces.get(newValue).getId();
			provinceName = provinces.get(newValue).getName();
		} else if (wheel == cityWheel) {
			// A city change refreshes only the district wheel; the province fields are left as
			// they are.
			updateDistricts();
			cityName = citiesByProvince.get(provinceId).get(newValue).getName();
			cityId = citiesByProvince.get(provinceId).get(newValue).getId();
		} else if (wheel == districtWheel) {
			// Indexes the district list straight from the map by the current city id.
			districtName = districtsByCity.get(cityId).get(newValue).getName();
			districtId = districtsByCity.get(cityId).get(newValue).getId();
		}
		long e = System.currentTimeMillis();
		LogUtils.debug("onChanged:" + (e - s));
	}

	public void setCallback(AreaCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wheel_cancle:
			// Cancel closes the popup without calling the callback or changing the saved
			// selection.
			popupWindow.dismiss();
			break;
		case R.id.wheel_ok:
			// Copying the current ids into the saved ones makes later wheel moves in this same
			// instance come back to this choice wherever a list holds it.
			selectedProvinceId = provinceId;
			selectedCityId = cityId;
			selectedDistrictId = districtId;
			callback.onSelected(provinceId, cityId, districtId);
			// The names join with no separator: province A, city B and district C give ABC, and an
			// empty city or district simply drops out.
			StringBuffer sbf = new StringBuffer(provinceName);
			sbf.append(cityName).append(districtName);
			callback.onResultText(sbf.toString());

			popupWindow.dismiss();
			break;

		default:
			break;
		}
	}

}
