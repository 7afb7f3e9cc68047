/*
 * Dictionary-driven info form: the view receives dictionaries, their options and the save result,
 * and exposes submitUserInfo, refreshDicts and finishEdit as actions callers can invoke on it.
 */
package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.view.vo.UserInfoVo;

import java.util.List;

public interface UserInfoDictView {

    void showSaveResult(UserInfoSaveResult saveResult);

    void showMessage(String msg);

    void showDicts(List<Dict> dictList);

    void showDictOptions(List<Dict> dictOptionList);

    void showLoading();

    void hideLoading();

    UserInfoVo getUserInfoVo();

    void submitUserInfo();

    void refreshDicts();

    void finishEdit();

}
