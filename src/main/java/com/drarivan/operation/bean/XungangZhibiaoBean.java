package com.drarivan.operation.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_drarivan_operation_bean_XungangZhibiaoBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored inspection indicator. Realm routes field access through the realmGet$ and realmSet$
 * methods.
 */
public class XungangZhibiaoBean extends RealmObject
        implements com_drarivan_operation_bean_XungangZhibiaoBeanRealmProxyInterface {

    /**
     * code : 121
     * name : 经营秩序-门前经营秩序良好，无占道行为
     * parkId : 352
     * abnormalCode : 4-1-1
     * abnormalName :电瓶车违规停放
     */
    public int index = 0;
    /**
     * code is the primary key, so two indicators with the same code cannot both be stored.
     */
    @PrimaryKey
    public String code;
    public String name;
    public String parkId;
    public String abnormalCode;
    public String abnormalName;
    /**
     * Stored as a RealmList so the image entries persist with the object.
     */
    public RealmList<String> images;
    public boolean isCheck;

    /**
     * Realm proxies must inject their object context at construction, before field access.
     */
    public XungangZhibiaoBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$abnormalCode() {
        return abnormalCode;
    }

    @Override
    public String realmGet$abnormalName() {
        return abnormalName;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    /**
     * The raw RealmList type matches the generated proxy interface signature.
     */
    @Override
    public RealmList realmGet$images() {
        return images;
    }

    @Override
    public int realmGet$index() {
        return index;
    }

    @Override
    public boolean realmGet$isCheck() {
        return isCheck;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$parkId() {
        return parkId;
    }

    @Override
    public void realmSet$abnormalCode(String abnormalCode) {
        this.abnormalCode = abnormalCode;
    }

    @Override
    public void realmSet$abnormalName(String abnormalName) {
        this.abnormalName = abnormalName;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$images(RealmList images) {
        this.images = images;
    }

    @Override
    public void realmSet$index(int index) {
        this.index = index;
    }

    @Override
    public void realmSet$isCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$parkId(String parkId) {
        this.parkId = parkId;
    }
}
