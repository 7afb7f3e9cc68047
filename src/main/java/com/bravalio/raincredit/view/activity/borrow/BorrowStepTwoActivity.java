/*
 * Shows step two of borrowing: the borrower's name, ID number and phone, plus a list of loan
 * documents for the loan number given in the intent. onCreate stores that number, and loadData
 * builds the screen and asks the presenter for the data. The presenter reports back through the
 * inner StepTwoView, which fills the fields and the list. Tapping a document opens it for viewing,
 * and the next button moves to step three carrying the loan number and the phone received from the
 * presenter.
 */
package com.bravalio.raincredit.view.activity.borrow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.model.bean.borrow.LoanUserInfo;
import com.bravalio.raincredit.model.bean.borrow.PageInfo;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.borrow.BorrowStepTwoPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.adapter.DocListAdapter;
import com.bravalio.raincredit.view.contract.borrow.LoanUserInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款流程-第二步：借款人信息和借款文件。需要"loanNumber"，下一步进入签约。
 */
public class BorrowStepTwoActivity extends BaseV1Activity {
    BorrowStepTwoPresenter borrowStepTwoPresenter;
    TextView nameText;
    TextView idText;
    TextView phoneText;
    ListView docList;
    Button nextButton;
    /**
     * The same list is given to each adapter and indexed by the item click handler, so a clicked
     * position indexes the entry shown there.
     */
    List<PageInfo> pages = new ArrayList<>();
    String loanNumber;
    /**
     * Set only when showLoanUserInfo gets non-null info; until then the next button passes a null
     * phone.
     */
    String phone;

    @Override
    protected BasePresenter createPresenter() {
        borrowStepTwoPresenter = new BorrowStepTwoPresenter(new StepTwoView());
        return borrowStepTwoPresenter;
    }

    /**
     * The screen's side of LoanUserInfoView. It is a class of its own because the contract's
     * getUserId would clash with Context's own getUserId.
     */
    class StepTwoView implements LoanUserInfoView {

        @Override
        public void showMessage(String msg) {
            AppHelper.showToast(BorrowStepTwoActivity.this, msg);
        }

        @Override
        public void showPages(List<PageInfo> pageList) {
            // The list is cleared and refilled rather than replaced, so the field keeps pointing
            // at the list the click handler reads; a null list leaves it empty.
            pages.clear();
            if (pageList != null) {
                pages.addAll(pageList);
            }
            docList.setAdapter(new DocListAdapter(pages, BorrowStepTwoActivity.this));
        }

        @Override
        public void showLoading() {
            // Qualified because StepTwoView's own showLoading hides the activity's overload from
            // an unqualified call.
            BorrowStepTwoActivity.this.showLoading(BorrowStepTwoActivity.this);
        }

        @Override
        public void hideLoading() {
            dismissLoading();
        }

        @Override
        public void showLoanUserInfo(LoanUserInfo loanUserInfo) {
            // Null info is ignored, leaving the fields and the phone as they were.
            if (loanUserInfo != null) {
                nameText.setText(loanUserInfo.getName());
                idText.setText(loanUserInfo.getNationalId());
                phoneText.setText(loanUserInfo.getPhone());
                phone = loanUserInfo.getPhone();
            }
        }

        @Override
        public long getUserId() {
            return AppHelper.getUserId(BorrowStepTwoActivity.this);
        }

        @Override
        public String getLoanNumber() {
            return loanNumber;
        }

        @Override
        public String getPage() {
            return AppHelper.getUserPage(BorrowStepTwoActivity.this);
        }

        @Override
        public void showSysError() {
            AppHelper.showToast(BorrowStepTwoActivity.this, getString(R.string.error_msg_sys));
        }

    }

    @Override
    protected void loadData() {
        // Views are looked up before setUpViews and the load, since the listeners and the
        // presenter's callbacks read or write them.
        setContentView(R.layout.activity_borrow_step_two);
        setUpTopBarListener();
        nameText = (TextView) findViewById(R.id.txt_abstwo_name);
        idText = (TextView) findViewById(R.id.txt_abstwo_id);
        phoneText = (TextView) findViewById(R.id.txt_abstwo_phone);
        docList = (ListView) findViewById(R.id.list_abstwo_doc);
        nextButton = (Button) findViewById(R.id.btn_abstwo_next);
        setUpViews();
        borrowStepTwoPresenter.loadLoanUserInfo();
    }

    @Override
    protected void setUpViews() {
        docList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BorrowStepTwoActivity.this, BrowseDocActivity.class);
                intent.putExtra("loanNumber", loanNumber);
                // The type and name come from the tapped page and go to BrowseDocActivity together
                // with the loan number.
                intent.putExtra("type", pages.get(position).getType());
                intent.putExtra("name", pages.get(position).getName());
                startActivity(intent);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BorrowStepTwoActivity.this, BorrowStepThreeActivity.class);
                intent.putExtra("loanNumber", loanNumber);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onNoNetwork() {
        showNoNetworkLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RcApp.primaryActivities.add(this);
        // Read before loadIfNetworkAvailable, so a load started from there finds getLoanNumber
        // set.
        loanNumber = getIntent().getStringExtra("loanNumber");
        loadIfNetworkAvailable(this);
    }
}
