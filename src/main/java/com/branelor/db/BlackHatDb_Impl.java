/*
 * Keeps the app's local SQLite store through Room by creating five tables (notification groups,
 * schools, sections of a school, filters of a section, and devices), checking an opened file
 * against that same schema, and handing out one shared instance of each of three DAOs. Room drives
 * the open helper built here, calling createAllTables on a fresh file, onValidateSchema when it
 * checks an existing or migrated one, and onOpen on every open, which turns on foreign keys and
 * starts change tracking for the same five table names. schools, section and filters form a
 * cascade chain, so deleting a school also deletes its sections and, through them, their filters.
 * The DAO getters share no state except this database and build each DAO lazily on first request.
 */
package com.branelor.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.organization.DeviceDaoImpl;
import app.db.organization.NotificationGroupDao;
import app.db.organization.OrganizationDao;
import app.db.organization.ScheduleDao;
import app.db.organization.SchoolDao;
import app.db.organization.UserDao;

public final class BlackHatDb_Impl extends BlackHatDb {
    /**
     * Stored by scheduleDao(). It is volatile so that a thread reading it as non-null outside the
     * lock also sees a fully constructed object.
     */
    public volatile NotificationGroupDao _notificationGroupDao;

    /**
     * Stored by userDao() and published the same way as the field above.
     */
    public volatile DeviceDaoImpl _deviceDao;

