/*
 * Guide shown on first start or after a version change. onCreate sets the layout and converts the
 * indicator dot widths to pixels. initView then inflates three page layouts, each paired with its
 * own helper, and puts them in pageViews for GuidePagerAdapter, while initData adds the
 * page-change listener. Selecting a page widens its dot and runs that page's helper once. The last
 * page hides the indicator and shows the skip image, which opens WelcomeActivity and finishes the
 * guide. Bottom bars are raised by the status bar height because the window draws behind the
 * system bars.
 */
package com.bravalio.raincredit.view.activity.sys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.account.StartGuidePresenter;
import com.bravalio.raincredit.utils.DensityUtils;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.guide.GuideAnimator;
import com.bravalio.raincredit.view.guide.GuidePage2Helper;
import com.bravalio.raincredit.view.guide.GuidePage3Helper;
import com.bravalio.raincredit.view.contract.account.SettingMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次启动引导
 */
public class StartGuidActivity extends BaseActivity implements SettingMarkerView {

    StartGuidePresenter presenter;

    protected static final int[] guideImages=new int[]{R.drawable.guide_1};

    ViewPager viewPager;
    RadioGroup pageIndicator;
    RadioButton page1Radio,page2Radio,page3Radio;
    View page1View,page2View,page3View;
    GuideAnimator page1Helper;
    GuidePage2Helper page2Helper;
    GuidePage3Helper page3Helper;
    RelativeLayout page1Bottom,page2Bottom,page3Bottom;
    ImageView skipImage;
    /**
     * The three page views in page order; the adapter's count and positions come from this list,
     * so it must be filled before the adapter is set.
     */
    List<View> pageViews = null;

    /**
     * Pixel widths computed in onCreate before initView, so they are in place before any page is
     * selected and updateIndicator reads them.
     */
    int normalDotWidth=0,selectedDotWidth=0;

    long lastBackTime;

