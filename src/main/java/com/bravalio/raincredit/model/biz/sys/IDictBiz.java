/*
 * Declares an asynchronous lookup of dictionary data by type, answered through a DictCallBack.
 */
package com.bravalio.raincredit.model.biz.sys;

import com.bravalio.raincredit.model.listener.sys.DictCallBack;

public interface IDictBiz {

    //获取字典
    public void getDictDatas(String type, DictCallBack callBack);




}
