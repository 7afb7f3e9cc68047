package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.view.vo.UserInfoVo;

import java.util.List;

/**
 * Options screen: showDicts gives the dictionary list, showDictOptions the choices within one,
 * showSaveResult the save outcome.
 */
public interface UserInfoOptionsView {

    void showSaveResult(UserInfoSaveResult saveResult);

    void showMessage(String msg);

    void showDicts(List<Dict> dictList);

    void showDictOptions(List<Dict> dictOptionList);

    void showLoading();

    void hideLoading();

    UserInfoVo getUserInfoVo();

    /**
     * Sends the values from getUserInfoVo; finishEdit ends editing afterwards.
     */
    void submitUserInfo();

    void refreshDicts();

    void finishEdit();

}
