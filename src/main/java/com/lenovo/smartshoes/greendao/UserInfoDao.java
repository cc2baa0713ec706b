/*
 * Maps UserInfo objects to rows of the USER_INFO table for greenDAO, keyed by the userId string.
 * Column positions are fixed in four places that must agree: the Properties ordinals, the CREATE
 * TABLE column order, the 1-based parameters in bindValues and the offset-based reads in both
 * readEntity methods. createTable and dropTable are static and run against a raw database. The
 * instance methods are called by the AbstractDao base during insert, load, query and update.
 */
package com.lenovo.smartshoes.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks USER_ID as the primary key; ordinal 0 here is cursor offset 0 and
         * statement parameter 1.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property User_type = new Property(1, String.class, "user_type", false, "USER_TYPE");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Age = new Property(3, Integer.class, "age", false, "AGE");
        public final static Property Height = new Property(4, Float.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(5, Float.class, "weight", false, "WEIGHT");
        public final static Property TargetStep = new Property(6, Integer.class, "targetStep", false, "TARGET_STEP");
        public final static Property Gender = new Property(7, Integer.class, "gender", false, "GENDER");
        public final static Property AvatarTinyUrl = new Property(8, String.class, "avatarTinyUrl", false, "AVATAR_TINY_URL");
        public final static Property AvatarSmallUrl = new Property(9, String.class, "avatarSmallUrl", false, "AVATAR_SMALL_URL");
        public final static Property AvatarMiddleUrl = new Property(10, String.class, "avatarMiddleUrl", false, "AVATAR_MIDDLE_URL");
        public final static Property HeadUrl = new Property(11, String.class, "headUrl", false, "HEAD_URL");
    };


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is reused for the index below, so calling with true twice leaves both
        // the table and the index in place without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO' (" + //
                "'USER_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "'USER_TYPE' TEXT NOT NULL ," + // 1: user_type
                "'NICK_NAME' TEXT," + // 2: nickName
                "'AGE' INTEGER," + // 3: age
                "'HEIGHT' REAL," + // 4: height
                "'WEIGHT' REAL," + // 5: weight
                "'TARGET_STEP' INTEGER," + // 6: targetStep
                "'GENDER' INTEGER," + // 7: gender
                "'AVATAR_TINY_URL' TEXT," + // 8: avatarTinyUrl
                "'AVATAR_SMALL_URL' TEXT," + // 9: avatarSmallUrl
                "'AVATAR_MIDDLE_URL' TEXT," + // 10: avatarMiddleUrl
                "'HEAD_URL' TEXT);"); // 11: headUrl
        // Rejects a second row with the same USER_ID and USER_TYPE pair; with ifNotExists false,
        // this statement fails if the index already exists.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_INFO_USER_ID_USER_TYPE ON USER_INFO" +
                " (USER_ID,USER_TYPE);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // The compiled statement can be reused across entities; clearing it first makes a skipped
        // null field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // SQLite parameters are 1-based, so property ordinal n binds at n+1; userId, ordinal
            // 0, goes to parameter 1.
            stmt.bindString(1, userId);
        }
        // No null check here: USER_TYPE is NOT NULL, and SQLiteStatement.bindString throws
        // IllegalArgumentException when given null, so the entity must carry a user type.
        stmt.bindString(2, entity.getUser_type());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        Integer age = entity.getAge();
        if (age != null) {
            // Integer fields unbox into bindLong; a null age skips the bind, and the column stays
            // NULL after clearBindings.
            stmt.bindLong(4, age);
        }
 
        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(5, height);
        }
 
        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(6, weight);
        }
 
        Integer targetStep = entity.getTargetStep();
        if (targetStep != null) {
            stmt.bindLong(7, targetStep);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(8, gender);
        }
 
        String avatarTinyUrl = entity.getAvatarTinyUrl();
        if (avatarTinyUrl != null) {
            stmt.bindString(9, avatarTinyUrl);
        }
 
        String avatarSmallUrl = entity.getAvatarSmallUrl();
        if (avatarSmallUrl != null) {
            stmt.bindString(10, avatarSmallUrl);
        }
 
        String avatarMiddleUrl = entity.getAvatarMiddleUrl();
        if (avatarMiddleUrl != null) {
            stmt.bindString(11, avatarMiddleUrl);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(12, headUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets the same code read
        // rows whose UserInfo columns follow other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getString(offset + 1), // user_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // age
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // height
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // weight
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // targetStep
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatarTinyUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatarSmallUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // avatarMiddleUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // headUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructing
        // readEntity, so a cached object can be updated without allocating a new one.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_type(cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAge(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHeight(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setWeight(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setTargetStep(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAvatarTinyUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatarSmallUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAvatarMiddleUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHeadUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the userId string the caller set, not the SQLite rowid, so rowId is ignored
        // and the entity is left unchanged.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
