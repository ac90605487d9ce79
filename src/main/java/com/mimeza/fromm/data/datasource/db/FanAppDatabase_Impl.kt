/*
 * Defines the Room database holding three tables, `chat_room`, `chat` and `theme`, and builds the
 * helper that creates, migrates, validates and opens the SQLite file at schema version 8.
 * `createOpenHelper` wires a `RoomOpenHelper.Delegate` whose callbacks Room runs in a fixed order
 * on open: create or migrate, then validate the schema, then `onOpen`. Only after `onOpen` are
 * `mDatabase` and the invalidation tracker ready. The three DAOs are built lazily against this
 * instance and share its connection and transactions. `clearAllTables` wipes all three tables in
 * one transaction and then compacts the file.
 */
package com.mimeza.fromm.data.datasource.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.fan.ChatDao
import com.mimeza.fromm.data.datasource.db.dao.fan.ChatDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.fan.ChatRoomDao
import com.mimeza.fromm.data.datasource.db.dao.fan.ChatRoomDao_Impl

/**
 * These suppressions only silence compiler warnings for the unchecked casts and deprecated Room
 * APIs used below; they do not change behaviour.
 */
@Suppress("unchecked_cast", "DEPRECATION", "ABSTRACT_SUPER_CALL_WITH_DEFAULT_ARGUMENTS")
public class FanAppDatabase_Impl : FanAppDatabase() {
    /**
     * Each DAO is built on the first call to its accessor, and Kotlin's default synchronized
     * `lazy` gives one instance per database object. Every DAO receives `this`, so its queries go
     * through this database's open helper and transactions.
     */
    private val _chatRoomDao: Lazy<ChatRoomDao> = lazy {
        ChatRoomDao_Impl(this)
    }

    private val _chatDao: Lazy<ChatDao> = lazy {
        ChatDao_Impl(this)
    }

    private val _artiThemeDao: Lazy<ArtiThemeDao> = lazy {
        ArtiThemeDao_Impl(this)
    }


