/*
 * Holds one ReadStateBeanDao per session, configured from the master's shared map. It registers
 * that DAO under ReadStateBean so the session's generic entity methods route to it.
 */
package com.zalbenix.app.greendao;

import com.zalbenix.app.bean.ReadStateBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig readStateBeanDaoConfig;

    private final ReadStateBeanDao readStateBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the identity scope set on the next line is
        // not shared with other sessions.
        readStateBeanDaoConfig = daoConfigMap.get(ReadStateBeanDao.class).clone();
        readStateBeanDaoConfig.initIdentityScope(type);

        readStateBeanDao = new ReadStateBeanDao(readStateBeanDaoConfig, this);

        registerDao(ReadStateBean.class, readStateBeanDao);
    }

    public ReadStateBeanDao getReadStateBeanDao() {
        return readStateBeanDao;
    }

}
