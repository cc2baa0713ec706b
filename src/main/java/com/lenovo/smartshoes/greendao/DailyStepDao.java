/*
 * Maps DailyStep objects to rows of the SQLite table DAILY_STEP for the greenDAO framework, whose
 * AbstractDao base class calls the overridden methods below during inserts, updates, loads and
 * queries. createTable and dropTable manage the schema; bindValues writes an entity's 40 fields
 * into a compiled statement, and readKey plus the two readEntity variants turn a cursor row back
 * into objects. A column's position is fixed in four places that must agree: the Properties
 * ordinal, the CREATE TABLE order, the 1-based bind index (ordinal plus one) and the cursor column
 * (offset plus ordinal). After an insert, updateKeyAfterInsert writes the new row id into the
 * entity so that getKey can later find it.
 */
package com.lenovo.smartshoes.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Binds the entity type DailyStep to a Long key; the key is a boxed Long so that an entity not yet
 * inserted can carry a null id.
 */
public class DailyStepDao extends AbstractDao<DailyStep, Long> {

    /**
     * The same table name is also written as a literal inside createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "DAILY_STEP";

    /**
     * Properties of entity DailyStep.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, and its column name is "_id" rather than an
         * upper-case form like the others; ordinal 0 is also the cursor column readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * USER_ID is the only column besides the key that the schema declares NOT NULL, and
         * bindValues binds it without a null check.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property EventId = new Property(3, String.class, "eventId", false, "EVENT_ID");
        public final static Property Step = new Property(4, Long.class, "step", false, "STEP");
        public final static Property Targetstep = new Property(5, Long.class, "targetstep", false, "TARGETSTEP");
        public final static Property Distance = new Property(6, Float.class, "distance", false, "DISTANCE");
        public final static Property Altitude = new Property(7, Float.class, "altitude", false, "ALTITUDE");
        public final static Property Calories = new Property(8, Float.class, "calories", false, "CALORIES");
        public final static Property Activetime = new Property(9, Long.class, "activetime", false, "ACTIVETIME");
        /**
         * Count is the only Integer-typed property; it is stored in an INTEGER column, written
         * through bindLong and read back through getInt.
         */
        public final static Property Count = new Property(10, Integer.class, "count", false, "COUNT");
        public final static Property StartTime = new Property(11, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(12, Long.class, "endTime", false, "END_TIME");
        public final static Property SyncTime = new Property(13, Long.class, "syncTime", false, "SYNC_TIME");
        public final static Property SyncStatus = new Property(14, Long.class, "syncStatus", false, "SYNC_STATUS");
        /**
         * SQLite has no boolean type, so this flag is stored as an INTEGER holding 1 or 0 and
         * converted in bindValues and readEntity.
         */
        public final static Property IsFinished = new Property(15, Boolean.class, "isFinished", false, "IS_FINISHED");
        /**
         * Starts a run of 24 consecutive Long columns, STEP1H through STEP24H, at ordinals 16 to
         * 39, which brings the table to 40 columns in all.
         */
        public final static Property Step1h = new Property(16, Long.class, "step1h", false, "STEP1H");
        public final static Property Step2h = new Property(17, Long.class, "step2h", false, "STEP2H");
        public final static Property Step3h = new Property(18, Long.class, "step3h", false, "STEP3H");
        public final static Property Step4h = new Property(19, Long.class, "step4h", false, "STEP4H");
        public final static Property Step5h = new Property(20, Long.class, "step5h", false, "STEP5H");
        public final static Property Step6h = new Property(21, Long.class, "step6h", false, "STEP6H");
        public final static Property Step7h = new Property(22, Long.class, "step7h", false, "STEP7H");
        public final static Property Step8h = new Property(23, Long.class, "step8h", false, "STEP8H");
        public final static Property Step9h = new Property(24, Long.class, "step9h", false, "STEP9H");
        public final static Property Step10h = new Property(25, Long.class, "step10h", false, "STEP10H");
        public final static Property Step11h = new Property(26, Long.class, "step11h", false, "STEP11H");
        public final static Property Step12h = new Property(27, Long.class, "step12h", false, "STEP12H");
        public final static Property Step13h = new Property(28, Long.class, "step13h", false, "STEP13H");
        public final static Property Step14h = new Property(29, Long.class, "step14h", false, "STEP14H");
        public final static Property Step15h = new Property(30, Long.class, "step15h", false, "STEP15H");
        public final static Property Step16h = new Property(31, Long.class, "step16h", false, "STEP16H");
        public final static Property Step17h = new Property(32, Long.class, "step17h", false, "STEP17H");
        public final static Property Step18h = new Property(33, Long.class, "step18h", false, "STEP18H");
        public final static Property Step19h = new Property(34, Long.class, "step19h", false, "STEP19H");
        public final static Property Step20h = new Property(35, Long.class, "step20h", false, "STEP20H");
        public final static Property Step21h = new Property(36, Long.class, "step21h", false, "STEP21H");
        public final static Property Step22h = new Property(37, Long.class, "step22h", false, "STEP22H");
        public final static Property Step23h = new Property(38, Long.class, "step23h", false, "STEP23H");
        public final static Property Step24h = new Property(39, Long.class, "step24h", false, "STEP24H");
    }


