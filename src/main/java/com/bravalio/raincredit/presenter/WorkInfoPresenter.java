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
    IDictBiz dictBiz;
    IUserInfoBiz userInfoBiz;

    public WorkInfoPresenter(UserInfoOptionsView view) {
        this.view = view;
        dictBiz = new DictBiz();
        userInfoBiz = new UserInfoBiz();
    }

    public void loadIncomeSources() {
        dictBiz.getDictDatas("incomeSource", new DictResult(false));
    }

    public void loadHousingSituations() {
        dictBiz.getDictDatas("housingSituation", new DictResult(true));
    }

    /**
     * Progress is shown through hideLoading and closed through submitUserInfo; a saved step is
     * shown and then left through showLoading.
     */
    public void submitWorkInfo() {
        view.hideLoading();
        userInfoBiz.commitWIHInfo(view.getUserInfoVo(), new IUserInfoBiz.UserInfoSaveCallBack() {
            @Override
            public void success(UserInfoSaveResult res) {
                view.submitUserInfo();
                view.showSaveResult(res);
                view.showLoading();
            }

            @Override
            public void fail(String errorDesc) {
                view.submitUserInfo();
                view.showMessage(errorDesc);
            }

            @Override
            public void showLocError() {
                view.submitUserInfo();
                view.finishEdit();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.submitUserInfo();
                view.showMessage(errorMsg);
            }
        });
    }

    /**
     * Income sources go to showDicts, housing situations to showDictOptions.
     */
    private class DictResult implements DictCallBack {
        private final boolean housing;

        DictResult(boolean housing) {
            this.housing = housing;
        }

        @Override
        public void success(List<Dict> data) {
            if (housing) {
                view.showDictOptions(data);
            } else {
                view.showDicts(data);
            }
        }

        @Override
        public void fail() {
            view.refreshDicts();
        }

        @Override
        public void showLocError() {
            view.refreshDicts();
        }

        @Override
        public void showServerError(String errorMsg) {
            view.showMessage(errorMsg);
        }
    }
}
