// Stand-in for Realm's io.realm.RealmList: a plain list (stored with its owner as a copy).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
