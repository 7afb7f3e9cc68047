/*
 * Runs the bank-card step. It first shows an add-card row that opens BankcardEditActivity for
 * input. When that screen returns result 103011 with "bankName" and "bankCardNumber" extras, the
 * row is swapped for a card view showing the bank name, the card's first and last four characters,
 * and a save button. Saving forwards the pageRequestCode received at launch to IndexActivity.
 * onCreate reads that code before handing off to loadIfNetworkAvailable, and loadData builds the
 * views and wires the listeners.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.BankcardBindPresenter;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.contract2.CreditMarkerView;

public class BankcardBindActivity extends BaseV1Activity implements View.OnClickListener, CreditMarkerView {

    BankcardBindPresenter presenter;

    LinearLayout addCardLayout;//绑定银行卡
    RelativeLayout cardInfoLayout;//银行卡
    TextView bankNameView;
    TextView frontNumView;
    TextView backNumView;
    /**
     * Both are filled by splitCardNumber and stay null until a card number longer than four
     * characters has arrived.
     */
    String frontNum;
    String backNum;
    Button saveButton;

    private String bankName;
    private String bankCardNumber;


    /**
     * 请求界面标记
     */
    int pageRequestCode = 0;


    /**
     * Reached only for result 103011, so data carries the card extras; the add row gives way to
     * the filled card row and the save button appears.
     */
    private void showBankCard(Intent intent) {
        addCardLayout.setVisibility(View.GONE);
        cardInfoLayout.setVisibility(View.VISIBLE);

        bindBankInfo(intent);
        saveButton.setVisibility(View.VISIBLE);
    }

    private void bindBankInfo(Intent intent) {
        bankName = intent.getStringExtra("bankName");
        bankCardNumber = intent.getStringExtra("bankCardNumber");
        splitCardNumber();

        if (!TextUtils.isEmpty(frontNum)) {
            frontNumView.setText(frontNum);
        }
        if (!TextUtils.isEmpty(backNum)) {
            backNumView.setText(backNum);
        }

        bankNameView.setText(bankName);
    }

    /**
     * Takes the first four and the last four characters, for example "6222021234567890" gives
     * "6222" and "7890". An empty number, or one of four characters or fewer, leaves frontNum and
     * backNum as they were, so the number views keep their earlier text.
     */
    private void splitCardNumber() {
        if (!TextUtils.isEmpty(bankCardNumber)) {
            if (bankCardNumber.length() > 4) {
                frontNum = bankCardNumber.substring(0, 4);
                backNum = bankCardNumber.substring(bankCardNumber.length() - 4);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newBankcardBindPresenter();
    }

    @Override
    protected void loadData() {
        setContentView(R.layout.activity_bankcard_bind);

        initTopBar(this, getString(R.string.txt_add_bankcard), null, true);
        // Hides the top bar's left item, so leaving goes through the back key and onBackPressed.
        setLeftVisible(false);

        addCardLayout = (LinearLayout) findViewById(R.id.mod_abcb_add);
        cardInfoLayout = (RelativeLayout) findViewById(R.id.mod_adcb_card);
        bankNameView = (TextView) findViewById(R.id.txt_abcb_bank_name);
        frontNumView = (TextView) findViewById(R.id.txt_abcb_bank_front_num);
        backNumView = (TextView) findViewById(R.id.txt_abcb_bank_back_num);
        saveButton = (Button) findViewById(R.id.btn_save);

        /**
         * 初始化电话号码
         */
        initServicePhone(BankcardBindActivity.this);

        setUpViews();
    }

    @Override
    protected void setUpViews() {
        addCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankcardBindActivity.this, BankcardEditActivity.class);//添加银行卡界面
                // Starts the edit screen with request code 10304. onActivityResult looks only at
                // the result code, and BankcardEditActivity.finishStep answers with 103011.
                startActivityForResult(intent, 10304);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToIndex();
            }
        });
    }

    @Override
    protected void onNoNetwork() {
        showNoNetworkLayout();
    }

    protected BankcardBindPresenter newBankcardBindPresenter() {
        presenter = new BankcardBindPresenter(this);
        return presenter;
    }

    /**
     * 传递数据 跳转到首页
     */
    public void goToIndex() {
        Intent intent = new Intent(BankcardBindActivity.this, IndexActivity.class);
        // Passes on the code this screen got at launch, which is 0 when none was given.
        intent.putExtra("pageRequestCode", pageRequestCode);
        startActivityForResult(intent, 10304);

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 接收的返回的信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so any started screen that returns
        // 103011 with card extras updates the card row.
        switch (resultCode) {
            case 103011:
                showBankCard(data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before loadIfNetworkAvailable so the value is in place whenever goToIndex later
        // runs.
        pageRequestCode = getIntent().getIntExtra("pageRequestCode", 0);
        loadIfNetworkAvailable(this);//如果有网
    }

    @Override
    public void onBackPressed() {
        // Opened from the tabs, the result depends on the network: 100001 when offline, 70002 when online
        // and the credit tab (index 2) is current, and no result otherwise. Otherwise the index screen is opened
        // instead.
        if (RcApp.indexLaunched) {
            if (!NetworkUtils.getInstance().isNetworkAvailable(this)) {//检测是否有网
                setResult(100001);//无网络
            } else if (NetworkUtils.getInstance().isNetworkAvailable(this) && RcApp.currentTabIndex == 2) {
                setResult(70002);
            }
        } else {
            startActivity(new Intent(this, IndexActivity.class));//首页
        }
        finish();

    }

}