    /**
     * Stored by organizationDao() and published the same way as the field above.
     */
    public volatile SchoolDao _schoolDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty because the schema declares no FTS tables with shadow tables and no
        // views whose base tables would need tracking.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers registered on any of these five table names are notified after writes to that
        // table. A table added to createAllTables but not listed here would change without
        // notifying anyone.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotificationGroupEntity","schools","section","filters","device");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 5 is the schema version that Room compares with the file's stored
        // version to choose between creating, migrating, or opening the file as it is. The two
        // strings passed after the delegate are the identity hashes that Room checks against
        // room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Only nullable columns, such as name here, omit NOT NULL. Every column must match
                // the TableInfo built in onValidateSchema, or validation fails on a later open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationGroupEntity` (`id` INTEGER NOT NULL, `name` TEXT, `isChecked` INTEGER NOT NULL, `org_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `schools` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `organization_alias` TEXT NOT NULL, `token` TEXT NOT NULL, `is_checked` INTEGER NOT NULL, `is_home_feed_enabled` INTEGER NOT NULL, `is_combined_feed_enabled` INTEGER NOT NULL, `app_button_text` TEXT NOT NULL, `app_button_toggle_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // ON DELETE CASCADE removes a school's sections when the school row is deleted,
                // but this works only while foreign_keys is on, which onOpen sets.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `links` TEXT NOT NULL, `type` INTEGER NOT NULL, `features` TEXT NOT NULL, `schoolId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`schoolId`) REFERENCES `schools`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexing the child key lets the cascade and per-school lookups find sections
                // without scanning the whole table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_section_schoolId` ON `section` (`schoolId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_section_id` ON `section` (`id`)");
                // filters hangs off section the same way section hangs off schools, so one school
                // delete can remove rows from three tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sectionId`) REFERENCES `section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_filters_sectionId` ON `filters` (`sectionId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_filters_id` ON `filters` (`id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `receive_notifications` INTEGER NOT NULL, `phone_uuid` TEXT, `sku` TEXT, `fcm_token` TEXT NOT NULL, `sync_server` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds a single row, keyed 42, that stores the identity hash.
                // Room reads this row back on later opens to confirm that the file was written for
                // this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '83d920e6396eafca3abb29061806e8df')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops each entity table but keeps room_master_table. Registered callbacks are
                // then told through onDestructiveMigration that all stored rows are gone.
                _db.execSQL("DROP TABLE IF EXISTS `NotificationGroupEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `schools`");
                _db.execSQL("DROP TABLE IF EXISTS `section`");
                _db.execSQL("DROP TABLE IF EXISTS `filters`");
                _db.execSQL("DROP TABLE IF EXISTS `device`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks can be null when no callbacks were added to the builder, so each loop
                // over it is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker and the callbacks run, so the base
                // class already holds the open database when they use it.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the tracker on this connection so later writes to the five listed
                // tables can be detected.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS content-sync triggers before a migration runs. No table in this
                // schema is FTS.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is checked the same way: build the expected columns, foreign keys and
                // indices, read the actual ones with TableInfo.read, and compare them. At the
                // first mismatch the method returns a failure naming the table and entity class
                // with both descriptions, and later tables are not checked.
                final HashMap<String, TableInfo.Column> _columnsNotificationGroupEntity = new HashMap<String, TableInfo.Column>(4);
                // The Column arguments are name, type affinity, not-null flag, position in the
                // primary key (1 for id, 0 for every other column), default value and origin.
                _columnsNotificationGroupEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // The false flag matches the nullable name column in this table's CREATE
                // statement. Changing either one alone makes validation fail.
                _columnsNotificationGroupEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationGroupEntity.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationGroupEntity.put("org_id", new TableInfo.Column("org_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationGroupEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationGroupEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationGroupEntity = new TableInfo("NotificationGroupEntity", _columnsNotificationGroupEntity, _foreignKeysNotificationGroupEntity, _indicesNotificationGroupEntity);
                // When the table is missing, the read result is empty, so the comparison fails and
                // the result reports it.
                final TableInfo _existingNotificationGroupEntity = TableInfo.read(_db, "NotificationGroupEntity");
                if (!_infoNotificationGroupEntity.equals(_existingNotificationGroupEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotificationGroupEntity(com.branelor.db.model.NotificationGroupEntity).\n"
                            + " Expected:\n" + _infoNotificationGroupEntity + "\n"
                            + " Found:\n" + _existingNotificationGroupEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsSchools = new HashMap<String, TableInfo.Column>(9);
                _columnsSchools.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("organization_alias", new TableInfo.Column("organization_alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("is_home_feed_enabled", new TableInfo.Column("is_home_feed_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("is_combined_feed_enabled", new TableInfo.Column("is_combined_feed_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("app_button_text", new TableInfo.Column("app_button_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("app_button_toggle_name", new TableInfo.Column("app_button_toggle_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSchools = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSchools = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSchools = new TableInfo("schools", _columnsSchools, _foreignKeysSchools, _indicesSchools);
                final TableInfo _existingSchools = TableInfo.read(_db, "schools");
                if (!_infoSchools.equals(_existingSchools)) {
                    return new RoomOpenHelper.ValidationResult(false, "schools(com.branelor.db.model.SchoolEntity).\n"
                            + " Expected:\n" + _infoSchools + "\n"
                            + " Found:\n" + _existingSchools);
                }
                final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(8);
                _columnsSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("iconName", new TableInfo.Column("iconName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("links", new TableInfo.Column("links", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE
                // action, then the local and referenced columns in matching order, mirroring the
                // clause in the CREATE TABLE statement.
                _foreignKeysSection.add(new TableInfo.ForeignKey("schools", "CASCADE", "NO ACTION", Arrays.asList("schoolId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(2);
                // Index takes the index name, a unique flag, the columns and their sort orders.
                // Both section indices are non-unique and ascending, as the CREATE INDEX
                // statements declare.
                _indicesSection.add(new TableInfo.Index("index_section_schoolId", false, Arrays.asList("schoolId"), Arrays.asList("ASC")));
                _indicesSection.add(new TableInfo.Index("index_section_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoSection = new TableInfo("section", _columnsSection, _foreignKeysSection, _indicesSection);
                final TableInfo _existingSection = TableInfo.read(_db, "section");
                if (!_infoSection.equals(_existingSection)) {
                    return new RoomOpenHelper.ValidationResult(false, "section(com.branelor.db.model.SectionEntity).\n"
                            + " Expected:\n" + _infoSection + "\n"
                            + " Found:\n" + _existingSection);
                }
                final HashMap<String, TableInfo.Column> _columnsFilters = new HashMap<String, TableInfo.Column>(4);
                _columnsFilters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilters.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilters.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilters.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFilters = new HashSet<TableInfo.ForeignKey>(1);
                // Mirrors the sectionId reference in the filters CREATE statement, cascading on
                // delete and taking no action on update.
                _foreignKeysFilters.add(new TableInfo.ForeignKey("section", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesFilters = new HashSet<TableInfo.Index>(2);
                _indicesFilters.add(new TableInfo.Index("index_filters_sectionId", false, Arrays.asList("sectionId"), Arrays.asList("ASC")));
                _indicesFilters.add(new TableInfo.Index("index_filters_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoFilters = new TableInfo("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
                final TableInfo _existingFilters = TableInfo.read(_db, "filters");
                if (!_infoFilters.equals(_existingFilters)) {
                    return new RoomOpenHelper.ValidationResult(false, "filters(com.branelor.db.model.FilterEntity).\n"
                            + " Expected:\n" + _infoFilters + "\n"
                            + " Found:\n" + _existingFilters);
                }
                final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(7);
                _columnsDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("receive_notifications", new TableInfo.Column("receive_notifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // phone_uuid and sku are the only nullable columns in device, matching its CREATE
                // statement.
                _columnsDevice.put("phone_uuid", new TableInfo.Column("phone_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("fcm_token", new TableInfo.Column("fcm_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("sync_server", new TableInfo.Column("sync_server", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
                final TableInfo _existingDevice = TableInfo.read(_db, "device");
                if (!_infoDevice.equals(_existingDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "device(com.branelor.db.model.NotificationDeviceEntity).\n"
                            + " Expected:\n" + _infoDevice + "\n"
                            + " Found:\n" + _existingDevice);
                }
                // Reached only when all five tables matched, so the open proceeds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "83d920e6396eafca3abb29061806e8df", "68d3db1b0e6e385acea5924b371519e7");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Fails before any helper is built, because the SQLite configuration builder needs a
        // context.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured name selects the database file. With SupportSQLiteOpenHelper, a null name
        // gives an in-memory database instead.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory supplied in the Room configuration builds the helper, and the callback above
        // receives its lifecycle events.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            super.beginTransaction();
            // Parents are deleted before children. With foreign keys on, the cascades may already
            // have emptied section and filters by the time their own DELETEs run, and those
            // DELETEs then remove whatever rows remain.
            _db.execSQL("DELETE FROM `NotificationGroupEntity`");
            _db.execSQL("DELETE FROM `schools`");
            _db.execSQL("DELETE FROM `section`");
            _db.execSQL("DELETE FROM `filters`");
            _db.execSQL("DELETE FROM `device`");
            // If any DELETE throws, this line is skipped and endTransaction rolls back, leaving
            // all five tables as they were.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file. The cursor is
            // closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When the caller holds an outer transaction
            // this step is skipped, and the freed pages stay in the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecs) {
        // Returns an empty list, so this class supplies no automatic migrations.
        final List<Migration> _autoMigrations = new java.util.ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty because no automatic migration here needs a spec class.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type maps to an empty list, meaning none of them needs a type converter
        // provided by the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ScheduleDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrganizationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ScheduleDao scheduleDao() {
        // Once the DAO exists, callers return here without taking the lock.
        if (_notificationGroupDao != null) {
            return _notificationGroupDao;
        } else {
            synchronized(this) {
                // The check is repeated under the lock so that two threads racing through the
                // first call get the same instance rather than two.
                if(_notificationGroupDao == null) {
                    _notificationGroupDao = new NotificationGroupDao(this);
                }
                return _notificationGroupDao;
            }
        }
    }

    @Override
    public final OrganizationDao organizationDao() {
        // Same once-only lazy creation as above, returning the stored SchoolDao as an
        // OrganizationDao.
        if (_schoolDao != null) {
            return _schoolDao;
        } else {
            synchronized(this) {
                if(_schoolDao == null) {
                    _schoolDao = new SchoolDao(this);
                }
                return _schoolDao;
            }
        }
    }

    @Override
    public final UserDao userDao() {
        // Same once-only lazy creation, returning the stored DeviceDaoImpl as a UserDao.
        if (_deviceDao != null) {
            return _deviceDao;
        } else {
            synchronized(this) {
                if(_deviceDao == null) {
                    _deviceDao = new DeviceDaoImpl(this);
                }
                return _deviceDao;
            }
        }
    }
}
