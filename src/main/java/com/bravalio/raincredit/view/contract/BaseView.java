/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.bravalio.raincredit.view.contract;

public interface BaseView {

}
