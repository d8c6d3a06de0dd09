/*
 * Stores one signed-in LoginBean in the default Realm and reads it back through a lazily created
 * singleton. Each call opens and closes its own RealmManager, so no Realm stays open between
 * calls, and checkLogin derives login state from the stored token.
 */
package com.drarivan.operation.manager;

import android.text.TextUtils;

import com.drarivan.operation.bean.LoginBean;

import io.realm.Realm;

public class AccountManager {

    private static volatile AccountManager manager = null;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (null == manager) {
            synchronized (AccountManager.class) {
                if (null == manager) {
                    manager = new AccountManager();
                }
            }
        }
        return manager;
    }

    public LoginBean getLoginBean() {
        RealmManager manager = new RealmManager(Realm.getDefaultInstance());
        LoginBean bean = manager.findFirst(LoginBean.class);
        LoginBean realBean = null;
        if (bean != null) {
            // The copy is detached because the managed object is unusable after close; realBean
            // stays null when nothing is stored.
            realBean = manager.copyFromRealm(bean);
        }
        manager.close();
        return realBean;
    }

    public void setLoginBean(LoginBean bean) {
        RealmManager manager = new RealmManager(Realm.getDefaultInstance());
        // The delete commits on its own first, so at most one bean remains, and a failed insert
        // leaves none stored.
        manager.deleteAll(LoginBean.class);
        manager.insertOrUpdate(bean);
        manager.close();
    }

    public boolean checkLogin() {
        LoginBean loginBean = getLoginBean();
        return null != loginBean && !TextUtils.isEmpty(loginBean.getToken());
    }
}
