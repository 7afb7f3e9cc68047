/*
 * Declares an empty interface; implementing it requires no methods at all.
 */
package com.bravalio.raincredit.view.contract.borrow;

public interface BorrowBaseView {

}
