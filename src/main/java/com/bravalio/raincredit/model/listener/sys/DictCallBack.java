/*
 * Delivers a list of Dict entries on success or signals a bare failure, alongside the inherited
 * network and server error callbacks.
 */
package com.bravalio.raincredit.model.listener.sys;

import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;

import java.util.List;

public interface DictCallBack extends BizBaseCallBack {

    void success(List<Dict> data);

    void fail();
}
