/*
 * Lazily builds one process-wide greenDAO session over the writable "sanclock-db" database and
 * returns that same session to every caller. The application instance must exist before the first
 * getInstance call.
 */
package com.zalbenix.app.greendao;

import com.zalbenix.app.SanClockApplication;

public class DaoManager {

    private static DaoManager instance;

    private DaoSession daoSession;

    private DaoManager() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(SanClockApplication.getInstance(), "sanclock-db", null);
        daoSession = new DaoMaster(devOpenHelper.getWritableDatabase()).newDaoSession();
    }

    public static DaoManager getInstance() {

        if (instance == null) {
            instance = new DaoManager();
        }

        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
