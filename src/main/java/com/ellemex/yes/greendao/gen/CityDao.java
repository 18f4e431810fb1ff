/*
 * Maps City entities to the CITY table, which has columns ID, PID and NAME and no primary key.
 * bindValues writes an entity into an insert or update statement (id at index 1, pid at 2, name at
 * 3). readEntity reads the same columns back from a cursor at offset, offset+1 and offset+2. The
 * key type is Void, so readKey and getKey return null and hasKey returns false.
 */
package com.ellemex.yes.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ellemex.yes.models.City;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY".
 */
public class CityDao extends AbstractDao<City, Void> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal matches the cursor offset (0 = ID) and is one less than the bind index.
         * false marks the column as not a primary key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Pid = new Property(1, String.class, "pid", false, "PID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is NOT NULL because it comes from a primitive int; PID and NAME may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" +
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"PID\" TEXT," + // 1: pid
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Cleared first because a null pid or name is never bound. Without this, a reused
        // statement would keep the previous entity's value instead of writing NULL.
        stmt.clearBindings();
        // Statement bind indices start at 1, so column 0 (ID) binds at 1.
        stmt.bindLong(1, entity.getId());
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // offset lets these columns follow others in a wider cursor, e.g. offset 3 reads id at 3,
        // pid at 4 and name at 5. isNull keeps SQL NULL as a Java null string.
        City entity = new City( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Refills an existing entity in place, using the same column layout as the constructor
        // path.
        entity.setId(cursor.getInt(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * rowId is ignored because there is no key field on City to write it into.
     */
    @Override
    protected final Void updateKeyAfterInsert(City entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(City entity) {
        return null;
    }

    @Override
    public boolean hasKey(City entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
