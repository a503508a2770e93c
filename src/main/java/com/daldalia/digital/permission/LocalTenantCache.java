/*
 * Wraps the tenant DAO from the application's DaoSession in a lazily created singleton, adding
 * lookups and deletion by dish id alone or by dish id together with a choose value. Lookups clear
 * the identity scope first so results come fresh from the table. deleteByDishIdAndChoose builds on
 * getByDishIdAndChoose to find the row and its key.
 */
package com.daldalia.digital.permission;

import com.daldalia.digital.A25175AppApplication;
import com.daldalia.digital.A25175Bean.Meal.LocalTenantBean;
import com.daldalia.digital.greendao.gen.DaoSession;
import com.daldalia.digital.greendao.gen.LocalTenantBeanDao;

import java.util.ArrayList;
import java.util.List;

public class LocalTenantCache {
    private static volatile LocalTenantCache instance;
    LocalTenantBeanDao tenantDao;
    DaoSession session;

    private LocalTenantCache() {
        tenantDao = A25175AppApplication.getInstance().getDaoSession().getLocalTenantBeanDao();
        session = A25175AppApplication.getInstance().getDaoSession();
    }

    public static LocalTenantCache getInstance() {
        if (instance == null) {
            synchronized (LocalTenantCache.class) {
                if (instance == null) {
                    instance = new LocalTenantCache();
                }
            }
        }
        return instance;
    }

    public void insert(LocalTenantBean tenant) {
        tenantDao.insert(tenant);
    }

    public void deleteAll() {
        tenantDao.deleteAll();
    }

    public void deleteByKey(long key) {
        tenantDao.deleteByKey(key);
    }

    /**
     * The dishId and choose pair must identify at most one row; nothing is deleted when none
     * matches. unique() throws when it matches more than one.
     */
    public void deleteByDishIdAndChoose(String dishId, String choose) {
        LocalTenantBean tenantBean = getByDishIdAndChoose(dishId, choose);
        if (tenantBean != null) {
            // delete removes the row by the entity's primary key, which the fresh lookup above
            // supplies.
            tenantDao.delete(tenantBean);
        }
    }

    public List<LocalTenantBean> getAll() {
        List<LocalTenantBean> list = tenantDao.queryBuilder()
                .list();
        if (list != null) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public LocalTenantBean getByDishIdAndChoose(String dishId, String choose) {
        // Emptying the cached objects makes the query rebuild the entity from the stored row.
        tenantDao.detachAll();
        // The two where calls are joined with AND, so both dishId and choose must match.
        LocalTenantBean tenantBean = tenantDao.queryBuilder()
                .where(LocalTenantBeanDao.Properties.DishId.eq(dishId))
                .where(LocalTenantBeanDao.Properties.Choose.eq(choose))
                .build()
                .unique();
        if (tenantBean != null) {
            return tenantBean;
        } else {
            return null;
        }
    }

    public LocalTenantBean getByDishId(String dishId) {
        // Matches on dishId alone, so if several rows share a dish with different choose values,
        // unique() throws instead of picking one.
        tenantDao.detachAll();
        LocalTenantBean tenantBean = tenantDao.queryBuilder()
                .where(LocalTenantBeanDao.Properties.DishId.eq(dishId))
                .build()
                .unique();
        if (tenantBean != null) {
            return tenantBean;
        } else {
            return null;
        }
    }

    public void update(LocalTenantBean tenantBean) {
        tenantDao.update(tenantBean);
    }
}