    /**
     * Room calls this while building the database and adds the returned migrations to any supplied
     * through the builder. The `autoMigrationSpecs` map is not read here because the single
     * auto-migration needs no spec.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val autoMigrations = ArrayList<Migration>()
        // This is the only migration declared here, from version 7 to 8. A file at any older
        // version needs a migration from the builder, or a destructive fallback through
        // `dropAllTables`.
        autoMigrations.add(FanAppDatabase_AutoMigration_7_8_Impl())
        return autoMigrations
    }


    /**
     * Room calls this once when the database is built. The returned helper opens the file lazily,
     * so the delegate callbacks below run on the first readable or writable access, not at this
     * point.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 8 must match the target of the 7→8 auto-migration above. The two strings after
        // the delegate are the current and legacy identity hashes that Room compares with the row
        // stored in `room_master_table`, to decide whether an existing file has the expected
        // schema.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
                RoomOpenHelper.Delegate(8) {
            // This runs only for a brand-new file. The column types, NOT NULL flags, primary keys
            // and defaults must agree exactly with the `TableInfo` expectations in
            // `onValidateSchema`, or the first open after creation fails validation.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room` (`starId` TEXT NOT NULL, " +
                        "`lastReadMessageCreatedAt` INTEGER NOT NULL, `lastCheckDeletedMessage`" +
                        " INTEGER NOT NULL, `isTranslationEnabled` INTEGER NOT NULL, " +
                        "`translationLanguageCode` TEXT NOT NULL, PRIMARY KEY(`starId`))")
                // `hidden` is the only column in `chat` with a SQL default (`0`). `deleted`,
                // `hasNick` and `isBestFriend` are nullable INTEGERs, while `deletedAt` and
                // `runningTime` are NOT NULL, so entities must always supply them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`id` TEXT NOT NULL, `historyId` " +
                        "TEXT NOT NULL, `starId` TEXT NOT NULL, `userId` TEXT NOT NULL, " +
                        "`userType` TEXT, `createdAt` INTEGER NOT NULL, `type` TEXT, `content` TEXT, " +
                        "`thumbnail` TEXT, `deleted` INTEGER, `deletedAt` INTEGER NOT NULL, " +
                        "`starChatId` TEXT, `code` TEXT, `runningTime` INTEGER NOT NULL, " +
                        "`translationCode` TEXT NOT NULL, `translatedMessage` TEXT NOT NULL, " +
                        "`hasNick` INTEGER, `isBestFriend` INTEGER, `hidden` INTEGER NOT NULL " +
                        "DEFAULT 0, PRIMARY KEY(`id`))")
                // `adminName` is NOT NULL with a default of an empty string literal, and
                // `groupIds` is NOT NULL with no default. Every other column except `id`,
                // `iconImageFileName`, `iconId` and `recommendGroupOnly` accepts null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `theme` (`id` TEXT NOT NULL, `iconImageFileName`" +
                        " TEXT NOT NULL, `splashImageFileName` TEXT, `titleImageDarkFileName` TEXT, " +
                        "`titleImageLightFileName` TEXT, `iconId` TEXT NOT NULL, `adminName` TEXT " +
                        "NOT NULL DEFAULT '', `profileBackgroundColor` TEXT, `profileTextColor` TEXT," +
                        " `splashBackgroundColor` TEXT, `recommendGroupOnly` INTEGER NOT NULL, " +
                        "`messageBackgroundColors` TEXT, `messageTextColors` TEXT, " +
                        "`sectionTitleOverseas` TEXT, `groupIds` TEXT NOT NULL, `groupOnly` INTEGER, " +
                        "`bestFriendOnly` INTEGER, `timeText` TEXT, `dividerText` TEXT, " +
                        "`starNickText` TEXT, `dividerBackground` TEXT, `chatRoomBackground` TEXT, " +
                        "`receivedMessageText` TEXT, `receivedMessageBackground` TEXT, " +
                        "`nameOverseas` TEXT, `storeUrl` TEXT, `minVersion` TEXT, " +
                        "PRIMARY KEY(`id`))")
                // Room keeps its bookkeeping table beside the app tables. The hash written next
                // must equal the first hash passed to `RoomOpenHelper`, or a later open treats the
                // schema as changed.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                        "identity_hash TEXT)")
                // `INSERT OR REPLACE` keeps exactly one row for the fixed key, so re-running
                // creation overwrites the hash instead of failing on a duplicate key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) " +
                        "VALUES(42, '2d545c111c9810d0dc7fc00777d3a892')")
            }

            // Room calls this during a destructive fallback. It drops the three app tables and
            // then tells every registered callback, after which Room recreates the tables through
            // `createAllTables`. All existing rows are lost.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `chat_room`")
                db.execSQL("DROP TABLE IF EXISTS `chat`")
                db.execSQL("DROP TABLE IF EXISTS `theme`")
                // `mCallbacks` is null when the builder registered no callbacks, so every loop
                // over it is guarded.
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // This runs only after `createAllTables` on a new file, before `onOpen`. User
            // callbacks see the tables already present but empty.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            // This runs on every open, after any creation or migration and after validation has
            // passed.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                // `mDatabase` must be set before anything else, because the invalidation tracker
                // and the DAOs' transactions read the open database through it.
                mDatabase = db
                // The tracker's triggers are installed here, before user `onOpen` callbacks run.
                // Queries made inside those callbacks are therefore already observed for changes
                // to `chat_room`, `chat` and `theme`.
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            // This runs before any migration step and drops triggers that Room's helper installs
            // to keep FTS tables in sync, so that migrations can alter tables freely.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Room calls this after creation or migration. Each table is checked in turn
            // (`chat_room`, then `chat`, then `theme`), and the first mismatch returns a failed
            // result whose message holds the expected and found structures. Room then refuses to
            // open the file. The `Column` arguments are name, declared type, NOT NULL flag,
            // position in the primary key (0 if not part of it) and SQL default text.
            public override fun onValidateSchema(db: SupportSQLiteDatabase):
                    RoomOpenHelper.ValidationResult {
                // The initial capacity of 5 equals the number of columns in `chat_room`. Likewise
                // 19 for `chat` and 27 for `theme` below.
                val _columnsChatRoom: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(5)
                _columnsChatRoom.put("starId", TableInfo.Column("starId", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChatRoom.put("lastReadMessageCreatedAt", TableInfo.Column("lastReadMessageCreatedAt",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatRoom.put("lastCheckDeletedMessage", TableInfo.Column("lastCheckDeletedMessage",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatRoom.put("isTranslationEnabled", TableInfo.Column("isTranslationEnabled",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChatRoom.put("translationLanguageCode",
                        TableInfo.Column("translationLanguageCode", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysChatRoom: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesChatRoom: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoChatRoom: TableInfo = TableInfo("chat_room", _columnsChatRoom,
                        _foreignKeysChatRoom, _indicesChatRoom)
                // `TableInfo.read` builds the same structure from the live file's schema. The
                // `equals` that follows therefore compares columns, foreign keys and indices, all
                // of which are empty sets for these three tables.
                val _existingChatRoom: TableInfo = TableInfo.read(db, "chat_room")
                // For example, a file whose `chat_room` lacked `translationLanguageCode` would
                // stop here, and `chat` and `theme` would never be checked.
                if (!_infoChatRoom.equals(_existingChatRoom)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "chat_room(com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomEntity).\n"
                                    + " Expected:\n" + _infoChatRoom + "\n" + " Found:\n" + _existingChatRoom)
                }
                val _columnsChat: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(19)
                _columnsChat.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("historyId", TableInfo.Column("historyId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("starId", TableInfo.Column("starId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("userType", TableInfo.Column("userType", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("content", TableInfo.Column("content", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("starChatId", TableInfo.Column("starChatId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("code", TableInfo.Column("code", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("runningTime", TableInfo.Column("runningTime", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("translationCode", TableInfo.Column("translationCode", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("translatedMessage", TableInfo.Column("translatedMessage", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("hasNick", TableInfo.Column("hasNick", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChat.put("isBestFriend", TableInfo.Column("isBestFriend", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                // The default is given as the SQL text `"0"`, matching `DEFAULT 0` in the CREATE
                // statement. A different literal here would fail validation even though the column
                // exists.
                _columnsChat.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, "0",
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysChat: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesChat: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoChat: TableInfo = TableInfo("chat", _columnsChat, _foreignKeysChat,
                        _indicesChat)
                val _existingChat: TableInfo = TableInfo.read(db, "chat")
                if (!_infoChat.equals(_existingChat)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "chat(com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity).\n"
                                    + " Expected:\n" + _infoChat + "\n" + " Found:\n" + _existingChat)
                }
                val _columnsTheme: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(27)
                _columnsTheme.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("iconImageFileName", TableInfo.Column("iconImageFileName", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("splashImageFileName", TableInfo.Column("splashImageFileName", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("titleImageDarkFileName",
                        TableInfo.Column("titleImageDarkFileName", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("titleImageLightFileName",
                        TableInfo.Column("titleImageLightFileName", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("iconId", TableInfo.Column("iconId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // `"''"` is the SQL text of an empty string literal and must match `DEFAULT ''` in
                // the CREATE statement.
                _columnsTheme.put("adminName", TableInfo.Column("adminName", "TEXT", true, 0, "''",
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("profileBackgroundColor",
                        TableInfo.Column("profileBackgroundColor", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("profileTextColor", TableInfo.Column("profileTextColor", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("splashBackgroundColor",
                        TableInfo.Column("splashBackgroundColor", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("recommendGroupOnly", TableInfo.Column("recommendGroupOnly", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("messageBackgroundColors",
                        TableInfo.Column("messageBackgroundColors", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("messageTextColors", TableInfo.Column("messageTextColors", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("sectionTitleOverseas",
                        TableInfo.Column("sectionTitleOverseas", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("groupIds", TableInfo.Column("groupIds", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("groupOnly", TableInfo.Column("groupOnly", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("bestFriendOnly", TableInfo.Column("bestFriendOnly", "INTEGER", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("timeText", TableInfo.Column("timeText", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("dividerText", TableInfo.Column("dividerText", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("starNickText", TableInfo.Column("starNickText", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("dividerBackground", TableInfo.Column("dividerBackground", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("chatRoomBackground", TableInfo.Column("chatRoomBackground", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("receivedMessageText", TableInfo.Column("receivedMessageText", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("receivedMessageBackground",
                        TableInfo.Column("receivedMessageBackground", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("nameOverseas", TableInfo.Column("nameOverseas", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("storeUrl", TableInfo.Column("storeUrl", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTheme.put("minVersion", TableInfo.Column("minVersion", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTheme: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesTheme: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoTheme: TableInfo = TableInfo("theme", _columnsTheme, _foreignKeysTheme,
                        _indicesTheme)
                val _existingTheme: TableInfo = TableInfo.read(db, "theme")
                if (!_infoTheme.equals(_existingTheme)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "theme(com.mimeza.fromm.data.datasource.db.entity.fan.ArtiThemeEntity).\n"
                                    + " Expected:\n" + _infoTheme + "\n" + " Found:\n" + _existingTheme)
                }
                // This is reached only when all three tables matched. A null message signals
                // success.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "2d545c111c9810d0dc7fc00777d3a892", "38d71c4d37b45a6f2f94e172f0ad57e6")
        // `config.name` is the file name chosen in the builder. With a null name, the
        // SupportSQLite helper opens an in-memory database instead of a file.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(_openCallback)
                        .build()
        // The factory from the builder decides the actual SQLite implementation. The delegate
        // above only supplies the callbacks it invokes.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Both maps are empty because no FTS shadow tables or views are declared. The tracker watches
     * only the three listed tables, so observers of other table names would never be notified.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_room", "chat", "theme")
    }

    /**
     * Deletes every row but keeps the tables and Room's metadata row. The schema and version
     * therefore stay valid for later opens.
     */
    public override fun clearAllTables() {
        // This throws when called on the main thread, unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All three deletes share one transaction, so a failure in any of them leaves every
            // table untouched.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `chat_room`")
            _db.execSQL("DELETE FROM `chat`")
            _db.execSQL("DELETE FROM `theme`")
            super.setTransactionSuccessful()
        } finally {
            // `endTransaction` commits only if `setTransactionSuccessful` was reached. Otherwise
            // it rolls back, and the cleanup below still runs in both cases.
            super.endTransaction()
            // This forces WAL contents into the main file so that the following VACUUM can reclaim
            // the freed pages. The cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction. When the caller already held an outer
            // transaction, the nested one above does not end it, and compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Each DAO interface is mapped to the converter classes its implementation needs. Room checks
     * this map against the converters supplied through the builder when the database is built.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
                List<Class<*>>>()
        _typeConvertersMap.put(ChatRoomDao::class.java, ChatRoomDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ChatDao::class.java, ChatDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ArtiThemeDao::class.java, ArtiThemeDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * The set is empty, so the builder does not have to supply any `AutoMigrationSpec` instances
     * for the 7→8 migration.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
                HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Repeated calls return the same instance held by `_chatRoomDao`, and the other two accessors
     * behave the same way with their own lazy fields.
     */
    public override fun chatRoomDao(): ChatRoomDao = _chatRoomDao.value

    public override fun chatDao(): ChatDao = _chatDao.value

    public override fun themeDao(): ArtiThemeDao = _artiThemeDao.value
}
