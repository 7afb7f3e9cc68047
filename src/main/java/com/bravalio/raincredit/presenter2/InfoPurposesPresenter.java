package com.bravalio.raincredit.presenter2;

/**
 * 目的
 */
public class InfoPurposesPresenter extends BasePresenter<Object> {
}
