// Stand-in for Realm's io.realm.RealmResults: a list of the in-process store's objects that a query found.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    /**
     * Needs no write transaction, unlike Realm, which throws outside one.
     */
    public boolean deleteAllFromRealm() {
        realm.remove(this);
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
