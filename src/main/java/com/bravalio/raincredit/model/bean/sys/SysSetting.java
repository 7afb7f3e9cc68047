/*
 * Serializable holder for two error-display settings: a flag for showing error messages directly
 * and a list of error codes. Neither value is checked when set.
 */
package com.bravalio.raincredit.model.bean.sys;

import java.io.Serializable;
import java.util.List;

public class SysSetting implements Serializable {
    private boolean directShowErrorMsg;
    /**
     * Null until setShowErrorCodes is called; the list is stored by reference, so later changes to
     * it show through getShowErrorCodes.
     */
    private List<String> showErrorCodes;

    public SysSetting() {
    }

    public boolean isDirectShowErrorMsg() {
        return directShowErrorMsg;
    }

    public List<String> getShowErrorCodes() {
        return showErrorCodes;
    }

    public void setDirectShowErrorMsg(boolean directShowErrorMsg) {
        this.directShowErrorMsg = directShowErrorMsg;
    }

    public void setShowErrorCodes(List<String> showErrorCodes) {
        this.showErrorCodes = showErrorCodes;
    }
}
