/*
 * Persists VedioRecord rows in the VEDIO_RECORD table through greenDAO. The static methods create
 * and drop the table. bindValues puts an entity's fields into a statement, and the readEntity pair
 * rebuilds or refills entities from a cursor. All of these rely on one column order: _id,
 * VEDIO_ID, NUM, TIME, USER. Unlike the nullable fields, num is a primitive stored in a NOT NULL
 * column, so it is bound and read without null checks. An insert with a null id gets its key from
 * SQLite, and updateKeyAfterInsert copies it back.
 */
package com.lenovo.smartshoes.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "VEDIO_RECORD".
*/
public class VedioRecordDao extends AbstractDao<VedioRecord, Long> {

    public static final String TABLENAME = "VEDIO_RECORD";

    /**
     * Properties of entity VedioRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Vedio_id = new Property(1, String.class, "vedio_id", false, "VEDIO_ID");
        /**
         * int.class, not Integer.class, marks num as a non-nullable primitive property.
         */
        public final static Property Num = new Property(2, int.class, "num", false, "NUM");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property User = new Property(4, String.class, "user", false, "USER");
    };


    public VedioRecordDao(DaoConfig config) {
        super(config);
    }
    
    public VedioRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists an existing table is left alone and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NUM is the only NOT NULL column; an insert that left it unbound would fail.
        db.execSQL("CREATE TABLE " + constraint + "'VEDIO_RECORD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VEDIO_ID' TEXT," + // 1: vedio_id
                "'NUM' INTEGER NOT NULL ," + // 2: num
                "'TIME' TEXT," + // 3: time
                "'USER' TEXT);"); // 4: user
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists keeps the drop from failing when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VEDIO_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VedioRecord entity) {
        // The same statement object serves many entities, so old bindings are cleared first and
        // any field skipped below is inserted as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving _id unbound when the id is null lets SQLite choose the row id.
            stmt.bindLong(1, id);
        }
 
        String vedio_id = entity.getVedio_id();
        if (vedio_id != null) {
            stmt.bindString(2, vedio_id);
        }
 
        // Bound on every call because num cannot be null; a record with 3 plays binds 3 to
        // parameter 3.
        stmt.bindLong(3, entity.getNum());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(5, user);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start, 0 unless the query places other columns
        // ahead of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VedioRecord readEntity(Cursor cursor, int offset) {
        // num is read directly, while the other columns go through isNull, because the NOT NULL
        // column never holds NULL.
        VedioRecord entity = new VedioRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vedio_id
            cursor.getInt(offset + 2), // num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // user
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VedioRecord entity, int offset) {
        // Same positions and null handling as the constructor form, applied to an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVedio_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNum(cursor.getInt(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VedioRecord entity, long rowId) {
        // The row id from the insert becomes the entity's key, so a later update changes that row
        // instead of adding another.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VedioRecord entity) {
        // Returns null for a null entity, as well as for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows update calls to rewrite existing records.
        return true;
    }
    
}
