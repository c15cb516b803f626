package com.branelor.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n1.c0_2;
import n1.j_2;
import n1.q_2;
import n1.y;

import app.db.organization.DeviceDaoImpl;
import app.db.organization.NotificationGroupDao;
import app.db.organization.OrganizationDao;
import app.db.organization.ScheduleDao;
import app.db.organization.SchoolDao;
import app.db.organization.UserDao;

public final class BlackHatDb_Impl extends BlackHatDb {
    public volatile NotificationGroupDao _notificationGroupDao;

    public volatile DeviceDaoImpl _deviceDao;

    public volatile SchoolDao _schoolDao;

    @Override
    public final q_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The table names listed here must cover every table created in the create step below.
        // Adding a table there without naming it here leaves it out of this list.
        return new q_2(this, _shadowTablesMap, _viewTables, "NotificationGroupEntity","schools","section","filters","device");
    }

    @Override
    public final u1.c_2 e(j_2 configuration) {
        final c0_2 _openCallback = new c0_2(configuration, new c0_2.a_2(5) {
            @Override
            public final void a(v1.a_2 _db) {
                // Tables are created before the tables that reference them: schools before
                // section, and section before filters. IF NOT EXISTS lets this step run against a
                // file that already holds some of the tables.
                _db.m("CREATE TABLE IF NOT EXISTS `NotificationGroupEntity` (`id` INTEGER NOT NULL, `name` TEXT, `isChecked` INTEGER NOT NULL, `org_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.m("CREATE TABLE IF NOT EXISTS `schools` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `organization_alias` TEXT NOT NULL, `token` TEXT NOT NULL, `is_checked` INTEGER NOT NULL, `is_home_feed_enabled` INTEGER NOT NULL, `is_combined_feed_enabled` INTEGER NOT NULL, `app_button_text` TEXT NOT NULL, `app_button_toggle_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.m("CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `links` TEXT NOT NULL, `type` INTEGER NOT NULL, `features` TEXT NOT NULL, `schoolId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`schoolId`) REFERENCES `schools`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.m("CREATE INDEX IF NOT EXISTS `index_section_schoolId` ON `section` (`schoolId`)");
                _db.m("CREATE INDEX IF NOT EXISTS `index_section_id` ON `section` (`id`)");
                _db.m("CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sectionId`) REFERENCES `section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.m("CREATE INDEX IF NOT EXISTS `index_filters_sectionId` ON `filters` (`sectionId`)");
                _db.m("CREATE INDEX IF NOT EXISTS `index_filters_id` ON `filters` (`id`)");
                _db.m("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `receive_notifications` INTEGER NOT NULL, `phone_uuid` TEXT, `sku` TEXT, `fcm_token` TEXT NOT NULL, `sync_server` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string passed after the callback at the end of
                // this constructor. Because of INSERT OR REPLACE, row 42 is always the single row
                // that holds it.
                _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '83d920e6396eafca3abb29061806e8df')");
            }

            @Override
            public final void b(v1.a_2 _db) {
                // All five tables from the create step are dropped. IF EXISTS keeps this from
                // failing when a table is already absent.
                _db.m("DROP TABLE IF EXISTS `NotificationGroupEntity`");
                _db.m("DROP TABLE IF EXISTS `schools`");
                _db.m("DROP TABLE IF EXISTS `section`");
                _db.m("DROP TABLE IF EXISTS `filters`");
                _db.m("DROP TABLE IF EXISTS `device`");
                // Only touches each registered callback; a null entry fails here.
                if (BlackHatDb_Impl.this.g != null) {
                    for (int _i = 0, _size = BlackHatDb_Impl.this.g.size(); _i < _size; _i++) {
                        BlackHatDb_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                // Only touches each registered callback; a null entry fails here.
                if (BlackHatDb_Impl.this.g != null) {
                    for (int _i = 0, _size = BlackHatDb_Impl.this.g.size(); _i < _size; _i++) {
                        BlackHatDb_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(v1.a_2 _db) {
                BlackHatDb_Impl.this.a = _db;
                _db.m("PRAGMA foreign_keys = ON");
                BlackHatDb_Impl.this.k(_db);
                if (BlackHatDb_Impl.this.g != null) {
                    for (int _i = 0, _size = BlackHatDb_Impl.this.g.size(); _i < _size; _i++) {
                        BlackHatDb_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void f(v1.a_2 _db) {
                q1.c_2.a(_db);
            }

            // Builds the expected shape of each table and compares it with what the open database
            // reports. Tables are checked in create order. The first mismatch returns false with
            // an Expected/Found message, and later tables are not checked.
            @Override
            public final c0_2.b_2 g(v1.a_2 _db) {
                // The map capacity equals this table's column count: 4 here, then 9, 8, 4 and 7
                // below.
                final HashMap<String, q1.d_2.a_2> _columnsNotificationGroupEntity = new HashMap<String, q1.d_2.a_2>(4);
                // The last flag mirrors NOT NULL in the create statement. name is false here
                // because it is nullable there. id alone gets 1 as its first argument, which
                // matches its PRIMARY KEY.
                _columnsNotificationGroupEntity.put("id", new q1.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsNotificationGroupEntity.put("name", new q1.d_2.a_2(0, 1, "name", "TEXT", null, false));
                _columnsNotificationGroupEntity.put("isChecked", new q1.d_2.a_2(0, 1, "isChecked", "INTEGER", null, true));
                _columnsNotificationGroupEntity.put("org_id", new q1.d_2.a_2(0, 1, "org_id", "INTEGER", null, true));
                final HashSet<q1.d_2.b_2> _foreignKeysNotificationGroupEntity = new HashSet<q1.d_2.b_2>(0);
                final HashSet<q1.d_2.d_3> _indicesNotificationGroupEntity = new HashSet<q1.d_2.d_3>(0);
                final q1.d_2 _infoNotificationGroupEntity = new q1.d_2("NotificationGroupEntity", _columnsNotificationGroupEntity, _foreignKeysNotificationGroupEntity, _indicesNotificationGroupEntity);
                final q1.d_2 _existingNotificationGroupEntity = q1.d_2.a(_db, "NotificationGroupEntity");
                // The comparison covers columns, foreign keys and indices, so a change to the DDL
                // above must be repeated here or this check fails.
                if (!_infoNotificationGroupEntity.equals(_existingNotificationGroupEntity)) {
                    return new c0_2.b_2("NotificationGroupEntity(com.branelor.db.model.NotificationGroupEntity).\n"
                            + " Expected:\n" + _infoNotificationGroupEntity + "\n"
                            + " Found:\n" + _existingNotificationGroupEntity, false);
                }
                final HashMap<String, q1.d_2.a_2> _columnsSchools = new HashMap<String, q1.d_2.a_2>(9);
                _columnsSchools.put("id", new q1.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsSchools.put("name", new q1.d_2.a_2(0, 1, "name", "TEXT", null, true));
                _columnsSchools.put("organization_alias", new q1.d_2.a_2(0, 1, "organization_alias", "TEXT", null, true));
                _columnsSchools.put("token", new q1.d_2.a_2(0, 1, "token", "TEXT", null, true));
                _columnsSchools.put("is_checked", new q1.d_2.a_2(0, 1, "is_checked", "INTEGER", null, true));
                _columnsSchools.put("is_home_feed_enabled", new q1.d_2.a_2(0, 1, "is_home_feed_enabled", "INTEGER", null, true));
                _columnsSchools.put("is_combined_feed_enabled", new q1.d_2.a_2(0, 1, "is_combined_feed_enabled", "INTEGER", null, true));
                _columnsSchools.put("app_button_text", new q1.d_2.a_2(0, 1, "app_button_text", "TEXT", null, true));
                _columnsSchools.put("app_button_toggle_name", new q1.d_2.a_2(0, 1, "app_button_toggle_name", "TEXT", null, true));
                final HashSet<q1.d_2.b_2> _foreignKeysSchools = new HashSet<q1.d_2.b_2>(0);
                final HashSet<q1.d_2.d_3> _indicesSchools = new HashSet<q1.d_2.d_3>(0);
                final q1.d_2 _infoSchools = new q1.d_2("schools", _columnsSchools, _foreignKeysSchools, _indicesSchools);
                final q1.d_2 _existingSchools = q1.d_2.a(_db, "schools");
                if (!_infoSchools.equals(_existingSchools)) {
                    return new c0_2.b_2("schools(com.branelor.db.model.SchoolEntity).\n"
                            + " Expected:\n" + _infoSchools + "\n"
                            + " Found:\n" + _existingSchools, false);
                }
                final HashMap<String, q1.d_2.a_2> _columnsSection = new HashMap<String, q1.d_2.a_2>(8);
                _columnsSection.put("id", new q1.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsSection.put("name", new q1.d_2.a_2(0, 1, "name", "TEXT", null, true));
                _columnsSection.put("iconName", new q1.d_2.a_2(0, 1, "iconName", "TEXT", null, true));
                _columnsSection.put("links", new q1.d_2.a_2(0, 1, "links", "TEXT", null, true));
                _columnsSection.put("type", new q1.d_2.a_2(0, 1, "type", "INTEGER", null, true));
                _columnsSection.put("features", new q1.d_2.a_2(0, 1, "features", "TEXT", null, true));
                _columnsSection.put("schoolId", new q1.d_2.a_2(0, 1, "schoolId", "INTEGER", null, true));
                _columnsSection.put("position", new q1.d_2.a_2(0, 1, "position", "INTEGER", null, true));
                final HashSet<q1.d_2.b_2> _foreignKeysSection = new HashSet<q1.d_2.b_2>(1);
                // The two action strings follow the DDL, ON DELETE CASCADE and ON UPDATE NO
                // ACTION, in that order. The column lists pair schoolId with schools.id.
                _foreignKeysSection.add(new q1.d_2.b_2("schools", "CASCADE", "NO ACTION", Arrays.asList("schoolId"), Arrays.asList("id")));
                final HashSet<q1.d_2.d_3> _indicesSection = new HashSet<q1.d_2.d_3>(2);
                // The index names and columns must match the CREATE INDEX statements exactly,
                // including the ascending order.
                _indicesSection.add(new q1.d_2.d_3("index_section_schoolId", false, Arrays.asList("schoolId"), Arrays.asList("ASC")));
                _indicesSection.add(new q1.d_2.d_3("index_section_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final q1.d_2 _infoSection = new q1.d_2("section", _columnsSection, _foreignKeysSection, _indicesSection);
                final q1.d_2 _existingSection = q1.d_2.a(_db, "section");
                if (!_infoSection.equals(_existingSection)) {
                    return new c0_2.b_2("section(com.branelor.db.model.SectionEntity).\n"
                            + " Expected:\n" + _infoSection + "\n"
                            + " Found:\n" + _existingSection, false);
                }
                final HashMap<String, q1.d_2.a_2> _columnsFilters = new HashMap<String, q1.d_2.a_2>(4);
                _columnsFilters.put("id", new q1.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsFilters.put("name", new q1.d_2.a_2(0, 1, "name", "TEXT", null, true));
                _columnsFilters.put("position", new q1.d_2.a_2(0, 1, "position", "INTEGER", null, true));
                _columnsFilters.put("sectionId", new q1.d_2.a_2(0, 1, "sectionId", "INTEGER", null, true));
                final HashSet<q1.d_2.b_2> _foreignKeysFilters = new HashSet<q1.d_2.b_2>(1);
                // This mirrors the filters DDL: deleting a section cascades to its filters.
                // Together with the section rule, deleting a school removes its sections and then
                // their filters.
                _foreignKeysFilters.add(new q1.d_2.b_2("section", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                final HashSet<q1.d_2.d_3> _indicesFilters = new HashSet<q1.d_2.d_3>(2);
                _indicesFilters.add(new q1.d_2.d_3("index_filters_sectionId", false, Arrays.asList("sectionId"), Arrays.asList("ASC")));
                _indicesFilters.add(new q1.d_2.d_3("index_filters_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final q1.d_2 _infoFilters = new q1.d_2("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
                final q1.d_2 _existingFilters = q1.d_2.a(_db, "filters");
                if (!_infoFilters.equals(_existingFilters)) {
                    return new c0_2.b_2("filters(com.branelor.db.model.FilterEntity).\n"
                            + " Expected:\n" + _infoFilters + "\n"
                            + " Found:\n" + _existingFilters, false);
                }
                final HashMap<String, q1.d_2.a_2> _columnsDevice = new HashMap<String, q1.d_2.a_2>(7);
                _columnsDevice.put("id", new q1.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsDevice.put("device_id", new q1.d_2.a_2(0, 1, "device_id", "INTEGER", null, true));
                _columnsDevice.put("receive_notifications", new q1.d_2.a_2(0, 1, "receive_notifications", "INTEGER", null, true));
                // phone_uuid and sku are the only nullable device columns, which matches the
                // create statement.
                _columnsDevice.put("phone_uuid", new q1.d_2.a_2(0, 1, "phone_uuid", "TEXT", null, false));
                _columnsDevice.put("sku", new q1.d_2.a_2(0, 1, "sku", "TEXT", null, false));
                _columnsDevice.put("fcm_token", new q1.d_2.a_2(0, 1, "fcm_token", "TEXT", null, true));
                _columnsDevice.put("sync_server", new q1.d_2.a_2(0, 1, "sync_server", "INTEGER", null, true));
                final HashSet<q1.d_2.b_2> _foreignKeysDevice = new HashSet<q1.d_2.b_2>(0);
                final HashSet<q1.d_2.d_3> _indicesDevice = new HashSet<q1.d_2.d_3>(0);
                final q1.d_2 _infoDevice = new q1.d_2("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
                final q1.d_2 _existingDevice = q1.d_2.a(_db, "device");
                if (!_infoDevice.equals(_existingDevice)) {
                    return new c0_2.b_2("device(com.branelor.db.model.NotificationDeviceEntity).\n"
                            + " Expected:\n" + _infoDevice + "\n"
                            + " Found:\n" + _existingDevice, false);
                }
                // Reached only when all five tables match.
                return new c0_2.b_2(null, true);
            }

            @Override
            public final void e() {
            }
        }, "83d920e6396eafca3abb29061806e8df", "68d3db1b0e6e385acea5924b371519e7");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context fails here before any SQLite configuration is built, so the open callback
        // is never attached.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The false argument is passed through unchanged to the SQLite configuration.
        final u1.c_2.b_2 _sqliteConfig = new u1.c_2.b_2(_context, _name, _openCallback, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public final List f() {
        // Returns an empty list: no automatic migrations are registered.
        final List<o1.b_2> _autoMigrations = Arrays.asList(new o1.b_2[0]);
        return _autoMigrations;
    }

    @Override
    public final Set<Class<? extends o1.a_2>> g() {
        // Returns an empty set, in keeping with the empty migration list.
        final HashSet<Class<? extends o1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends o1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Each DAO interface maps to an empty list, so none of them declares extra converter
        // classes.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ScheduleDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrganizationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Lazily creates one instance per database using double-checked locking. The volatile field
     * makes a fully built instance visible to other threads. Inside the lock, the second null
     * check stops two threads that both saw null from creating two instances. The field name
     * differs from the returned type; both are used as declared.
     */
    @Override
    public final ScheduleDao scheduleDao() {
        if (_notificationGroupDao != null) {
            return _notificationGroupDao;
        } else {
            synchronized(this) {
                if(_notificationGroupDao == null) {
                    _notificationGroupDao = new NotificationGroupDao(this);
                }
                return _notificationGroupDao;
            }
        }
    }

    @Override
    public final OrganizationDao organizationDao() {
        // Same once-only lazy creation as above, returning the stored DeviceDaoImpl as an
        // OrganizationDao.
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

    @Override
    public final UserDao userDao() {
        // Same once-only lazy creation, returning the stored SchoolDao as a UserDao.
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
}
