/*
 * Maps CalorieSpt objects onto the CALORIE_SPT table for greenDAO's AbstractDao, which runs the
 * generic insert, load, update and query work and calls back here to bind values and read rows.
 * Properties fixes the column positions: ordinals 0 to 10 are the cursor offsets read in
 * readEntity, and the same ordinals plus one are the statement slots bound in bindValues. Those
 * lists and the CREATE TABLE column order must therefore change together. The key is the Long _id
 * column.
 */
package com.lenovo.smartshoes.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CALORIE_SPT".
*/
public class CalorieSptDao extends AbstractDao<CalorieSpt, Long> {

    public static final String TABLENAME = "CALORIE_SPT";

    /**
     * Properties of entity CalorieSpt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, whether it is the primary
         * key, and column name. Only Id is marked as the key, and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Vedio_id = new Property(1, String.class, "vedio_id", false, "VEDIO_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Advice = new Property(3, String.class, "advice", false, "ADVICE");
        public final static Property Calorie = new Property(4, Integer.class, "calorie", false, "CALORIE");
        public final static Property Time = new Property(5, Integer.class, "time", false, "TIME");
        public final static Property Img_url = new Property(6, String.class, "img_url", false, "IMG_URL");
        public final static Property Vedio_url = new Property(7, String.class, "vedio_url", false, "VEDIO_URL");
        public final static Property Tag = new Property(8, String.class, "tag", false, "TAG");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        public final static Property Isload = new Property(10, Integer.class, "isload", false, "ISLOAD");
    };


    public CalorieSptDao(DaoConfig config) {
        super(config);
    }
    
    public CalorieSptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'CALORIE_SPT'
        // (...), so it does nothing on an existing table. With false, it fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match Properties and bindValues. _id is INTEGER PRIMARY KEY,
        // so SQLite assigns the row id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "'CALORIE_SPT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VEDIO_ID' TEXT," + // 1: vedio_id
                "'TITLE' TEXT," + // 2: title
                "'ADVICE' TEXT," + // 3: advice
                "'CALORIE' INTEGER," + // 4: calorie
                "'TIME' INTEGER," + // 5: time
                "'IMG_URL' TEXT," + // 6: img_url
                "'VEDIO_URL' TEXT," + // 7: vedio_url
                "'TAG' TEXT," + // 8: tag
                "'TYPE' INTEGER," + // 9: type
                "'ISLOAD' INTEGER);"); // 10: isload
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CALORIE_SPT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CalorieSpt entity) {
        // The compiled statement is reused from entity to entity, so every slot is reset to NULL
        // first. Without this, any slot whose field is now null would keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String vedio_id = entity.getVedio_id();
        if (vedio_id != null) {
            stmt.bindString(2, vedio_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String advice = entity.getAdvice();
        if (advice != null) {
            stmt.bindString(4, advice);
        }
 
        Integer calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindLong(5, calorie);
        }
 
        Integer time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(7, img_url);
        }
 
        String vedio_url = entity.getVedio_url();
        if (vedio_url != null) {
            stmt.bindString(8, vedio_url);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        Integer isload = entity.getIsload();
        if (isload != null) {
            stmt.bindLong(11, isload);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. A NULL _id yields null rather than the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CalorieSpt readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so an entity can be read out
        // of a wider row. Each isNull test keeps a NULL column as null instead of 0.
        CalorieSpt entity = new CalorieSpt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vedio_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // advice
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // calorie
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // img_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // vedio_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tag
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // isload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CalorieSpt entity, int offset) {
        // Refills an existing object in place using the same mapping as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVedio_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdvice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCalorie(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setImg_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVedio_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsload(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CalorieSpt entity, long rowId) {
        // After an insert, greenDAO passes in the new SQLite row id, and this writes it into the
        // entity as its key. For example, inserting with id null into an empty table gives rowId
        // 1, so id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CalorieSpt entity) {
        // Returns null both for a null entity and for one whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update calls be made on these entities.
        return true;
    }
    
}
