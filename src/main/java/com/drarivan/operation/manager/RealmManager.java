/*
 * Wraps one Realm supplied by the caller, with write helpers that each run in a transaction plus
 * thin query and copy helpers. Each write method checks that the Realm exists and is open, then
 * runs a single operation inside its own transaction. On any exception it prints it, cancels the
 * transaction and reports failure as false or null instead of throwing. Read methods call the
 * Realm directly, with no such check. The caller owns the Realm: use the wrapper on the thread
 * that opened it and call close when done, because queried objects stay valid only until then.
 */
package com.drarivan.operation.manager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

public class RealmManager {

    /**
     * Set once in the constructor and never reopened, so after close the wrapper cannot be used
     * again.
     */
    private Realm realm;

    public RealmManager(Realm realm) {
        this.realm = realm;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * 关闭Realm实例, 应该在做完操作后及时关闭掉
     */
    public void close(){
        try {
            // Exceptions from close are printed and swallowed, so callers can close without
            // checking state first.
            realm.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 新增数据
     * @param entity
     * @return
     */
    public boolean insert(RealmModel entity) {
        // A null or closed Realm skips the write and returns false without throwing.
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // insert does not update existing rows: an object whose primary key is already
                // stored makes Realm throw, which ends in the catch with a false result.
                realm.insert(entity);
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // Cancelling takes the Realm out of the write transaction, so later
                // beginTransaction calls on it do not fail.
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * 批量新增数据
     * @param list
     * @return
     */
    public boolean insert(RealmList<? extends RealmModel> list) {
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // The whole list is written in one transaction, so a failure on any element rolls
                // back all of them.
                realm.insert(list);
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * 单条更新数据，主键已存在则更新数据，否则新增数据
     * @param entity
     * @return
     */
    public boolean insertOrUpdate(RealmModel entity) {
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // Matching is by primary key: an existing key is updated and a new one is
                // inserted.
                realm.insertOrUpdate(entity);
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * 单条新增数据
     * @param entity
     * @return
     */
    public boolean insertOrNot(RealmModel entity) {
        // Runs the same steps as insert(RealmModel), so a primary-key clash also gives false.
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                realm.insert(entity);
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * 批量更新数据，主键已存在则更新数据，否则新增数据
     * @param entityList
     * @return
     */
    public boolean insertOrUpdate(RealmList<? extends RealmModel> entityList) {
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                realm.insertOrUpdate(entityList);
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * 复制
     * @param entity
     * @param <E>
     * @return
     */
    public <E extends RealmModel> E copyToRealm(E entity) {
        E e = null;
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // Unlike insert, this returns the managed copy, which is usable only while the
                // Realm stays open; null means the Realm was unavailable or the write failed.
                e = realm.copyToRealm(entity);
                realm.commitTransaction();
            } catch (Exception ex) {
                ex.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return e;
    }

    /**
     * 复制
     * @param entities
     * @return
     */
    public boolean copyToRealm(RealmList<? extends RealmModel> entities) {
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // The managed copies are discarded; only success is reported.
                realm.copyToRealm(entities);
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * 复制修改
     * @param entity
     * @param <E>
     * @return
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E entity) {
        E e = null;
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // Returns the managed object for the stored row, whether it was created or
                // updated; the result is null on failure.
                e = realm.copyToRealmOrUpdate(entity);
                realm.commitTransaction();
            } catch (Exception ex) {
                ex.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return e;
    }

    /**
     * 复制修改
     * @param entities
     * @return
     */
    public boolean copyToRealmOrUpdate(RealmList<? extends RealmModel> entities) {
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(entities);
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * 根据json做更新或存储操作
     * @param entityClass
     * @param json
     * @return
     */
    public RealmModel insertOrUpdateFromJSON(Class<? extends RealmModel> entityClass, String json) {
        RealmModel obj = null;
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // createOrUpdateObjectFromJson matches on the class's primary key; a class without
                // one, or JSON that does not fit the class, throws and yields null.
                obj = realm.createOrUpdateObjectFromJson(entityClass, json);
                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return obj;
    }

    /**
     * 删除该类型的全部数据
     * @param clazz
     * @return
     */
    public boolean deleteAll(Class<? extends RealmModel> clazz) {
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // Removes every object of this one class; other classes are untouched.
                realm.delete(clazz);
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * 根据条件删除数据
     * @param clazz
     * @param fieldName
     * @param value
     * @return
     */
    public boolean deleteByField(Class<? extends RealmModel> clazz, String fieldName, int value) {
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // findAll then deleteAllFromRealm removes every match. If nothing matches, it
                // still commits and returns true; an unknown fieldName throws and gives false.
                realm.where(clazz)
                        .equalTo(fieldName, value)
                        .findAll()
                        .deleteAllFromRealm();
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * 根据条件删除数据
     * @param clazz
     * @param fieldName
     * @param value
     * @return
     */
    public boolean deleteByField(Class<? extends RealmModel> clazz, String fieldName, String value) {
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // Same as the int overload, but compares a String field.
                realm.where(clazz)
                        .equalTo(fieldName, value)
                        .findAll()
                        .deleteAllFromRealm();
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * copy a Realm object from the Realm.
     */
    public <E extends RealmModel> E copyFromRealm(E entity) {
        // Builds a detached object that stays usable after close; the Realm must still be open for
        // this call.
        return realm.copyFromRealm(entity);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> entities) {
        return realm.copyFromRealm(entities);
    }

    public RealmResults findAll(Class<? extends RealmModel> clazz) {
        // There is no open check here, so a closed Realm makes Realm throw; the results are
        // managed and tied to this Realm's lifetime.
        return realm.where(clazz).findAll();
    }

    public RealmResults whereFindAll(Class<? extends RealmModel> clazz, String parkId) {
        // Filters on a field literally named parkId, so clazz must declare it or the query throws.
        return realm.where(clazz).
                equalTo("parkId", parkId).
                findAll();
    }

    public <E extends RealmModel> E findFirst(Class<E> clazz) {
        // Returns null when the class has no stored objects; with no sort, Realm decides which
        // object comes first.
        return realm.where(clazz).findFirst();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        // Hands back an unfinished query for the caller to add conditions and run.
        return realm.where(clazz);
    }

    /**
     * 数据库中的数据全部清空
     */
    public boolean clearDatabase() {
        if (null != realm && !realm.isClosed()) {
            try {
                realm.beginTransaction();
                // Removes all objects of every class in this Realm, not just one type.
                realm.deleteAll();
                realm.commitTransaction();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            }
        }
        return false;
    }

}
