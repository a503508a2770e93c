/*
 * Gives the app one shared access point to the icon table. A lazily created singleton takes the
 * icon DAO from the application's session and wraps insert, delete, query and update calls on it.
 * The first getInstance call must come after the application has created its DaoSession, since the
 * constructor reads it.
 */
package com.daldalia.digital.permission;

import com.daldalia.digital.A25175AppApplication;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.greendao.gen.DaoSession;
import com.daldalia.digital.greendao.gen.LocalIconBeanDao;

import java.util.ArrayList;
import java.util.List;

public class LocalIconCache {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LocalIconCache instance;
    LocalIconBeanDao iconDao;
    DaoSession session;

    private LocalIconCache() {
        iconDao = A25175AppApplication.getInstance().getDaoSession().getLocalIconBeanDao();
        session = A25175AppApplication.getInstance().getDaoSession();
    }

    public static LocalIconCache getInstance() {
        if (instance == null) {
            synchronized (LocalIconCache.class) {
                if (instance == null) {
                    instance = new LocalIconCache();
                }
            }
        }
        return instance;
    }

    public void insert(LocalIconBean icon) {
        iconDao.insert(icon);
    }

    public void deleteAll() {
        iconDao.deleteAll();
    }

    public void deleteByKey(long key) {
        iconDao.deleteByKey(key);
    }

    public List<LocalIconBean> getAll() {
        List<LocalIconBean> list = iconDao.queryBuilder()
                .list();
        if (list != null) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public LocalIconBean getByPermission(String per) {
        // Detaching empties the DAO's identity scope, so the query builds a fresh object from the
        // stored row instead of returning a cached one with unsaved changes. unique() gives null
        // for no match and throws when several rows share the permission.
        iconDao.detachAll();
        LocalIconBean iconBean = iconDao.queryBuilder()
                .where(LocalIconBeanDao.Properties.Permission.eq(per))
                .build()
                .unique();
        if (iconBean != null) {
            return iconBean;
        } else {
            return null;
        }
    }

    public void update(LocalIconBean icon) {
        iconDao.update(icon);
    }

    public void updateOrderByPermission(String per, int order) {
        iconDao.detachAll();
        LocalIconBean iconBean = iconDao.queryBuilder()
                .where(LocalIconBeanDao.Properties.Permission.eq(per))
                .build()
                .unique();
        // A row with this permission must exist; with no match iconBean is null and setOrder
        // throws.
        iconBean.setOrder(order);
        iconDao.update(iconBean);

    }
}
