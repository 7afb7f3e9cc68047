/*
 * Lets the user pick a province, city and district on three linked spinner wheels and hands the
 * chosen ids back as the activity result. onCreate loads the province list and the city and
 * district maps from RegionDataCache, and reads the earlier selection from the intent extras.
 * setupWheels then places the province wheel and cascades through updateCities into
 * updateDistricts, each of which rebuilds the wheel below from the item shown above it. Wheel
 * movement comes back through onChanged, which keeps the name and id fields in step with the
 * wheels. Confirm puts those ids in the result intent and finishes; cancel or a tap on the
 * backdrop finishes without setting a result.
 */
package com.bravalio.raincredit.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.adapter.CityWheelAdapter;
import com.bravalio.raincredit.view.adapter.DistrictWheelAdapter;
import com.bravalio.raincredit.view.adapter.ProvinceWheelAdapter;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;
import com.bravalio.raincredit.view.popupwindow.FormPickerPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaActivity extends Activity implements OnClickListener, OnWheelChangedListener {
	Context context;
	/**
	 * Name and id of what each wheel currently shows. updateCities, updateDistricts and onChanged
	 * rewrite them, and confirm sends the three ids back.
	 */
	public String provinceName="";
	public String cityName="";
	public String districtName="";
	public String districtId="";
	public String provinceId="";
	public String cityId="";
	private WheelVerticalView provinceWheel;
	private WheelVerticalView cityWheel;
	private WheelVerticalView districtWheel;
	private PopupWindow popupWindow;
	private LinearLayout popupLayout;
	private TextView cancelButton;
	private TextView confirmButton;
	private TextView backgroundView;
	/**
	 * Cities are looked up by province id and districts by city id, as RegionDataCache keys them.
	 */
	protected Map<String, List<FormItem>> citiesByProvince = new HashMap<String, List<FormItem>>();
	protected Map<String, List<FormItem>> districtsByCity = new HashMap<String, List<FormItem>>();
	protected Map<String, String> idsByName = new HashMap<String, String>();
	protected List<FormItem> provinces=new ArrayList<FormItem>();
	protected List<FormItem> cities=new ArrayList<FormItem>();
	protected List<FormItem> districts=new ArrayList<FormItem>();
	/**
	 * The selection the screen opened with, taken from the pId, cId and dId extras. These are null
	 * when an extra is absent, which TextUtils.equals accepts, and each wheel then falls back to
	 * its first item.
	 */
	String selectedProvinceId="";
	String selectedCityId="";
	String selectedDistrictId="";
	private FormPickerPopup.FormCallback selectionCallback;

	/**
	 * Looks up views in layout_pop_wheel_area, so it must run after setContentView. The backdrop,
	 * cancel and confirm all end the screen through closePopup, and the two buttons go through
	 * onClick.
	 */
	private void initViews(){
		provinceWheel = (WheelVerticalView) findViewById(R.id.id_province);
		cityWheel = (WheelVerticalView) findViewById(R.id.id_city);
		districtWheel = (WheelVerticalView) findViewById(R.id.id_district);
		
		backgroundView=(TextView)findViewById(R.id.pop_chocie_pic_bg);
		backgroundView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closePopup();
			}
		});
		popupLayout = (LinearLayout) findViewById(R.id.pop);
		cancelButton = (TextView) findViewById(R.id.wheel_cancle);
		cancelButton.setOnClickListener(this);
		
		confirmButton = (TextView) findViewById(R.id.wheel_ok);
		confirmButton.setOnClickListener(this);
	}
	
	private void bindWheels(){
		// Registers this activity with each wheel, so every scroll of any wheel arrives in
		// onChanged.
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	/**
	 * Sets the province wheel to the saved province, then fills the city and district wheels below
	 * it. The province list must hold at least one item, since updateCities reads the entry at the
	 * wheel's current index.
	 */
	private void setupWheels() {
		long startTime=System.currentTimeMillis();
		provinceWheel.setViewAdapter(new ProvinceWheelAdapter(context, provinces));
		provinceWheel.setVisibleItems(5);
		cityWheel.setVisibleItems(5);
		districtWheel.setVisibleItems(5);
		int i=0;
		// Linear search for the saved province id. With ids [p1, p2, p3] and p2 saved, the loop
		// breaks at i = 1; with no match it ends at i = 3, the list size, and the check below
		// resets it to 0.
		for(i=0;i<provinces.size();i++){
			if(TextUtils.equals(provinces.get(i).getId(),selectedProvinceId)){
				break;
			}
		}
		// 未找到时选中第一项
		if(i>=provinces.size()){
			i=0;
		}
		provinceWheel.setCurrentItem(i);
		LogUtils.log("ptime:"+(System.currentTimeMillis()-startTime));
		// 更新城市
		updateCities();
		LogUtils.log("ctime:"+(System.currentTimeMillis()-startTime));
		// 更新区县
		updateDistricts();
		LogUtils.log("dtime:"+(System.currentTimeMillis()-startTime));
	}

	/**
	 * 更新城市
	 */
	private void updateCities() {
		int currentProvince = provinceWheel.getCurrentItem();
		provinceName = provinces.get(currentProvince).getName();
		provinceId=provinces.get(currentProvince).getId();
		// A province id with no entry in citiesByProvince yields an empty list, so the city wheel
		// shows nothing instead of failing on null.
		cities = citiesByProvince.get(provinceId);
		if (cities == null) {
			cities = new ArrayList<FormItem>();
		}
		
		cityWheel.setViewAdapter(
				new CityWheelAdapter(context, cities));
		int i=0;
		// Same search as for provinces, keyed on the saved city id, so the earlier city is
		// restored when it belongs to the province now shown.
		for(i=0;i<cities.size();i++){
			if(TextUtils.equals(cities.get(i).getId(),selectedCityId)){
				break;
			}
		}
		if(i>=cities.size()){
			i=0;
		}
		cityWheel.setCurrentItem(i);
		// Every city refresh must also refresh the districts, because the district list is looked
		// up by cityId.
		updateDistricts();
	}

	/**
	 * 更新区县
	 */
	private void updateDistricts() {
		int currentCity = cityWheel.getCurrentItem();
		// Reads the list updateCities chose, so a province without cities leaves the city empty.
		cityName = currentCity < cities.size() ? cities.get(currentCity).getName() : "";
		cityId = currentCity < cities.size() ? cities.get(currentCity).getId() : "";
		// A city id with no entry in districtsByCity gives an empty district list below.
		districts = districtsByCity.get(cityId);
		if (districts == null) {
			districts = new ArrayList<FormItem>();
		}
		districtWheel.setViewAdapter(new DistrictWheelAdapter(context,districts));
		int i=0;
		for(i=0;i<districts.size();i++){
			if(TextUtils.equals(districts.get(i).getId(),selectedDistrictId)){
				break;
			}
		}
		if(i>=districts.size()){
			i=0;
		}
		// An empty district list leaves the district empty.
		districtName = i < districts.size() ? districts.get(i).getName() : "";
		districtId = i < districts.size() ? districts.get(i).getId() : "";
		// The names above are read from index i rather than from the wheel, so they match the item
		// the wheel is set to here.
		districtWheel.setCurrentItem(i);
	}
	

	/**
	 * Ends the activity, and whatever result was set before, if any, goes back to the caller.
	 */
	public void closePopup(){
		finish();
	}

	/**
	 * Called by a wheel as it turns. newValue is the index now shown, and each branch reads the
	 * list that belongs to that wheel's parent selection.
	 */
	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		long startTime=System.currentTimeMillis();
		if(this.provinceWheel==wheel){
			// The wheels below are refreshed, and the names follow what they show: the saved city
			// and district where the new province holds them.
			updateCities();
			provinceId=provinces.get(newValue).getId();
			provinceName=provinces.get(newValue).getName();
		}else if (this.cityWheel == wheel) {
			FormItem city=cities.get(newValue);
			updateDistricts();
			// City entries come from citiesByProvince under provinceId, the same list updateCities
			// put on the city wheel, so newValue indexes it.
			cityName = citiesByProvince.get(provinceId).get(newValue).getName();
			cityId = citiesByProvince.get(provinceId).get(newValue).getId();
		} else if (this.districtWheel == wheel) {
			// Districts are read for the current cityId, the list updateDistricts put on the
			// district wheel.
			districtName = districtsByCity.get(cityId).get(newValue).getName();
			districtId = districtsByCity.get(cityId).get(newValue).getId();
		}
		long endTime=System.currentTimeMillis();
		LogUtils.log("onChanged:"+(endTime-startTime));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wheel_cancle:
			closePopup();
			break;
		case R.id.wheel_ok:
			AppHelper.showToast(context, provinceName + "-" + cityName+ "-" + districtName);
			// The saved selection is updated before finishing, so a rebuild of the wheels would
			// land on these items.
			selectedProvinceId=provinceId;
			selectedCityId=cityId;
			selectedDistrictId=districtId;
			// The chosen ids go back to the caller under the extras that this screen reads.
			setResult(RESULT_OK, new Intent().putExtra("pId", provinceId).putExtra("cId", cityId).putExtra("dId", districtId));
			closePopup();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pop_wheel_area);
		context=this;
		// This screen only reads the shared map and list instances returned by RegionDataCache.
		citiesByProvince=RegionDataCache.getInstance().getCityMap();
		districtsByCity=RegionDataCache.getInstance().getDistrictMap();
		idsByName=RegionDataCache.getInstance().getAreaSuffixMap();
		selectedProvinceId=getIntent().getStringExtra("pId");
		selectedCityId=getIntent().getStringExtra("cId");
		selectedDistrictId=getIntent().getStringExtra("dId");
		provinces=RegionDataCache.getInstance().getProvinceList();
		// Order matters. The views must exist before bindWheels adds listeners, and the maps,
		// provinces and saved ids must be set before setupWheels fills the wheels.
		initViews();
		bindWheels();
		setupWheels();
	}
}
