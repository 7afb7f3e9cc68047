package com.bravalio.raincredit.presenter.borrow;

import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.borrow.LoanMarkerView;

public class BrowseDocPresenter extends BasePresenter<LoanMarkerView> {
    /**
     * Strong reference to the view, separate from the weak viewRef.
     */
    LoanMarkerView view;
    public BrowseDocPresenter(LoanMarkerView view) {
        this.view=view;
    }
}
