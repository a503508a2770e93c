/*
 * Wraps the practice DAO from the application's DaoSession in a lazily created, double-checked
 * singleton that offers insert, delete by key or all, listing and update. The constructor reads
 * the application's session, so getInstance needs it already built.
 */
package com.daldalia.digital.permission;

import com.daldalia.digital.A25175AppApplication;
import com.daldalia.digital.A25175Bean.Exam.LocalPracticeBean;
import com.daldalia.digital.greendao.gen.DaoSession;
import com.daldalia.digital.greendao.gen.LocalPracticeBeanDao;

import java.util.ArrayList;
import java.util.List;

public class LocalPracticeCache {
    private static volatile LocalPracticeCache instance;
    LocalPracticeBeanDao practiceDao;
    DaoSession session;

    private LocalPracticeCache() {
        practiceDao = A25175AppApplication.getInstance().getDaoSession().getLocalPracticeBeanDao();
        session = A25175AppApplication.getInstance().getDaoSession();
    }

    public static LocalPracticeCache getInstance() {
        if (instance == null) {
            synchronized (LocalPracticeCache.class) {
                if (instance == null) {
                    instance = new LocalPracticeCache();
                }
            }
        }
        return instance;
    }

    public void insert(LocalPracticeBean practice) {
        practiceDao.insert(practice);
    }

    public void deleteAll() {
        practiceDao.deleteAll();
    }

    public void deleteByKey(long key) {
        practiceDao.deleteByKey(key);
    }

    /**
     * Lists every row with no filter; the null branch also yields an empty list, so callers never
     * get null.
     */
    public List<LocalPracticeBean> getAll() {
        List<LocalPracticeBean> list = practiceDao.queryBuilder()
                .list();
        if (list != null) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public void update(LocalPracticeBean practice) {
        // The row is matched by the entity's key, so the bean must carry the key it was loaded or
        // inserted with.
        practiceDao.update(practice);
    }
}
