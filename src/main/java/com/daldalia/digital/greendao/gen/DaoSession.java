/*
 * Holds one DAO per entity type for a single session, each with its own copy of the config and
 * identity scope. The constructor clones the master's configs, sets the requested scope type,
 * builds the DAOs against this session and registers them by entity class. That registration lets
 * the generic methods inherited from AbstractDaoSession route an entity to its DAO. The getters
 * hand out the same DAO objects for the session's whole life.
 */
package com.daldalia.digital.greendao.gen;

import com.daldalia.digital.A25175Bean.Exam.LocalPracticeBean;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.A25175Bean.LocalPermissionBean;
import com.daldalia.digital.A25175Bean.Meal.LocalTenantBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig localPracticeBeanDaoConfig;
    private final DaoConfig localIconBeanDaoConfig;
    private final DaoConfig localPermissionBeanDaoConfig;
    private final DaoConfig localTenantBeanDaoConfig;

    private final LocalPracticeBeanDao localPracticeBeanDao;
    private final LocalIconBeanDao localIconBeanDao;
    private final LocalPermissionBeanDao localPermissionBeanDao;
    private final LocalTenantBeanDao localTenantBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps the identity scope per session. The master's map is shared by every
        // session it creates, and initializing scopes on it directly would let sessions see each
        // other's cached entities.
        localPracticeBeanDaoConfig = daoConfigMap.get(LocalPracticeBeanDao.class).clone();
        localPracticeBeanDaoConfig.initIdentityScope(type);
        localIconBeanDaoConfig = daoConfigMap.get(LocalIconBeanDao.class).clone();
        localIconBeanDaoConfig.initIdentityScope(type);
        localPermissionBeanDaoConfig = daoConfigMap.get(LocalPermissionBeanDao.class).clone();
        localPermissionBeanDaoConfig.initIdentityScope(type);
        localTenantBeanDaoConfig = daoConfigMap.get(LocalTenantBeanDao.class).clone();
        localTenantBeanDaoConfig.initIdentityScope(type);

        localPracticeBeanDao = new LocalPracticeBeanDao(localPracticeBeanDaoConfig, this);
        localIconBeanDao = new LocalIconBeanDao(localIconBeanDaoConfig, this);
        localPermissionBeanDao = new LocalPermissionBeanDao(localPermissionBeanDaoConfig, this);
        localTenantBeanDao = new LocalTenantBeanDao(localTenantBeanDaoConfig, this);

        // Keyed by entity class rather than DAO class, so a session-level insert or delete given
        // only a LocalIconBean or the like finds its DAO here.
        registerDao(LocalPracticeBean.class, localPracticeBeanDao);
        registerDao(LocalIconBean.class, localIconBeanDao);
        registerDao(LocalPermissionBean.class, localPermissionBeanDao);
        registerDao(LocalTenantBean.class, localTenantBeanDao);
    }
    
    public void clear() {
        // Only drops cached entity objects; rows in the database stay untouched, and later loads
        // build fresh objects.
        localPracticeBeanDaoConfig.clearIdentityScope();
        localIconBeanDaoConfig.clearIdentityScope();
        localPermissionBeanDaoConfig.clearIdentityScope();
        localTenantBeanDaoConfig.clearIdentityScope();
    }

    public LocalPracticeBeanDao getLocalPracticeBeanDao() {
        return localPracticeBeanDao;
    }

    public LocalIconBeanDao getLocalIconBeanDao() {
        return localIconBeanDao;
    }

    public LocalPermissionBeanDao getLocalPermissionBeanDao() {
        return localPermissionBeanDao;
    }

    public LocalTenantBeanDao getLocalTenantBeanDao() {
        return localTenantBeanDao;
    }

}
