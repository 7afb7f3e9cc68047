/*
 * Loads the two option lists of the work and income step and submits the step. Both lists come
 * from DictBiz by dictionary type, and one DictResult class routes each answer by a flag: false
 * for income sources, true for housing situations. The dictionary loads show no loading indicator.
 * The submit shows one, hides it in every branch and closes the step through finishStep on
 * success.
 */
package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.model.biz.credit.IUserInfoBiz;
import com.bravalio.raincredit.model.biz.credit.impl.UserInfoBiz;
import com.bravalio.raincredit.model.biz.sys.IDictBiz;
import com.bravalio.raincredit.model.biz.sys.impl.DictBiz;
import com.bravalio.raincredit.model.listener.sys.DictCallBack;
import com.bravalio.raincredit.view.contract2.UserInfoOptionsView;

import java.util.List;

/**
 * 工作收入信息：字典和提交
 */
public class WorkInfoPresenter extends BasePresenter<UserInfoOptionsView> {
    UserInfoOptionsView view;
    /**
     * Used only for the two dictionary loads; userInfoBiz handles the submit.
     */
    IDictBiz dictBiz;
    IUserInfoBiz userInfoBiz;

    public WorkInfoPresenter(UserInfoOptionsView view) {
        this.view = view;
        dictBiz = new DictBiz();
        userInfoBiz = new UserInfoBiz();
    }

    /**
     * "incomeSource" is the dictionary type passed to DictBiz; false sends the list to
     * showIncomeSources.
     */
    public void loadIncomeSources() {
        dictBiz.getDictDatas("incomeSource", new DictResult(false));
    }

    /**
     * "housingSituation" with true sends the list to showHousingSituations.
     */
    public void loadHousingSituations() {
        dictBiz.getDictDatas("housingSituation", new DictResult(true));
    }

    /**
     * A saved step is stored and then left through finishStep.
     */
    public void submitWorkInfo() {
        view.showLoading();
        // Branch for branch this callback does the same as BankCardPresenter.saveCallBack, but it
        // is written out for a UserInfoOptionsView.
        userInfoBiz.commitWIHInfo(view.getUserInfoVo(), new IUserInfoBiz.UserInfoSaveCallBack() {
            @Override
            public void success(UserInfoSaveResult res) {
                view.hideLoading();
                view.showSaveResult(res);
                view.finishStep();
            }

            @Override
            public void fail(String errorDesc) {
                view.hideLoading();
                view.showMessage(errorDesc);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSaveError();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
    }

    /**
     * Income sources go to showIncomeSources, housing situations to showHousingSituations.
     */
    private class DictResult implements DictCallBack {
        /**
         * Set at construction and never changed, so each instance serves exactly one list.
         */
        private final boolean housing;

        DictResult(boolean housing) {
            this.housing = housing;
        }

        @Override
        public void success(List<Dict> data) {
            if (housing) {
                view.showHousingSituations(data);
            } else {
                view.showIncomeSources(data);
            }
        }

        /**
         * A failure of either list shows the same showDictError, so the view cannot tell which
         * list failed.
         */
        @Override
        public void fail() {
            view.showDictError();
        }

        @Override
        public void showLocError() {
            view.showDictError();
        }

        /**
         * No loading indicator was shown for dictionary loads, so only the message is shown.
         */
        @Override
        public void showServerError(String errorMsg) {
            view.showMessage(errorMsg);
        }
    }
}
