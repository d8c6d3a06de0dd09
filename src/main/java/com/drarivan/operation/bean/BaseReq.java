/*
 * Request base whose userId and userType are copied from AccountManager's current login at
 * construction, falling back to null and 0 when none exists.
 */
package com.drarivan.operation.bean;

import com.drarivan.operation.manager.AccountManager;

public class BaseReq {
    /**
     * 用户账号
     */
    public String userId = AccountManager.getInstance().getLoginBean() == null ? null : AccountManager.getInstance().getLoginBean().getUserId();
    /**
     * 用户类型
     */
    public int userType =
            AccountManager.getInstance().getLoginBean() == null ? 0 : AccountManager.getInstance().getLoginBean().getUserType();
}
