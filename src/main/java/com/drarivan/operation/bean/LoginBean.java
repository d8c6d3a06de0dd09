/*
 * Realm-persisted login record holding the user's id, password, token, type, level and name, with
 * userId as primary key so the Realm keeps at most one record per id. BaseReq reads getUserId and
 * getUserType from the bean that AccountManager returns.
 */
package com.drarivan.operation.bean;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm model for the stored login.
 */
@RealmClass
public class LoginBean implements RealmModel {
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
    /**
     * BaseReq copies this into each request it builds, and uses 0 when no login is stored.
     */
    public int userType;
    public int userLevel;
    public String userName;

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * This sets the primary key; Realm throws if the primary key of an object it already manages
     * is changed.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
