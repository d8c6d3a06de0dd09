package com.drarivan.operation.bean;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_drarivan_operation_bean_LoginBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for the stored login. Realm calls the realmGet$ and realmSet$ accessors instead of
 * reading the fields directly.
 */
@RealmClass
public class LoginBean implements RealmModel, com_drarivan_operation_bean_LoginBeanRealmProxyInterface {
    /**
     * userLevel : 1
     * userName : test1
     * userId : 40
     * userType : 1
     */
    @PrimaryKey
    public String userId;
    public String password;
    public String token;
    public int userType;
    public int userLevel;
    public String userName;

    /**
     * When Realm instantiates its generated proxy subclass, the object context must be injected
     * before any accessor is used.
     */
    public LoginBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    /**
     * BaseReq reads the user id through this accessor.
     */
    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public int realmGet$userLevel() {
        return userLevel;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    /**
     * BaseReq reads the user type through this accessor. Its values follow UserType.
     */
    @Override
    public int realmGet$userType() {
        return userType;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$userLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$userType(int userType) {
        this.userType = userType;
    }
}
