/*
 * Hosts the main tabbed screen with borrow, repay, credit and account tabs. Each tab's fragment
 * goes into R.id.mod_ai_content under a fixed tag. selectTab records the index in
 * RcApp.currentTabIndex, resets every tab to its idle look, and hides all fragments. Then, in one
 * transaction, it highlights the chosen tab and shows or adds its fragment. On the first three
 * tabs, a shared no-network fragment takes that fragment's place whenever the device is offline.
 * The repay and credit tabs need a stored user and otherwise open a tips popup that leads to
 * login. onActivityResult refreshes the current tab for certain result codes, and the back key
 * exits only on a second press within two seconds.
 */
package com.bravalio.raincredit.view.activity.sys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.account.IndexPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.view.activity.BaseFragmentActivity;
import com.bravalio.raincredit.view.activity.credit.BankcardBindActivity;
import com.bravalio.raincredit.view.activity.credit.BaseInfoActivity;
import com.bravalio.raincredit.view.activity.credit.ContactInfoActivity;
import com.bravalio.raincredit.view.activity.credit.IdInfoActivity;
import com.bravalio.raincredit.view.activity.credit.WorkIncomeActivity;
import com.bravalio.raincredit.view.contract.account.AccountOptionalView;
import com.bravalio.raincredit.view.fragment.AccountFragment;
import com.bravalio.raincredit.view.fragment.BorrowFragment;
import com.bravalio.raincredit.view.fragment.CreditFragment;
import com.bravalio.raincredit.view.fragment.NoNetworkFragment;
import com.bravalio.raincredit.view.fragment.RepayFragment;
import com.bravalio.raincredit.view.popupwindow.TipsPopup;

public class IndexActivity extends BaseFragmentActivity implements AccountOptionalView {

    /**
     * The cached fragment references can be null while the fragment manager still holds tagged
     * fragments, for instance after the activity is recreated. Every lookup therefore falls back
     * to the tag before a new instance is created.
     */
    private BorrowFragment borrowFragment;
    private RepayFragment repayFragment;
    private CreditFragment creditFragment;
    private AccountFragment accountFragment;
    private NoNetworkFragment noNetworkFragment;

    private LinearLayout borrowTab;
    private LinearLayout repayTab;
    private LinearLayout creditTab;
    private LinearLayout accountTab;

    /**
     * Assigned in onCreate before selectTab first runs; hideFragments and selectTab both depend on
     * it.
     */
    private FragmentManager fragmentManager;

