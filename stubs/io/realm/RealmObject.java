// Stand-in for Realm's io.realm.RealmObject: base class of storable classes (declares no fields).
package io.realm;

/**
 * Declares none of Realm's instance methods, such as isValid or deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
