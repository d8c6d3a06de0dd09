// Stand-in for Realm's io.realm.RealmQuery: filters the in-process store's objects of one class by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /**
     * Unlike Realm's live, self-updating RealmResults, this copies the matching stored objects
     * once into a plain list that later writes don't change.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm);
        next:
        for (Object o : realm.stored(clazz)) {
            for (int i = 0; i < fields.size(); i++) {
                Object v = Realm.get(fields.get(i), o);
                if (v == null ? values.get(i) != null : !v.equals(values.get(i))) {
                    continue next;
                }
            }
            results.add(clazz.cast(o));
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
