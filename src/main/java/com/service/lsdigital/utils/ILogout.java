/*
 * Declares a one-method callback interface that takes a boolean logout flag.
 */
package com.service.lsdigital.utils;

public interface ILogout {
    void isLogout(boolean isLogout);
}
