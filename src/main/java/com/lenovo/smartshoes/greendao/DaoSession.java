/*
 * Builds one session over a SQLiteDatabase that owns a DAO for each of seven entity types. The
 * constructor takes each shared DaoConfig from the map, clones it, gives the clone an identity
 * scope of the requested type, builds the DAO on that clone and registers it under its entity
 * class. This lets the base session route generic calls to the right DAO. The configs are kept so
 * clear() can later empty every entity cache, and the getters return the same DAO instances for
 * the session's life.
 */
package com.lenovo.smartshoes.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DailyStepDao dailyStepDao;
    private final UserInfoDao userInfoDao;
    private final FashionDao fashionDao;
    private final CalorieSptDao calorieSptDao;
    private final sptuserDao sptuserDao;
    private final DownloadInfoDao downloadInfoDao;
    private final VedioRecordDao vedioRecordDao;
    /**
     * Kept alongside the DAOs because clear() reaches the identity scopes through these configs,
     * not through the DAOs.
     */
    private final DaoConfig dailyStepDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig fashionDaoConfig;
    private final DaoConfig calorieSptDaoConfig;
    private final DaoConfig sptuserDaoConfig;
    private final DaoConfig downloadInfoDaoConfig;
    private final DaoConfig vedioRecordDaoConfig;

    /**
     * daoConfigMap must hold an entry for all seven DAO classes; if one is missing, get returns
     * null and the clone call throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Working on a clone keeps the scope set by initIdentityScope on this session's copy, so
        // sessions built from the same map do not share cached entities.
        dailyStepDaoConfig = daoConfigMap.get(DailyStepDao.class).clone();
        dailyStepDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        fashionDaoConfig = daoConfigMap.get(FashionDao.class).clone();
        fashionDaoConfig.initIdentityScope(type);

        calorieSptDaoConfig = daoConfigMap.get(CalorieSptDao.class).clone();
        calorieSptDaoConfig.initIdentityScope(type);

        sptuserDaoConfig = daoConfigMap.get(sptuserDao.class).clone();
        sptuserDaoConfig.initIdentityScope(type);

        downloadInfoDaoConfig = daoConfigMap.get(DownloadInfoDao.class).clone();
        downloadInfoDaoConfig.initIdentityScope(type);

        vedioRecordDaoConfig = daoConfigMap.get(VedioRecordDao.class).clone();
        vedioRecordDaoConfig.initIdentityScope(type);

        // Must come after the config setup above, since each DAO takes its config, with its
        // identity scope, when it is constructed.
        dailyStepDao = new DailyStepDao(dailyStepDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        fashionDao = new FashionDao(fashionDaoConfig, this);
        calorieSptDao = new CalorieSptDao(calorieSptDaoConfig, this);
        sptuserDao = new sptuserDao(sptuserDaoConfig, this);
        downloadInfoDao = new DownloadInfoDao(downloadInfoDaoConfig, this);
        vedioRecordDao = new VedioRecordDao(vedioRecordDaoConfig, this);

        // Maps the entity class to its DAO so AbstractDaoSession methods that take an entity, such
        // as insert or delete, can find the right DAO.
        registerDao(DailyStep.class, dailyStepDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(Fashion.class, fashionDao);
        registerDao(CalorieSpt.class, calorieSptDao);
        registerDao(sptuser.class, sptuserDao);
        registerDao(DownloadInfo.class, downloadInfoDao);
        registerDao(VedioRecord.class, vedioRecordDao);
    }
    
    /**
     * Empties the in-memory entity cache of each of the seven DAOs; rows in the database are
     * untouched, so later loads build fresh objects from disk.
     */
    public void clear() {
        dailyStepDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        fashionDaoConfig.getIdentityScope().clear();
        calorieSptDaoConfig.getIdentityScope().clear();
        sptuserDaoConfig.getIdentityScope().clear();
        downloadInfoDaoConfig.getIdentityScope().clear();
        vedioRecordDaoConfig.getIdentityScope().clear();
    }

    public DailyStepDao getDailyStepDao() {
        return dailyStepDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public FashionDao getFashionDao() {
        return fashionDao;
    }

    public CalorieSptDao getCalorieSptDao() {
        return calorieSptDao;
    }

    public sptuserDao getSptuserDao() {
        return sptuserDao;
    }

    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

    public VedioRecordDao getVedioRecordDao() {
        return vedioRecordDao;
    }

}
