/*
 * Final screen of the borrow flow: it keeps the loan number passed in its intent and, when its one
 * button is tapped, opens ContractActivity with that same number and closes itself. onCreate
 * stores the number before the base class load step, and the loadData override inflates the
 * layout, sets the title and has setUpViews wire the button.
 */
package com.bravalio.raincredit.view.activity.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.borrow.BorrowResultPresenter;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.activity.repay.ContractActivity;
import com.bravalio.raincredit.view.contract.borrow.BorrowBaseView;

public class BorrowResultActivity extends BaseV1Activity implements BorrowBaseView {

    BorrowResultPresenter borrowResultPresenter;
    Button progressButton;

    String loanNumber;

    @Override
    protected BasePresenter createPresenter() {
        return createBorrowResultPresenter();
    }

    @Override
    protected void loadData() {
        setContentView(R.layout.activity_borrow_result);
        initTopBar(this, getString(R.string.borrow_result_title), null, false);
        setLeftVisible(false);
        progressButton = (Button) findViewById(R.id.btn_abresult_progress);
        setUpViews();
    }

    @Override
    protected void setUpViews() {
        progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BorrowResultActivity.this.getBaseContext(), ContractActivity.class);
                intent.putExtra("loanNumber", loanNumber);
                startActivity(intent);
                // finish() runs after startActivity, so leaving the contract screen does not come
                // back here.
                finish();
            }
        });
    }

    @Override
    protected void onNoNetwork() {
        showNoNetworkLayout();
    }

    protected BorrowResultPresenter createBorrowResultPresenter() {
        borrowResultPresenter = new BorrowResultPresenter(this);
        return borrowResultPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before loadIfNetworkAvailable so the click handler has it; a missing extra leaves
        // it null, and null is what gets forwarded.
        loanNumber = getIntent().getStringExtra("loanNumber");
        loadIfNetworkAvailable(this);
    }
}