    /**
     * Hides each of the five fragments, using the cached reference or, if that is null, the
     * fragment found under its tag. Fragments that were never added are skipped. Because all of
     * them are hidden first, only the one that selectTab then shows or adds ends up visible.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction){
        if(borrowFragment!=null){
            fragmentTransaction.hide(borrowFragment);
        }else{
            if(fragmentManager.findFragmentByTag("TABINDEXBORROW")!=null){
                fragmentTransaction.hide(fragmentManager.findFragmentByTag("TABINDEXBORROW"));
            }
        }
        if(repayFragment!=null){
            fragmentTransaction.hide(repayFragment);
        }else{
            if(fragmentManager.findFragmentByTag("TABINDEXREPAY")!=null){
                fragmentTransaction.hide(fragmentManager.findFragmentByTag("TABINDEXREPAY"));
            }
        }
        if(creditFragment != null){
            fragmentTransaction.hide(creditFragment);
        }else {
            if (fragmentManager.findFragmentByTag("TABINDEXCREDIT") != null) {
                fragmentTransaction.hide(fragmentManager.findFragmentByTag("TABINDEXCREDIT"));
            }
        }
        if(accountFragment!=null){
            fragmentTransaction.hide(accountFragment);
        }else{
            if(fragmentManager.findFragmentByTag("TABINDEXACCOUNT")!=null){
                fragmentTransaction.hide(fragmentManager.findFragmentByTag("TABINDEXACCOUNT"));
            }
        }
        if(noNetworkFragment!=null){
            fragmentTransaction.hide(noNetworkFragment);
        }else{
            if(fragmentManager.findFragmentByTag("TABINDEXNONETWORK")!=null){
                fragmentTransaction.hide(fragmentManager.findFragmentByTag("TABINDEXNONETWORK"));
            }
        }
    }
    /**
     * Public entry point that re-runs selectTab. onActivityResult calls it with
     * RcApp.currentTabIndex to redraw the tab that was open.
     */
    public void refreshTab(int index){
        selectTab(index);
    }
    private void selectTab(int index){
        // Stored before anything else so that a later refreshTab(RcApp.currentTabIndex) returns to
        // this tab.
        RcApp.currentTabIndex = index;
        resetTabIcons();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        // An index outside 0 to 3 matches no case. Every tab is then reset, every fragment hidden,
        // and the empty result is still committed.
        switch (index){
            case 0://点击借款
                ((ImageButton)borrowTab.findViewById(R.id.btn_tab_bottom_borrow)).setImageResource(R.drawable.tab_borrow_pressed);
                ((TextView)borrowTab.findViewById(R.id.txt_tab_bottom_borrow)).setTextColor(getResources().getColor(R.color.rc_font_blue));
                // The network is checked on every selection. When offline, the no-network fragment
                // is shown and the borrow fragment is not created. Once the network returns, the
                // next selection shows the borrow fragment, and hideFragments keeps the no-network
                // one hidden.
                if(!NetworkUtils.getInstance().isNetworkAvailable(this)){
                    if(noNetworkFragment==null){
                        // Looked up by tag first, so that a fragment restored by the manager is
                        // reused instead of adding a second one under the same tag.
                        noNetworkFragment = (NoNetworkFragment)fragmentManager.findFragmentByTag("TABINDEXNONETWORK");
                        if(noNetworkFragment == null) {
                            noNetworkFragment = new NoNetworkFragment();
                            fragmentTransaction.add(R.id.mod_ai_content, noNetworkFragment,"TABINDEXNONETWORK");
                        }else{
                            fragmentTransaction.show(noNetworkFragment);
                        }
                    }else{
                        fragmentTransaction.show(noNetworkFragment);
                    }
                }else {
                    if (borrowFragment == null) {
                        borrowFragment = (BorrowFragment) fragmentManager.findFragmentByTag("TABINDEXBORROW");
                        if (borrowFragment == null) {
                            borrowFragment = new BorrowFragment();
                            fragmentTransaction.add(R.id.mod_ai_content, borrowFragment, "TABINDEXBORROW");
                        } else {
                            fragmentTransaction.show(borrowFragment);
                        }
                    } else {
                        fragmentTransaction.show(borrowFragment);
                    }
                }
                break;
            case 1:
                ((ImageButton)repayTab.findViewById(R.id.btn_tab_bottom_repay)).setImageResource(R.drawable.tab_repay_pressed);
                ((TextView)repayTab.findViewById(R.id.txt_tab_bottom_repay)).setTextColor(getResources().getColor(R.color.rc_font_blue));
                // Same offline handling as the borrow tab, sharing the one no-network fragment.
                if(!NetworkUtils.getInstance().isNetworkAvailable(this)){
                    if(noNetworkFragment==null){
                        noNetworkFragment = (NoNetworkFragment)fragmentManager.findFragmentByTag("TABINDEXNONETWORK");
                        if(noNetworkFragment == null) {
                            noNetworkFragment = new NoNetworkFragment();
                            fragmentTransaction.add(R.id.mod_ai_content, noNetworkFragment,"TABINDEXNONETWORK");
                        }else{
                            fragmentTransaction.show(noNetworkFragment);
                        }
                    }else{
                        fragmentTransaction.show(noNetworkFragment);
                    }
                }else {
                    if (repayFragment == null) {
                        repayFragment = (RepayFragment) fragmentManager.findFragmentByTag("TABINDEXREPAY");
                        if (repayFragment == null) {
                            repayFragment = new RepayFragment();
                            fragmentTransaction.add(R.id.mod_ai_content, repayFragment,"TABINDEXREPAY");
                        } else {
                            fragmentTransaction.show(repayFragment);
                        }
                    } else {
                        fragmentTransaction.show(repayFragment);
                    }
                }
                break;
            case 2:
                ((ImageButton)creditTab.findViewById(R.id.btn_tab_bottom_credit)).setImageResource(R.drawable.tab_credit_pressed);
                ((TextView)creditTab.findViewById(R.id.txt_tab_bottom_credit)).setTextColor(getResources().getColor(R.color.rc_font_blue));
                // Same offline handling as the borrow tab, sharing the one no-network fragment.
                if(!NetworkUtils.getInstance().isNetworkAvailable(this)){
                    if(noNetworkFragment==null){
                        noNetworkFragment = (NoNetworkFragment)fragmentManager.findFragmentByTag("TABINDEXNONETWORK");
                        if(noNetworkFragment == null) {
                            noNetworkFragment = new NoNetworkFragment();
                            fragmentTransaction.add(R.id.mod_ai_content, noNetworkFragment,"TABINDEXNONETWORK");
                        }else{
                            fragmentTransaction.show(noNetworkFragment);
                        }
                    }else{
                        fragmentTransaction.show(noNetworkFragment);
                    }
                }else {
                    if (creditFragment == null) {
                        creditFragment = (CreditFragment) fragmentManager.findFragmentByTag("TABINDEXCREDIT");
                        if (creditFragment == null) {
                            creditFragment = new CreditFragment();
                            fragmentTransaction.add(R.id.mod_ai_content, creditFragment,"TABINDEXCREDIT");
                        } else {
                            fragmentTransaction.show(creditFragment);
                        }
                    } else {
                        fragmentTransaction.show(creditFragment);
                    }
                }
                break;
            case 3:
                ((ImageButton)accountTab.findViewById(R.id.btn_tab_bottom_account)).setImageResource(R.drawable.tab_account_pressed);
                ((TextView)accountTab.findViewById(R.id.txt_tab_bottom_account)).setTextColor(getResources().getColor(R.color.rc_font_blue));
                // The account tab has neither a network check nor a login check, so its fragment
                // is shown even when offline.
                if(accountFragment==null){
                    accountFragment = (AccountFragment)fragmentManager.findFragmentByTag("TABINDEXACCOUNT");
                    if(accountFragment == null) {
                        accountFragment = new AccountFragment();
                        fragmentTransaction.add(R.id.mod_ai_content, accountFragment,"TABINDEXACCOUNT");
                    }else{
                        fragmentTransaction.show(accountFragment);
                    }
                }else{
                    fragmentTransaction.show(accountFragment);
                }
                break;
        }

        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, for example when called from onActivityResult. The cost is that this change may
        // not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Sets all four tabs to their idle icon and gray text. selectTab then highlights only the
     * chosen one.
     */
    private void resetTabIcons(){
        ((ImageButton)borrowTab.findViewById(R.id.btn_tab_bottom_borrow)).setImageResource(R.drawable.tab_borrow);
        ((ImageButton)repayTab.findViewById(R.id.btn_tab_bottom_repay)).setImageResource(R.drawable.tab_repay);
        ((ImageButton)creditTab.findViewById(R.id.btn_tab_bottom_credit)).setImageResource(R.drawable.tab_credit);
        ((ImageButton)accountTab.findViewById(R.id.btn_tab_bottom_account)).setImageResource(R.drawable.tab_account);

        ((TextView)borrowTab.findViewById(R.id.txt_tab_bottom_borrow)).setTextColor(getResources().getColor(R.color.rc_bottom_font_gray));
        ((TextView)repayTab.findViewById(R.id.txt_tab_bottom_repay)).setTextColor(getResources().getColor(R.color.rc_bottom_font_gray));
        ((TextView)creditTab.findViewById(R.id.txt_tab_bottom_credit)).setTextColor(getResources().getColor(R.color.rc_bottom_font_gray));
        ((TextView)accountTab.findViewById(R.id.txt_tab_bottom_account)).setTextColor(getResources().getColor(R.color.rc_bottom_font_gray));
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    IndexPresenter presenter;

    /**
     * Chooses the next profile step from the stored user's page value. For example, "step2" opens
     * ContactInfoActivity, while "step4" or any unknown value opens BaseInfoActivity. A user must
     * be stored, and a null page value makes the String switch throw NullPointerException.
     */
    public void startStepActivity(int requestCode){
        String userPage = AppHelper.getUser(this).getPage();
        Intent intent = new Intent();
        switch (userPage){
            case "step0":
                intent.setClass(this, IdInfoActivity.class);
                break;
            case "step1":
                intent.setClass(this, WorkIncomeActivity.class);
                break;
            case "step2":
                intent.setClass(this, ContactInfoActivity.class);
                break;
            case "step3":
                intent.setClass(this, BankcardBindActivity.class);
                break;
            case"step4":
                intent.setClass(this, BaseInfoActivity.class);
                break;
            default:
                intent.setClass(this, BaseInfoActivity.class);
                break;
        }
        // The result comes back to onActivityResult with the caller's request code.
        startActivityForResult(intent,requestCode);
    }
    TipsPopup popup;


    @Override
    protected void initView() {

        borrowTab = (LinearLayout) findViewById(R.id.id_tab_bottom_borrow);
        repayTab = (LinearLayout) findViewById(R.id.id_tab_bottom_repay);
        creditTab = (LinearLayout) findViewById(R.id.id_tab_bottom_credit);
        accountTab = (LinearLayout) findViewById(R.id.id_tab_bottom_account);
        // One popup is built here and reused by both the repay and credit tabs.
        popup = new TipsPopup(this,getString(R.string.tip_un_login));
    }
    @Override
    protected void initData() {
        borrowTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
            }
        });
        repayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check runs on every click. With no stored user, the popup is anchored
                // to the tab and the current tab stays selected.
                if(AppHelper.getUser(getBaseContext())==null){
                    popup.show(view);
                }else{
                    selectTab(1);
                }
            }
        });
        creditTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppHelper.getUser(getBaseContext())==null){
                    popup.show(view);
                }else{
                    selectTab(2);
                }
            }
        });
        accountTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(3);
            }
        });

        // OK opens the login screen and then closes the popup; cancel only closes it.
        popup.setCallback(new TipsPopup.TipsCallback() {
            @Override
            public void onOk() {
                goToLogin();
                popup.dismiss();
            }

            @Override
            public void onCancel() {
                popup.dismiss();
            }
        });
    }

    protected IndexPresenter initPresenter(){
        presenter = new IndexPresenter(this);
        return presenter;
    }

    public void selectBorrowTab() {
        selectTab(0);
    }

    public void goToLogin(){
        Intent intent = new Intent(getBaseContext(),LoginActivity.class);
        // The index screen is not finished, so returning from login comes back here.
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("requestCode:"+requestCode+"----resultCode:"+resultCode);
        // Only request codes 10300 and 10100 are handled. For 10300 the condition reduces to
        // resultCode == 70002: that code skips the refresh, and any other code, for example 0,
        // refreshes the current tab. For 10100, only 100001 triggers a refresh.
        switch (requestCode){
            case 10300:
                if(resultCode!=100001&&resultCode==70002){
                }else{
                    refreshTab(RcApp.currentTabIndex);
                }
                break;
            case 10100:
                if(resultCode==100001){
                    refreshTab(RcApp.currentTabIndex);
                }
                break;
        }
    }

    /**
     * Starts at 0, so the first back press always shows the exit tip.
     */
    long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long backTime = System.currentTimeMillis();
        // For example, a press at 5000 ms shows the tip and records the time. A second press at
        // 6500 ms is 1500 ms later, which is within 2000, so the app exits. A press at 8000 ms
        // instead is 3000 ms later, so the tip is shown again and the time is reset.
        if(backTime-lastBackPressTime>2000){
            Toast.makeText(this,getString(R.string.txt_exit_tip1),Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }else{
            RcApp.exitApp();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the index screen as running; GuideActivity writes the same flag.
        RcApp.indexLaunched = true;
        setContentView(R.layout.activity_index);
        // Must be set before initView, initData and selectTab, because selectTab uses it straight
        // away.
        fragmentManager = getSupportFragmentManager();
        initView();
        initData();
        // The borrow tab is always selected on creation. The tag lookups in selectTab reuse any
        // fragments the manager has restored.
        selectTab(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so that later getIntent calls return it rather than the one
        // that created the activity.
        setIntent(intent);
    }
}
