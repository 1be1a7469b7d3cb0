/*
 * Reply of the operator-list call; its operators are MainArray items under main_array.
 */
package com.service.lsdigital.ui.rechargebbpsServices.mobileRecharge.models.operator;

import com.service.lsdigital.network.ListResponse;

public class OperatorListResponse extends ListResponse<MainArray> {
}
