package com.service.lsdigital.ui.rechargebbpsServices.mobileRecharge.models.operator;

/**
 * An operator of the operator list.
 */
public class MainArray {
    private String name;

    public String getName() {
        return name;
    }
}
