package com.bravalio.raincredit.presenter;

/**
 * 目的
 */
public class InfoPurposesPresenter extends BasePresenter<Object> {
}