    /**
     * Creates the DAO from a configuration alone, without a DaoSession.
     */
    public DailyStepDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO with a DaoSession, which the base class keeps along with the configuration.
     */
    public DailyStepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, which is why
        // updateKeyAfterInsert can copy the insert's row id straight into the id. Columns are
        // listed in Properties ordinal order, and the trailing comment on each line gives that
        // ordinal.
        db.execSQL("CREATE TABLE " + constraint + "'DAILY_STEP' (" +
                "'_id' INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "'USER_ID' TEXT NOT NULL ," + // 1: userId
                "'DATE' TEXT," + // 2: date
                "'EVENT_ID' TEXT," + // 3: eventId
                "'STEP' INTEGER," + // 4: step
                "'TARGETSTEP' INTEGER," + // 5: targetstep
                "'DISTANCE' REAL," + // 6: distance
                "'ALTITUDE' REAL," + // 7: altitude
                "'CALORIES' REAL," + // 8: calories
                "'ACTIVETIME' INTEGER," + // 9: activetime
                "'COUNT' INTEGER," + // 10: count
                "'START_TIME' INTEGER," + // 11: startTime
                "'END_TIME' INTEGER," + // 12: endTime
                "'SYNC_TIME' INTEGER," + // 13: syncTime
                "'SYNC_STATUS' INTEGER," + // 14: syncStatus
                "'IS_FINISHED' INTEGER," + // 15: isFinished
                "'STEP1H' INTEGER," + // 16: step1h
                "'STEP2H' INTEGER," + // 17: step2h
                "'STEP3H' INTEGER," + // 18: step3h
                "'STEP4H' INTEGER," + // 19: step4h
                "'STEP5H' INTEGER," + // 20: step5h
                "'STEP6H' INTEGER," + // 21: step6h
                "'STEP7H' INTEGER," + // 22: step7h
                "'STEP8H' INTEGER," + // 23: step8h
                "'STEP9H' INTEGER," + // 24: step9h
                "'STEP10H' INTEGER," + // 25: step10h
                "'STEP11H' INTEGER," + // 26: step11h
                "'STEP12H' INTEGER," + // 27: step12h
                "'STEP13H' INTEGER," + // 28: step13h
                "'STEP14H' INTEGER," + // 29: step14h
                "'STEP15H' INTEGER," + // 30: step15h
                "'STEP16H' INTEGER," + // 31: step16h
                "'STEP17H' INTEGER," + // 32: step17h
                "'STEP18H' INTEGER," + // 33: step18h
                "'STEP19H' INTEGER," + // 34: step19h
                "'STEP20H' INTEGER," + // 35: step20h
                "'STEP21H' INTEGER," + // 36: step21h
                "'STEP22H' INTEGER," + // 37: step22h
                "'STEP23H' INTEGER," + // 38: step23h
                "'STEP24H' INTEGER);"); // 39: step24h
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // the call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DAILY_STEP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DailyStep entity) {
        // The base class can reuse one compiled statement for many entities, so old bindings are
        // cleared first; without this, a null field here would leave the previous entity's value
        // bound in that slot.
        stmt.clearBindings();
 
