package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.view.vo.UserInfoVo;

import java.util.List;

/**
 * Work and income step: the income source and housing choices come from dictionaries, and the
 * save outcome arrives through showSaveResult before finishStep goes on.
 */
public interface UserInfoOptionsView {

    void showSaveResult(UserInfoSaveResult saveResult);

    void showMessage(String msg);

    void showIncomeSources(List<Dict> dictList);

    void showHousingSituations(List<Dict> dictOptionList);

    void finishStep();

    void showLoading();

    UserInfoVo getUserInfoVo();

    void hideLoading();

    void showDictError();

    void showSaveError();

}
