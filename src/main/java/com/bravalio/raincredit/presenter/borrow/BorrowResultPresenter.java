package com.bravalio.raincredit.presenter.borrow;

import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.borrow.BorrowBaseView;

public class BorrowResultPresenter extends BasePresenter<BorrowBaseView> {
    /**
     * Strong reference to the view, separate from the weak viewRef.
     */
    BorrowBaseView view;
    public BorrowResultPresenter(BorrowBaseView view) {
        this.view=view;
    }
}
