// Stand-in for the interface Realm's annotation processor generates for XungangZhibiaoBean's accessors.
package io.realm;

public interface com_drarivan_operation_bean_XungangZhibiaoBeanRealmProxyInterface {
    String realmGet$abnormalCode();
    String realmGet$abnormalName();
    String realmGet$code();
    RealmList realmGet$images();
    int realmGet$index();
    boolean realmGet$isCheck();
    String realmGet$name();
    String realmGet$parkId();
    void realmSet$abnormalCode(String value);
    void realmSet$abnormalName(String value);
    void realmSet$code(String value);
    void realmSet$images(RealmList value);
    void realmSet$index(int value);
    void realmSet$isCheck(boolean value);
    void realmSet$name(String value);
    void realmSet$parkId(String value);
}
