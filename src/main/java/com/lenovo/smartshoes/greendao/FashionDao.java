/*
 * Stores and loads Fashion feed items in the FASHION table through greenDAO. The static methods
 * create and drop the table. bindValues copies an entity into a statement, and the two readEntity
 * forms copy cursor columns back, one building a new object and one refilling an existing one.
 * Five positions tie these together: _id, URL, ABSTRACTS, TRENDFLAG and FASHIONFLAG. Properties,
 * the CREATE statement, the bind indexes (one higher) and the cursor offsets must all keep that
 * order. When an item is inserted without an id, SQLite assigns one and updateKeyAfterInsert
 * writes it back.
 */
package com.lenovo.smartshoes.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FASHION".
*/
public class FashionDao extends AbstractDao<Fashion, Long> {

    public static final String TABLENAME = "FASHION";

    /**
     * Properties of entity Fashion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * _id is the only property flagged as primary key, and each ordinal matches the column
         * position the readers use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Abstracts = new Property(2, String.class, "abstracts", false, "ABSTRACTS");
        public final static Property Trendflag = new Property(3, Integer.class, "trendflag", false, "TRENDFLAG");
        /**
         * The two flag columns are separate INTEGER columns, so a row can be queried by either
         * flag through these properties.
         */
        public final static Property Fashionflag = new Property(4, Integer.class, "fashionflag", false, "FASHIONFLAG");
    };


    public FashionDao(DaoConfig config) {
        super(config);
    }
    
    public FashionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists turns the CREATE into a no-op when the table is already present, so calling
        // it twice does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declared as INTEGER PRIMARY KEY, _id is SQLite's row id, so an insert with a NULL id
        // gets the next free number.
        db.execSQL("CREATE TABLE " + constraint + "'FASHION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'URL' TEXT," + // 1: url
                "'ABSTRACTS' TEXT," + // 2: abstracts
                "'TRENDFLAG' INTEGER," + // 3: trendflag
                "'FASHIONFLAG' INTEGER);"); // 4: fashionflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FASHION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Fashion entity) {
        // Clearing first matters because the statement is reused; an unbound parameter goes in as
        // NULL, so a null field never inherits the last item's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so the field at position 0 is parameter 1, and so on up to
            // fashionflag at 5.
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String abstracts = entity.getAbstracts();
        if (abstracts != null) {
            stmt.bindString(3, abstracts);
        }
 
        Integer trendflag = entity.getTrendflag();
        if (trendflag != null) {
            // An Integer flag is unboxed to int and widened to long for binding.
            stmt.bindLong(4, trendflag);
        }
 
        Integer fashionflag = entity.getFashionflag();
        if (fashionflag != null) {
            stmt.bindLong(5, fashionflag);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row; a query that puts other columns
        // first passes a larger offset, for example 5 to read columns 5 through 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Fashion readEntity(Cursor cursor, int offset) {
        // Each column goes through isNull, so a NULL column reaches the constructor as null.
        Fashion entity = new Fashion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // abstracts
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // trendflag
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // fashionflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Fashion entity, int offset) {
        // Fills the given entity instead of making a new one, with the same positions as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAbstracts(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTrendflag(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFashionflag(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Fashion entity, long rowId) {
        // rowId is the key SQLite gave the new row; it is set on the entity and also returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Fashion entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true means items already in the table may be changed with update calls.
        return true;
    }
    
}
