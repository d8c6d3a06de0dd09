/*
 * Realm-stored inspection indicator keyed by code, carrying its name, park id, abnormal code and
 * name, a list of image strings, a check flag and an index that defaults to 0. Because it extends
 * RealmObject, an instance is either an unmanaged plain object or a live object bound to a Realm,
 * and a managed one may only be modified inside a write transaction.
 */
package com.drarivan.operation.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored inspection indicator.
 */
public class XungangZhibiaoBean extends RealmObject {

    /**
     * code : 121
     * name : 经营秩序-门前经营秩序良好，无占道行为
     * parkId : 352
     * abnormalCode : 4-1-1
     * abnormalName :电瓶车违规停放
     */
    public int index = 0;
    /**
     * code is the primary key, so the Realm holds at most one indicator per code, and Realm
     * rejects changing it once the object is managed.
     */
    @PrimaryKey
    public String code;
    public String name;
    public String parkId;
    public String abnormalCode;
    public String abnormalName;
    /**
     * Stays null on an unmanaged instance until setImages assigns a list.
     */
    public RealmList<String> images;
    /**
     * Read and written through isCheck() and setCheck() rather than getIsCheck and setIsCheck.
     */
    public boolean isCheck;

    public String getAbnormalCode() {
        return abnormalCode;
    }

    public String getAbnormalName() {
        return abnormalName;
    }

    public String getCode() {
        return code;
    }

    public RealmList getImages() {
        return images;
    }

    public int getIndex() {
        return index;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getName() {
        return name;
    }

    public String getParkId() {
        return parkId;
    }

    public void setAbnormalCode(String abnormalCode) {
        this.abnormalCode = abnormalCode;
    }

    public void setAbnormalName(String abnormalName) {
        this.abnormalName = abnormalName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImages(RealmList images) {
        this.images = images;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
