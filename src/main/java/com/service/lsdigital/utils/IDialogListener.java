/*
 * Declares a one-method callback interface that takes a boolean success flag.
 */
package com.service.lsdigital.utils;

public interface IDialogListener {
    void showDialogResult(boolean isSuccess);
}
