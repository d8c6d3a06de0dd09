// Stand-in for Realm's io.realm.internal.RealmObjectProxy: the interface of generated proxy classes.
// The in-process store keeps plain copies of the beans, so no object is ever a proxy.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