        // When id is null its slot stays NULL after clearBindings, and an INTEGER PRIMARY KEY
        // column given NULL on insert receives a new rowid from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId is bound with no null check, matching the NOT NULL column; Android's bindString
        // throws IllegalArgumentException when given null, so an entity without a userId cannot be
        // saved.
        stmt.bindString(2, entity.getUserId());
 
        // Every nullable field follows the same pattern: a null value is skipped, so its parameter
        // stays NULL after clearBindings and the column is stored as NULL.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(4, eventId);
        }
 
        Long step = entity.getStep();
        if (step != null) {
            stmt.bindLong(5, step);
        }
 
        Long targetstep = entity.getTargetstep();
        if (targetstep != null) {
            stmt.bindLong(6, targetstep);
        }
 
        // The Float is widened to double for bindDouble and stored in a REAL column; readEntity
        // narrows it back with getFloat, so the value returns as the same float.
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(7, distance);
        }
 
        Float altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindDouble(8, altitude);
        }
 
        Float calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(9, calories);
        }
 
        Long activetime = entity.getActivetime();
        if (activetime != null) {
            stmt.bindLong(10, activetime);
        }
 
        // The int value is widened to long for bindLong; readEntity reads it back with getInt.
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(11, count);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(12, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(13, endTime);
        }
 
        Long syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindLong(14, syncTime);
        }
 
        Long syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            stmt.bindLong(15, syncStatus);
        }
 
        // A non-null Boolean is stored as 1L for true and 0L for false; null leaves the column
        // NULL, giving three states in total.
        Boolean isFinished = entity.getIsFinished();
        if (isFinished != null) {
            stmt.bindLong(16, isFinished ? 1L: 0L);
        }
 
        // The hourly columns keep the rule that the bind index equals the ordinal plus one: STEP1H
        // has ordinal 16 and binds at 17, continuing up to STEP24H at 40.
        Long step1h = entity.getStep1h();
        if (step1h != null) {
            stmt.bindLong(17, step1h);
        }
 
        Long step2h = entity.getStep2h();
        if (step2h != null) {
            stmt.bindLong(18, step2h);
        }
 
        Long step3h = entity.getStep3h();
        if (step3h != null) {
            stmt.bindLong(19, step3h);
        }
 
        Long step4h = entity.getStep4h();
        if (step4h != null) {
            stmt.bindLong(20, step4h);
        }
 
        Long step5h = entity.getStep5h();
        if (step5h != null) {
            stmt.bindLong(21, step5h);
        }
 
        Long step6h = entity.getStep6h();
        if (step6h != null) {
            stmt.bindLong(22, step6h);
        }
 
        Long step7h = entity.getStep7h();
        if (step7h != null) {
            stmt.bindLong(23, step7h);
        }
 
        Long step8h = entity.getStep8h();
        if (step8h != null) {
            stmt.bindLong(24, step8h);
        }
 
        Long step9h = entity.getStep9h();
        if (step9h != null) {
            stmt.bindLong(25, step9h);
        }
 
        Long step10h = entity.getStep10h();
        if (step10h != null) {
            stmt.bindLong(26, step10h);
        }
 
        Long step11h = entity.getStep11h();
        if (step11h != null) {
            stmt.bindLong(27, step11h);
        }
 
        Long step12h = entity.getStep12h();
        if (step12h != null) {
            stmt.bindLong(28, step12h);
        }
 
        Long step13h = entity.getStep13h();
        if (step13h != null) {
            stmt.bindLong(29, step13h);
        }
 
        Long step14h = entity.getStep14h();
        if (step14h != null) {
            stmt.bindLong(30, step14h);
        }
 
        Long step15h = entity.getStep15h();
        if (step15h != null) {
            stmt.bindLong(31, step15h);
        }
 
        Long step16h = entity.getStep16h();
        if (step16h != null) {
            stmt.bindLong(32, step16h);
        }
 
        Long step17h = entity.getStep17h();
        if (step17h != null) {
            stmt.bindLong(33, step17h);
        }
 
        Long step18h = entity.getStep18h();
        if (step18h != null) {
            stmt.bindLong(34, step18h);
        }
 
        Long step19h = entity.getStep19h();
        if (step19h != null) {
            stmt.bindLong(35, step19h);
        }
 
        Long step20h = entity.getStep20h();
        if (step20h != null) {
            stmt.bindLong(36, step20h);
        }
 
        Long step21h = entity.getStep21h();
        if (step21h != null) {
            stmt.bindLong(37, step21h);
        }
 
        Long step22h = entity.getStep22h();
        if (step22h != null) {
            stmt.bindLong(38, step22h);
        }
 
        Long step23h = entity.getStep23h();
        if (step23h != null) {
            stmt.bindLong(39, step23h);
        }
 
        Long step24h = entity.getStep24h();
        if (step24h != null) {
            // Index 40 is the last parameter, matching the 40 columns in CREATE TABLE; adding a
            // column means extending the schema, Properties, this method and both readEntity
            // methods together.
            stmt.bindLong(40, step24h);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor; offset lets the same
        // code read an entity that starts further right, for example in a joined query. A NULL key
        // yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DailyStep readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, so argument order must match the
        // column order exactly; each nullable column is checked with isNull first, because getLong
        // and similar calls would turn NULL into 0. userId is read without that check because its
        // column is NOT NULL.
        DailyStep entity = new DailyStep(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eventId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // step
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // targetstep
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // distance
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // altitude
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // calories
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // activetime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // count
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // startTime
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // endTime
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // syncTime
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // syncStatus
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isFinished
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // step1h
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // step2h
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // step3h
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // step4h
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // step5h
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // step6h
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // step7h
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // step8h
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // step9h
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // step10h
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // step11h
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // step12h
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // step13h
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // step14h
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // step15h
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // step16h
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // step17h
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // step18h
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // step19h
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // step20h
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // step21h
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37), // step22h
            cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38), // step23h
            cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39) // step24h
        );
        // The caller gets a fresh instance; the base class decides whether to cache it under the
        // key.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DailyStep entity, int offset) {
        // Refreshes an existing instance in place rather than creating one, overwriting every
        // field, including setting fields back to null where the row holds NULL, so no value
        // survives from before the call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // As in the constructor path, userId is read directly because the schema forbids NULL in
        // USER_ID.
        entity.setUserId(cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStep(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTargetstep(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // REAL columns are read with getFloat to match the entity's Float fields, mirroring the
        // bindDouble widening used when writing.
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setAltitude(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setCalories(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setActivetime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStartTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setEndTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setSyncTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setSyncStatus(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        // Any nonzero stored value reads as true, so 1 gives true, 0 gives false, and a value such
        // as 2 written by other SQL would also give true; NULL stays null.
        entity.setIsFinished(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        // The hourly setters read cursor columns offset+16 through offset+39, the same ordinals
        // used in Properties.
        entity.setStep1h(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setStep2h(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setStep3h(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setStep4h(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setStep5h(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setStep6h(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setStep7h(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setStep8h(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setStep9h(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setStep10h(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setStep11h(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setStep12h(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setStep13h(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setStep14h(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setStep15h(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setStep16h(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setStep17h(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setStep18h(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setStep19h(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setStep20h(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setStep21h(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setStep22h(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setStep23h(cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38));
        entity.setStep24h(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DailyStep entity, long rowId) {
        // Because _id is the rowid alias, the row id returned by the insert is the primary key.
        // For example, inserting an entity with a null id that SQLite stores as row 7 sets its id
        // to 7 and returns 7 to the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DailyStep entity) {
        // A null entity yields a null key instead of throwing; a saved entity returns its id, and
        // an unsaved one returns null because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that DailyStep has setters, so updates and in-place
        // refreshes such as the three-argument readEntity can be applied to existing instances.
        return true;
    }
    
}
