/*
 * Adds nothing to BaseView, which is itself an empty interface.
 */
package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.view.contract.BaseView;

public interface CreditBaseView extends BaseView {

}
