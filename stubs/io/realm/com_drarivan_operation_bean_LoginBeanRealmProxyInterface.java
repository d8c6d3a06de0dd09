// Stand-in for the interface Realm's annotation processor generates for LoginBean's accessors.
package io.realm;

public interface com_drarivan_operation_bean_LoginBeanRealmProxyInterface {
    String realmGet$password();
    String realmGet$token();
    String realmGet$userId();
    int realmGet$userLevel();
    String realmGet$userName();
    int realmGet$userType();
    void realmSet$password(String value);
    void realmSet$token(String value);
    void realmSet$userId(String value);
    void realmSet$userLevel(int value);
    void realmSet$userName(String value);
    void realmSet$userType(int value);
}
