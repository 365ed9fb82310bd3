/*
 * Maps ReadStateBean objects to the READ_STATE_BEAN table, where IS_READ holds the flag as 0 or 1
 * and the text AID is the primary key. greenDAO calls the Object-typed overrides, which cast the
 * entity and delegate to the typed helpers. bindValues fills insert and update statements, and the
 * read methods rebuild a bean from a cursor row starting at a given column offset. The key methods
 * expose AID as the entity's identity.
 */
package com.zalbenix.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalbenix.app.bean.ReadStateBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "READ_STATE_BEAN".
*/
public class ReadStateBeanDao extends AbstractDao {

    public static final String TABLENAME = "READ_STATE_BEAN";

    /**
     * Properties of entity ReadStateBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position used by the offset + n reads below,
         * so it must match the CREATE TABLE column order.
         */
        public final static Property IsRead = new Property(0, boolean.class, "isRead", false, "IS_READ");
        public final static Property Aid = new Property(1, String.class, "aid", true, "AID");
    }


    public ReadStateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_STATE_BEAN\" (" + //
                "\"IS_READ\" INTEGER NOT NULL ," + // 0: isRead
                "\"AID\" TEXT PRIMARY KEY NOT NULL );"); // 1: aid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_STATE_BEAN\"";
        db.execSQL(sql);
    }

    protected final void bindValues(DatabaseStatement stmt, ReadStateBean entity) {
        // Clearing first means a null AID leaves parameter 2 unbound, which is SQL NULL, instead
        // of keeping the previous entity's value.
        stmt.clearBindings();
        // true binds 1 and false binds 0. The read methods turn any nonzero value back into true.
        stmt.bindLong(1, entity.getIsRead() ? 1L: 0L);
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(2, aid);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two must stay in step.
     */
    protected final void bindValues(SQLiteStatement stmt, ReadStateBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIsRead() ? 1L: 0L);
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(2, aid);
        }
    }

    public void readEntity(Cursor cursor, ReadStateBean entity, int offset) {
        // offset lets the row be read when this table's columns start partway through a wider
        // cursor. With offset 0, column 0 is IS_READ and column 1 is AID.
        entity.setIsRead(cursor.getShort(offset + 0) != 0);
        entity.setAid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    public ReadStateBean readStateBean(Cursor cursor, int offset) {
        ReadStateBean readStateBean = new ReadStateBean( //
            cursor.getShort(offset + 0) != 0, // isRead
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // aid
        );
        return readStateBean;
    }
    public String readAid(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }


    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ReadStateBean) entity);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (ReadStateBean) entity);
    }

    /**
     * The key is the text AID, not the SQLite row id, so rowId is ignored and the bean's own AID
     * is returned.
     */
    protected final String getKeyAfterInsert(ReadStateBean entity, long rowId) {
        return entity.getAid();
    }

    public String getAidKey(ReadStateBean entity) {
        if(entity != null) {
            return entity.getAid();
        } else {
            return null;
        }
    }


    /** @inheritdoc */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readAid(cursor, offset);
    }    

    /** @inheritdoc */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readStateBean(cursor, offset);
    }


    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (ReadStateBean) entity, offset);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return getKeyAfterInsert((ReadStateBean) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getAidKey((ReadStateBean) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity whose AID is null counts as having no key.
        return getAidKey((ReadStateBean) entity) != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows update calls on stored beans, which match rows by AID.
        return true;
    }
    

}
