/*
 * Maps DownloadInfo objects to rows of the DOWNLOAD_INFO table for greenDAO. The static methods
 * create and drop the table. bindValues writes an entity's fields into a statement, and the two
 * readEntity forms turn cursor columns back into entities. Properties, createTable, bindValues and
 * the readers all work by position: 0 is _id, then DOWN_PATH, THREAD_ID and DOWN_LENGTH. That
 * order must stay the same in all four. After an insert, updateKeyAfterInsert stores the new row
 * id on the entity, and getKey later returns it.
 */
package com.lenovo.smartshoes.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DOWNLOAD_INFO".
*/
public class DownloadInfoDao extends AbstractDao<DownloadInfo, Long> {

    public static final String TABLENAME = "DOWNLOAD_INFO";

    /**
     * Properties of entity DownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key, and each ordinal must equal the
         * cursor position the readers use for that field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownPath = new Property(1, String.class, "downPath", false, "DOWN_PATH");
        public final static Property ThreadId = new Property(2, Integer.class, "threadId", false, "THREAD_ID");
        public final static Property DownLength = new Property(3, Integer.class, "downLength", false, "DOWN_LENGTH");
    };


    public DownloadInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists, instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns the row id itself when an insert leaves
        // that column NULL.
        db.execSQL("CREATE TABLE " + constraint + "'DOWNLOAD_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'DOWN_PATH' TEXT," + // 1: downPath
                "'THREAD_ID' INTEGER," + // 2: threadId
                "'DOWN_LENGTH' INTEGER);"); // 3: downLength
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DOWNLOAD_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        // Statements are reused from entity to entity, so clearing first makes a null field go in
        // as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, which is what lets SQLite pick the key.
            stmt.bindLong(1, id);
        }
 
        String downPath = entity.getDownPath();
        if (downPath != null) {
            stmt.bindString(2, downPath);
        }
 
        Integer threadId = entity.getThreadId();
        if (threadId != null) {
            // The Integer is unboxed and widened to long, since SQLite binds all integers as
            // 64-bit values.
            stmt.bindLong(3, threadId);
        }
 
        Integer downLength = entity.getDownLength();
        if (downLength != null) {
            stmt.bindLong(4, downLength);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: 0 for a plain query, or
        // for example 3 when three other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so a NULL column gives a null wrapper field.
        DownloadInfo entity = new DownloadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downPath
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // threadId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // downLength
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        // Refills an existing entity in place, reading the same positions as the form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThreadId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDownLength(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        // rowId is the key SQLite gave the new row; storing it on the entity lets later update and
        // delete calls find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on these entities.
        return true;
    }
    
}
