/*
 * Shows a menu of four rows: identity, work income, contacts and bank card. Tapping a row opens
 * the matching viewing screen. onCreate sets the layout before initView looks the rows up, and
 * initData then registers this activity as their click listener. Every screen is started for a
 * result with request code 3001 and a pageRequestCode extra of 10300.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.BaseInfoPresenter;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract2.CreditOptionalView;

public class BaseInfoActivity extends BaseActivity implements View.OnClickListener, CreditOptionalView {

    BaseInfoPresenter presenter;

    RelativeLayout idBindLayout;//身份验证钮
    RelativeLayout workIncomeLayout;//工作收入
    RelativeLayout contactInfoLayout;//联系人信息
    RelativeLayout bankCardLayout;//银行卡信息

    @Override
    protected BasePresenter createPresenter() {
        return newBaseInfoPresenter();
    }

    @Override
    protected void initView() {
        initTopBar(this, getString(R.string.txt_base_info1), null, false);
        idBindLayout = (RelativeLayout) findViewById(R.id.mod_abaseinfo_id_bind);
        workIncomeLayout = (RelativeLayout) findViewById(R.id.mod_abaseinfo_work_income);
        contactInfoLayout = (RelativeLayout) findViewById(R.id.mod_abaseinfo_contact_info);
        bankCardLayout = (RelativeLayout) findViewById(R.id.mod_abaseinfo_bank_card_bind);
    }

    @Override
    protected void initData() {
        // initView must have run first, or these rows are still null here.
        idBindLayout.setOnClickListener(this);
        workIncomeLayout.setOnClickListener(this);
        contactInfoLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
    }

    protected BaseInfoPresenter newBaseInfoPresenter() {
        presenter = new BaseInfoPresenter(this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; any id other than the four rows does nothing.
        switch (v.getId()) {
            case R.id.mod_abaseinfo_id_bind:
                openIdBind();
                break;
            case R.id.mod_abaseinfo_work_income:
                openWorkIncome();
                break;
            case R.id.mod_abaseinfo_contact_info:
                openContactInfo();
                break;
            case R.id.mod_abaseinfo_bank_card_bind:
                openBankCard();
                break;
            default:
                break;
        }
    }

    /**
     *  身份信息
     */
    public void openIdBind() {
        // All four open methods send the same extra and request code, so a returned result cannot
        // be told apart by request code alone.
        Intent intent = new Intent(this, ViewIdInfoActivity.class);
        intent.putExtra("pageRequestCode", 10300);
        startActivityForResult(intent, 3001);
    }

    /**
     * 工作收入
     */
    public void openWorkIncome() {
        Intent intent = new Intent(this, ViewWorkIncomeInfoActivity.class);
        intent.putExtra("pageRequestCode", 10300);
        startActivityForResult(intent, 3001);

    }

    public void openContactInfo() {
        //联系人信息
        Intent intent = new Intent(this, ViewContactInfoActivity.class);
        intent.putExtra("pageRequestCode", 10300);
        startActivityForResult(intent, 3001);
    }

    public void openBankCard() {
        //银行卡信息
        Intent intent = new Intent(this, ViewBankcardActivity.class);
        intent.putExtra("pageRequestCode", 10300);
        startActivityForResult(intent, 3001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        initView();
        initData();
    }
}
