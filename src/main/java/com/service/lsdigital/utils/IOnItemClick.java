/*
 * Declares a click callback that receives the clicked view and a position.
 */
package com.service.lsdigital.utils;

import android.view.View;

public interface IOnItemClick {
    void onClick(View view, int position);
}
