/*
 * Response to a loan-documents request: the annotation names XydJsonArrayResponseParser as the
 * parser that fills data with PageInfo entries, each holding a document's type and name.
 */
package com.bravalio.raincredit.net.xutils.response.borrow;

import com.bravalio.raincredit.model.bean.borrow.PageInfo;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonArrayResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**  借款文档列表 */
@HttpResponse(parser = XydJsonArrayResponseParser.class)
public class LoanPageInfoRes extends BaseRes {
    /**
     * The loan's documents; null when the body has no "data".
     */
    List<PageInfo> data;

    /**
     * Returns the list as parsed, not a copy, so callers must check it for null.
     */
    public List<PageInfo> getData() {
        return data;
    }
}
