/*
 * Wraps the permission DAO from the application's session in a lazily created singleton that
 * offers insert, delete, listing, lookup by permission string and update. The first getInstance
 * call must come after the application has built its DaoSession.
 */
package com.daldalia.digital.permission;

import com.daldalia.digital.A25175AppApplication;
import com.daldalia.digital.A25175Bean.LocalPermissionBean;
import com.daldalia.digital.greendao.gen.DaoSession;
import com.daldalia.digital.greendao.gen.LocalPermissionBeanDao;

import java.util.ArrayList;
import java.util.List;

public class LocalPermissionCache {
    private static volatile LocalPermissionCache instance;
    LocalPermissionBeanDao permissionDao;
    DaoSession session;

    private LocalPermissionCache() {
        permissionDao = A25175AppApplication.getInstance().getDaoSession().getLocalPermissionBeanDao();
        session = A25175AppApplication.getInstance().getDaoSession();
    }

    public static LocalPermissionCache getInstance() {
        // The first check, without the lock, skips locking once the instance exists; the second
        // check inside the lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (LocalPermissionCache.class) {
                if (instance == null) {
                    instance = new LocalPermissionCache();
                }
            }
        }
        return instance;
    }

    public void insert(LocalPermissionBean permission) {
        permissionDao.insert(permission);
    }

    public void deleteAll() {
        permissionDao.deleteAll();
    }

    public void deleteByKey(long key) {
        permissionDao.deleteByKey(key);
    }

    public List<LocalPermissionBean> getAll() {
        List<LocalPermissionBean> list = permissionDao.queryBuilder()
                .list();
        if (list != null) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public LocalPermissionBean getByPermission(String per) {
        // Clearing the identity scope first makes the lookup return an object read fresh from the
        // table. unique() returns null when no row has this permission and throws if more than one
        // does.
        permissionDao.detachAll();
        LocalPermissionBean permissionBean = permissionDao.queryBuilder()
                .where(LocalPermissionBeanDao.Properties.Permission.eq(per))
                .build()
                .unique();
        if (permissionBean != null) {
            return permissionBean;
        } else {
            return null;
        }
    }

    public void update(LocalPermissionBean permission) {
        permissionDao.update(permission);
    }
}
