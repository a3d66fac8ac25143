/*
 * Integer outcomes 0 to 3 for entering the platform: not logged in, not initialized, success,
 * failure.
 */
package com.melriro.services;

public final class UnifyStatusCode
{
    /**
     * 未登录
     */
    public static final int ENTER_PLAT_NO_LOGIN = 0;
    /**
     * 未初始化
     */
    public static final int ENTER_PLAT_NO_INIT = 1;
    public static final int ENTER_PLAT_SUCCESS = 2;
    public static final int ENTER_PLAT_FAIL = 3;
}
