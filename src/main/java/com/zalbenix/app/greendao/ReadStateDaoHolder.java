/*
 * Lazily created singleton. Each loadReadStateBeanDao call fetches ReadStateBeanDao from
 * DaoManager's shared session and keeps it in a public field, which stays null until the first
 * call.
 */
package com.zalbenix.app.greendao;

/**
 * 缓存ReadStateBeanDao
 */

public class ReadStateDaoHolder {

    private static ReadStateDaoHolder instance;

    public ReadStateBeanDao readStateBeanDao;

    public static ReadStateDaoHolder getInstance(){
        if(instance == null) {
            instance = new ReadStateDaoHolder();
        }
        return instance;
    }

    public ReadStateBeanDao loadReadStateBeanDao() {
        readStateBeanDao = DaoManager.getInstance().getDaoSession().getReadStateBeanDao();
        return readStateBeanDao;
    }
}
