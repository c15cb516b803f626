/*
 * Sets up the Room database of four tables (chats, ParticipantEntity,
 * ParticipantChatThreadCrossRef, MessageEntity) and hands out its two DAOs. createOpenHelper wires
 * a RoomOpenHelper whose delegate creates, drops and validates exactly that schema at version 1.
 * createInvalidationTracker watches the same four tables, so observers of those tables are told of
 * writes. The DAO getters build each DAO lazily, once per database, and clearAllTables empties all
 * four tables in one transaction. The definitions in createAllTables and onValidateSchema must
 * match each other, or opening an existing file fails validation.
 */
package com.branelor.chat.messages.list.provider.repository.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.chat.ChatDao;
import app.chat.MessagesDao;
import dao.ChatDaoImpl;
import dao.MessagesRepository;

/**
 * The Room implementation of MessagesListDB: the chats of a class, their participants, the links
 * between the two, and the messages of each chat.
 */
public final class MessagesListDB_Impl extends MessagesListDB {
    /**
     * Backing field of messagesDao(); volatile, so a DAO built under the lock is seen fully built
     * by threads that read the field without locking.
     */
    private volatile ChatDaoImpl _chatDaoImpl;

    /**
     * Backing field of messageDraftDao(), with the same lazy, locked creation.
     */
    private volatile MessagesDao _messagesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The two strings after the delegate are the identity
        // hash checked against room_master_table on open and the legacy hash accepted in its
        // place.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // chats is keyed by chatThreadId. Its INTEGER columns are NOT NULL, while its
                // other TEXT columns may hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chatThreadId` TEXT NOT NULL, `term_id` TEXT, `class_id` TEXT, `channel` TEXT, `title` TEXT, `attachment_count` INTEGER NOT NULL, `last_message_content` TEXT, `last_message_send_at` TEXT, `unread_messages` INTEGER NOT NULL, `unread_messages_count` INTEGER NOT NULL, `total_participants` INTEGER NOT NULL, `flagged_message` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `wards` TEXT, `sent_by` TEXT, PRIMARY KEY(`chatThreadId`))");
                // ParticipantEntity is keyed by userId, not participantId, so one user is one row
                // however many chats list them; every column is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`participantId` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `type` TEXT NOT NULL, `userId` TEXT NOT NULL, `wards` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // Join table between chats and participants. The composite key lets each pair
                // appear once: (t1, u1) and (t1, u2) can coexist, but a second (t1, u1) conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantChatThreadCrossRef` (`chatThreadId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`, `userId`))");
                // id is the local autoincrement key, and the backend's own id lives in backendId.
                // Only the four flag-detail columns at the end accept null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `backendId` TEXT NOT NULL, `chat_thread_id` TEXT NOT NULL, `content` TEXT NOT NULL, `created_at` TEXT NOT NULL, `attachments` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_by` TEXT NOT NULL, `flagged` INTEGER NOT NULL, `flag_id` TEXT NOT NULL, `messageType` TEXT NOT NULL, `association_id` TEXT NOT NULL, `title` TEXT NOT NULL, `association_type` TEXT NOT NULL, `flag_status` TEXT, `message_flag_id` TEXT, `resolved_at` TEXT, `resolution_type` TEXT)");
                // One row per backend id, so INSERT OR REPLACE of a known message replaces it.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MessageEntity_backendId` ON `MessageEntity` (`backendId`)");
                // Room's bookkeeping table. Row 42 holds the identity hash that later opens
                // compare with the expected one, so a schema change made without a version change
                // is detected.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c6f1a0b7e3d24b1f9a8e5d7c2b4f6a13')");
            }

            // Used when Room rebuilds the database destructively: drops the four tables, then
            // tells each registered callback through onDestructiveMigration.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `chats`");
                _db.execSQL("DROP TABLE IF EXISTS `ParticipantEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ParticipantChatThreadCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
                // mCallbacks is null when no callbacks were added to the builder, hence the null
                // check here and in onCreate and onOpen.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file and only forwards the event to the
            // registered callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on each open. The database handle and the invalidation tracker are set up
            // before the callbacks run, so the callbacks see mDatabase already set.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Before any migration, drops the sync triggers Room adds for FTS content tables; none
            // of the four tables here is an FTS table.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing is restored after a migration, since no FTS tables or views are declared.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the opened file against the expected schema, table by table, and returns the
            // first mismatch with the expected and found TableInfo in its message; Room then
            // refuses to open the database. Each column entry gives the name, SQL type, NOT NULL
            // flag, primary-key position (0 for none) and default value.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(15);
                // Position 1 makes chatThreadId the only primary-key column, matching PRIMARY
                // KEY(`chatThreadId`) in createAllTables.
                _columnsChats.put("chatThreadId", new TableInfo.Column("chatThreadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("term_id", new TableInfo.Column("term_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("class_id", new TableInfo.Column("class_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("attachment_count", new TableInfo.Column("attachment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("last_message_content", new TableInfo.Column("last_message_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("last_message_send_at", new TableInfo.Column("last_message_send_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("unread_messages", new TableInfo.Column("unread_messages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("unread_messages_count", new TableInfo.Column("unread_messages_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("total_participants", new TableInfo.Column("total_participants", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("flagged_message", new TableInfo.Column("flagged_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("flagged", new TableInfo.Column("flagged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("wards", new TableInfo.Column("wards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("sent_by", new TableInfo.Column("sent_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The foreign-key and index sets are empty, so any index or foreign key found on
                // the existing table makes the comparison fail.
                final TableInfo _infoChats = new TableInfo("chats", _columnsChats, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingChats = TableInfo.read(_db, "chats");
                if (!_infoChats.equals(_existingChats)) {
                    return new RoomOpenHelper.ValidationResult(false, "chats(app.chat.ChatEntity).\n"
                            + " Expected:\n" + _infoChats + "\n"
                            + " Found:\n" + _existingChats);
                }
                // Capacity 8 fits the eight columns created, all of them NOT NULL as in the CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsParticipantEntity = new HashMap<String, TableInfo.Column>(8);
                _columnsParticipantEntity.put("participantId", new TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // userId carries primary-key position 1 and participantId carries 0, mirroring
                // PRIMARY KEY(`userId`).
                _columnsParticipantEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("wards", new TableInfo.Column("wards", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoParticipantEntity = new TableInfo("ParticipantEntity", _columnsParticipantEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingParticipantEntity = TableInfo.read(_db, "ParticipantEntity");
                if (!_infoParticipantEntity.equals(_existingParticipantEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ParticipantEntity(chat.entity.ParticipantEntity).\n"
                            + " Expected:\n" + _infoParticipantEntity + "\n"
                            + " Found:\n" + _existingParticipantEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsCrossRef.put("chatThreadId", new TableInfo.Column("chatThreadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Positions 1 and 2 fix the order of the composite key: chatThreadId first, then
                // userId.
                _columnsCrossRef.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoCrossRef = new TableInfo("ParticipantChatThreadCrossRef", _columnsCrossRef, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingCrossRef = TableInfo.read(_db, "ParticipantChatThreadCrossRef");
                if (!_infoCrossRef.equals(_existingCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "ParticipantChatThreadCrossRef(chat.entity.ParticipantChatThreadCrossRef).\n"
                            + " Expected:\n" + _infoCrossRef + "\n"
                            + " Found:\n" + _existingCrossRef);
                }
                // Capacity 19 matches the column count: id, twelve NOT NULL text columns, status
                // and flagged, then four nullable text columns (1 + 12 + 2 + 4 = 19).
                final HashMap<String, TableInfo.Column> _columnsMessageEntity = new HashMap<String, TableInfo.Column>(19);
                _columnsMessageEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // These twelve columns share type TEXT and NOT NULL, so one loop adds them all.
                for (String _name : new String[] {"message_id", "backendId", "chat_thread_id", "content", "created_at", "attachments", "created_by", "flag_id", "messageType", "association_id", "title", "association_type"}) {
                    _columnsMessageEntity.put(_name, new TableInfo.Column(_name, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                _columnsMessageEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("flagged", new TableInfo.Column("flagged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The flag-detail columns, the only nullable ones in MessageEntity.
                for (String _name : new String[] {"flag_status", "message_flag_id", "resolved_at", "resolution_type"}) {
                    _columnsMessageEntity.put(_name, new TableInfo.Column(_name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                final HashSet<TableInfo.Index> _indicesMessageEntity = new HashSet<TableInfo.Index>(1);
                // Must agree with the CREATE UNIQUE INDEX in createAllTables: the same name,
                // unique, and backendId in ascending order.
                _indicesMessageEntity.add(new TableInfo.Index("index_MessageEntity_backendId", true, Arrays.asList("backendId"), Arrays.asList("ASC")));
                final TableInfo _infoMessageEntity = new TableInfo("MessageEntity", _columnsMessageEntity, new HashSet<TableInfo.ForeignKey>(0), _indicesMessageEntity);
                final TableInfo _existingMessageEntity = TableInfo.read(_db, "MessageEntity");
                if (!_infoMessageEntity.equals(_existingMessageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageEntity(chat.entity.MessageEntity).\n"
                            + " Expected:\n" + _infoMessageEntity + "\n"
                            + " Found:\n" + _existingMessageEntity);
                }
                // All four tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c6f1a0b7e3d24b1f9a8e5d7c2b4f6a13", "5b0e9d2a41f7c8e3a6d1b9f4c2e7a805");
        // Builds the helper configuration from the database name and the callback, and lets the
        // builder's helper factory create the SQLite helper that Room opens through.
        final Context _context = configuration.context;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty and only the four real tables
        // are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chats", "ParticipantEntity", "ParticipantChatThreadCrossRef", "MessageEntity");
    }

    /**
     * Deletes every row but keeps the tables, so the schema and the room_master_table row stay in
     * place.
     */
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes commit together. If one fails, setTransactionSuccessful is skipped
            // and endTransaction rolls every delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chats`");
            _db.execSQL("DELETE FROM `ParticipantEntity`");
            _db.execSQL("DELETE FROM `ParticipantChatThreadCrossRef`");
            _db.execSQL("DELETE FROM `MessageEntity`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs after both success and failure.
            super.endTransaction();
            // A full WAL checkpoint moves the deletes into the main file before VACUUM shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an
            // outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Neither DAO type needs a type converter, so each maps to an empty list.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MessagesRepository.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChatDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * No auto-migrations are declared, so both the spec set and the migration list are empty.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    /**
     * Double-checked lazy creation. The common path returns the built DAO without locking; only a
     * null field takes the lock, and the recheck inside stops two threads from each building one.
     */
    @Override
    public MessagesRepository messagesDao() {
        if (_chatDaoImpl != null) {
            return _chatDaoImpl;
        } else {
            synchronized (this) {
                if (_chatDaoImpl == null) {
                    _chatDaoImpl = new ChatDaoImpl(this);
                }
                return _chatDaoImpl;
            }
        }
    }

    /**
     * Same lazy, double-checked creation as messagesDao(), for the other DAO field.
     */
    @Override
    public ChatDao messageDraftDao() {
        if (_messagesDao != null) {
            return _messagesDao;
        } else {
            synchronized (this) {
                if (_messagesDao == null) {
                    _messagesDao = new MessagesDao(this);
                }
                return _messagesDao;
            }
        }
    }
}