    /**
     * First resets all three dots to the normal width, then widens only the dot whose id matches;
     * an id that matches none leaves all three narrow.
     */
    private void updateIndicator(int id) {
        page1Radio.setWidth(normalDotWidth);
        page2Radio.setWidth(normalDotWidth);
        page3Radio.setWidth(normalDotWidth);

        switch (id) {
            case R.id.page_1:
                page1Radio.setWidth(selectedDotWidth);
                break;
            case R.id.page_2:
                page2Radio.setWidth(selectedDotWidth);
                break;
            case R.id.page_3:
                page3Radio.setWidth(selectedDotWidth);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createStartGuidePresenter();
    }

    @Override
    protected void initView() {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(0);
        }

        viewPager = (ViewPager) findViewById(R.id.guide_viewpage);
        pageIndicator = (RadioGroup) findViewById(R.id.guide_rg);
        page1Radio = (RadioButton) findViewById(R.id.page_1);
        page2Radio = (RadioButton) findViewById(R.id.page_2);
        page3Radio = (RadioButton) findViewById(R.id.page_3);
        skipImage = (ImageView) findViewById(R.id.img_asg_start);

        LayoutInflater inflater = getLayoutInflater();
        // Each page is inflated without a parent because the adapter adds it to the pager later;
        // its helper is created from the inflated view.
        page1View = inflater.from(this).inflate(R.layout.layout_guid_view1,null);
        page1Bottom = (RelativeLayout) page1View.findViewById(R.id.mod_v1_bottom);
        page1Helper = GuideAnimator.create(page1View,this);

        page2View = inflater.from(this).inflate(R.layout.layout_guid_view2,null);
        page2Bottom = (RelativeLayout) page2View.findViewById(R.id.mod_v2_bottom);
        page2Helper = GuidePage2Helper.create(page2View,this);

        page3View = inflater.from(this).inflate(R.layout.layout_guid_view3,null);
        page3Bottom= (RelativeLayout) page3View.findViewById(R.id.mod_v3_bottom);
        page3Helper = GuidePage3Helper.create(page3View,this);

        pageViews = new ArrayList<>();
        pageViews.add(page1View);
        pageViews.add(page2View);
        pageViews.add(page3View);

        // Set after pageViews is filled, because getCount and instantiateItem read the list.
        viewPager.setAdapter(new GuidePagerAdapter());

        // Skipping opens WelcomeActivity directly and finishes the guide, so back does not return
        // to it.
        skipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(),WelcomeActivity.class);
                StartGuidActivity.this.startActivity(intent);
                StartGuidActivity.this.finish();
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // When the status bar height is positive it is added to the bottom margin of the indicator
        // and of each page's bottom bar; with 0 the margins stay as declared in the layouts.
        int statusBarHeight = getStatusBarHeight(this);
        if(statusBarHeight>0) {
            RelativeLayout.LayoutParams pageIndicatorParams = (RelativeLayout.LayoutParams) pageIndicator.getLayoutParams();
            pageIndicatorParams.bottomMargin += statusBarHeight;
            pageIndicator.setLayoutParams(pageIndicatorParams);

            RelativeLayout.LayoutParams page1BottomParams = (RelativeLayout.LayoutParams) page1Bottom.getLayoutParams();
            page1BottomParams.bottomMargin += statusBarHeight;
            page1Bottom.setLayoutParams(page1BottomParams);

            RelativeLayout.LayoutParams page2BottomParams = (RelativeLayout.LayoutParams) page2Bottom.getLayoutParams();
            page2BottomParams.bottomMargin += statusBarHeight;
            page2Bottom.setLayoutParams(page2BottomParams);

            RelativeLayout.LayoutParams page3BottomParams = (RelativeLayout.LayoutParams) page3Bottom.getLayoutParams();
            page3BottomParams.bottomMargin += statusBarHeight;
            page3Bottom.setLayoutParams(page3BottomParams);
        }
    }


    @Override
    protected void initData() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 exist. Pages 2 and 3 run their helpers only on first
                // selection, guarded by isShown, so swiping back and forth does not restart them.
                switch (position) {
                    case 0:
                        pageIndicator.check(R.id.page_1);
                        updateIndicator(R.id.page_1);
                        skipImage.setVisibility(View.GONE);
                        pageIndicator.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        pageIndicator.check(R.id.page_2);
                        updateIndicator(R.id.page_2);
                        if(!page2Helper.isShown()) {
                            page2Helper.show();
                        }
                        skipImage.setVisibility(View.GONE);
                        pageIndicator.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        pageIndicator.check(R.id.page_3);
                        updateIndicator(R.id.page_3);

                        if(!page3Helper.isShown()) {
                            page3Helper.show();
                        }
                        // On the last page the skip image replaces the indicator; selecting page 1
                        // or 2 hides it again.
                        skipImage.setVisibility(View.VISIBLE);
                        pageIndicator.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected StartGuidePresenter createStartGuidePresenter() {
        presenter = new StartGuidePresenter(this);
        return presenter;
    }

    @Override
    public void onBackPressed() {
        // Same two-press exit as the start page: a second press within 2000 ms of the toast calls
        // RcApp.exitApp.
        if(System.currentTimeMillis()-lastBackTime>2000) {
            Toast.makeText(this,getString(R.string.txt_exit_tip1),Toast.LENGTH_SHORT).show();
            lastBackTime = System.currentTimeMillis();
        }
        else {
            RcApp.exitApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_guid);

        // 6.7 dp for unselected dots and 18 dp for the selected one, converted before initView so
        // updateIndicator has real widths.
        normalDotWidth = DensityUtils.dip2px(this,6.7f);
        selectedDotWidth = DensityUtils.dip2px(this,18);

        // initView must run before initData because the listener uses viewPager, pageIndicator and
        // the helpers created there.
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only page 3's helper is cancelled when the activity is destroyed.
        page3Helper.cancel();
    }

    /**
     * Adapter over the fixed pageViews list; each position maps to the same view instance for the
     * life of the activity.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // instantiateItem returns the page view itself as the key, so comparing identity is
            // enough.
            return view == object;
        }

        @Override
        public int getCount() {

            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in pageViews and is added again when the pager
            // rebuilds that position.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager gives no selection event for its first page, so page 1's helper is started
            // here once, and page 1's indicator and skip image visibility is applied here as well.
            if(position == 0) {
                if(!page1Helper.isStarted()) {
                    page1Helper.start();
                }
                skipImage.setVisibility(View.GONE);
                pageIndicator.setVisibility(View.VISIBLE);
            }

            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

    }

}
