/*
 * Implements ArtiAppDatabase on Room's open-helper machinery: it defines the SQL schema, checks an
 * existing file against it, and supplies the DAO implementations. When the file is opened,
 * RoomOpenHelper compares the stored identity hash and version and calls back into the delegate to
 * create tables, drop them, validate them or run the lifecycle hooks. The four DAOs are created
 * lazily on first request and then reused, each bound to this database. The table list given to
 * the invalidation tracker matches the created tables, so observers of those tables are told about
 * writes.
 */
package com.mimeza.fromm.data.datasource.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatDao
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatRoomDao
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatRoomDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.arti.SyncDao
import com.mimeza.fromm.data.datasource.db.dao.arti.SyncDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ArtiAppDatabase_Impl : ArtiAppDatabase() {
  /**
   * lazy is synchronized by default, so concurrent first callers still share one DAO instance.
   */
  private val _starChatRoomDao: Lazy<StarChatRoomDao> = lazy {
    StarChatRoomDao_Impl(this)
  }

  private val _starChatDao: Lazy<StarChatDao> = lazy {
    StarChatDao_Impl(this)
  }

  private val _syncDao: Lazy<SyncDao> = lazy {
    SyncDao_Impl(this)
  }

  private val _translationDao: Lazy<TranslationDao> = lazy {
    TranslationDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 2 is the schema version and matches version = 2 on ArtiAppDatabase; the helper compares
    // it with the file's version to choose create, migrate or the destructive rebuild.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // One row per starId because starId is the only primary key; the boolean-like fields are
        // stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room` (`starId` TEXT NOT NULL, `lastReadMessageCreatedAt` INTEGER NOT NULL, `lastCheckDeletedMessage` INTEGER NOT NULL, `isTranslationEnabled` INTEGER NOT NULL, `translationLanguageCode` TEXT NOT NULL, PRIMARY KEY(`starId`))")
        // Keyed by message id; columns without NOT NULL map to nullable fields, and
        // onValidateSchema expects exactly this nullability.
        db.execSQL("CREATE TABLE IF NOT EXISTS `star_chat` (`id` TEXT NOT NULL, `starId` TEXT NOT NULL, `userId` TEXT NOT NULL, `userType` TEXT, `createdAt` INTEGER NOT NULL, `type` TEXT, `content` TEXT, `thumbnail` TEXT, `deleted` INTEGER, `deletedAt` INTEGER NOT NULL, `starChatId` TEXT, `code` TEXT, `runningTime` INTEGER NOT NULL, `existReply` INTEGER NOT NULL, `existReplyAt` INTEGER NOT NULL, `reported` INTEGER, `reportedAt` INTEGER NOT NULL, `blocked` INTEGER, `fanNick` TEXT, `translatedMessages` TEXT, `hasNick` INTEGER, PRIMARY KEY(`id`))")
        // AUTOINCREMENT lets SQLite assign id, and SQLite never reuses an id of a deleted row in
        // such a table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `star_chat_sync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `starId` TEXT NOT NULL, `before` INTEGER NOT NULL, `after` INTEGER NOT NULL)")
        // id alone is the primary key, so at most one translation row exists per id whatever its
        // translationCode.
        db.execSQL("CREATE TABLE IF NOT EXISTS `star_chat_translation` (`id` TEXT NOT NULL, `translationCode` TEXT NOT NULL, `translatedMessage` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table holds the identity hash that is checked on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The literal equals the first hash passed to RoomOpenHelper below; INSERT OR REPLACE
        // keeps one row for id 42 however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cca2c1d9f7969f3a35d050529a21687')")
      }

      // Runs when the destructive fallback rebuilds the schema; the tables are dropped first and
      // then every registered callback hears onDestructiveMigration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `chat_room`")
        db.execSQL("DROP TABLE IF EXISTS `star_chat`")
        db.execSQL("DROP TABLE IF EXISTS `star_chat_sync`")
        db.execSQL("DROP TABLE IF EXISTS `star_chat_translation`")
        // Reads mCallbacks once into a local so the null check and the loop see the same list.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Stores the open connection and initialises the invalidation tracker before user callbacks
      // run, so a callback's queries and observers work.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Removes Room's FTS sync triggers before any migration step runs; none of the four tables
      // here is declared as FTS.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table, reads the real one with TableInfo.read, and
      // returns on the first mismatch, checking chat_room, star_chat, star_chat_sync, then
      // star_chat_translation.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsChatRoom: HashMap<String, TableInfo.Column> = HashMap(5)
        // Column arguments are name, SQL type, not-null flag, primary-key position (1 for the key,
        // 0 otherwise), default value and origin.
        _columnsChatRoom.put("starId", TableInfo.Column("starId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatRoom.put("lastReadMessageCreatedAt", TableInfo.Column("lastReadMessageCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatRoom.put("lastCheckDeletedMessage", TableInfo.Column("lastCheckDeletedMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatRoom.put("isTranslationEnabled", TableInfo.Column("isTranslationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatRoom.put("translationLanguageCode", TableInfo.Column("translationLanguageCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChatRoom: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesChatRoom: HashSet<TableInfo.Index> = HashSet(0)
        val _infoChatRoom: TableInfo = TableInfo("chat_room", _columnsChatRoom, _foreignKeysChatRoom, _indicesChatRoom)
        val _existingChatRoom: TableInfo = TableInfo.read(db, "chat_room")
        // A failed result carries an Expected and Found text so the mismatch can be read from the
        // resulting error.
        if (!_infoChatRoom.equals(_existingChatRoom)) {
          return RoomOpenHelper.ValidationResult(false, """
              |chat_room(com.mimeza.fromm.data.datasource.db.entity.arti.StarChatRoomEntity).
              | Expected:
              |""".trimMargin() + _infoChatRoom + """
              |
              | Found:
              |""".trimMargin() + _existingChatRoom)
        }
        // Sized for the 21 columns of star_chat.
        val _columnsChat: HashMap<String, TableInfo.Column> = HashMap(21)
        _columnsChat.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("starId", TableInfo.Column("starId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("userType", TableInfo.Column("userType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("content", TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("starChatId", TableInfo.Column("starChatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("code", TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("runningTime", TableInfo.Column("runningTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("existReply", TableInfo.Column("existReply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("existReplyAt", TableInfo.Column("existReplyAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("reported", TableInfo.Column("reported", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("reportedAt", TableInfo.Column("reportedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("blocked", TableInfo.Column("blocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("fanNick", TableInfo.Column("fanNick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("translatedMessages", TableInfo.Column("translatedMessages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("hasNick", TableInfo.Column("hasNick", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChat: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesChat: HashSet<TableInfo.Index> = HashSet(0)
        val _infoChat: TableInfo = TableInfo("star_chat", _columnsChat, _foreignKeysChat, _indicesChat)
        // If a file had star_chat without hasNick, the read TableInfo has 20 columns, equals
        // fails, and the message lists both column sets.
        val _existingChat: TableInfo = TableInfo.read(db, "star_chat")
        if (!_infoChat.equals(_existingChat)) {
          return RoomOpenHelper.ValidationResult(false, """
              |star_chat(com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity).
              | Expected:
              |""".trimMargin() + _infoChat + """
              |
              | Found:
              |""".trimMargin() + _existingChat)
        }
        val _columnsSync: HashMap<String, TableInfo.Column> = HashMap(4)
        // id has primary-key position 1 and is NOT NULL, matching the AUTOINCREMENT key in
        // createAllTables.
        _columnsSync.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSync.put("starId", TableInfo.Column("starId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSync.put("before", TableInfo.Column("before", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSync.put("after", TableInfo.Column("after", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSync: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSync: HashSet<TableInfo.Index> = HashSet(0)
        val _infoSync: TableInfo = TableInfo("star_chat_sync", _columnsSync, _foreignKeysSync, _indicesSync)
        val _existingSync: TableInfo = TableInfo.read(db, "star_chat_sync")
        if (!_infoSync.equals(_existingSync)) {
          return RoomOpenHelper.ValidationResult(false, """
              |star_chat_sync(com.mimeza.fromm.data.datasource.db.entity.arti.SyncEntity).
              | Expected:
              |""".trimMargin() + _infoSync + """
              |
              | Found:
              |""".trimMargin() + _existingSync)
        }
        val _columnsTranslation: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsTranslation.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranslation.put("translationCode", TableInfo.Column("translationCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranslation.put("translatedMessage", TableInfo.Column("translatedMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTranslation: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTranslation: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTranslation: TableInfo = TableInfo("star_chat_translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation)
        val _existingTranslation: TableInfo = TableInfo.read(db, "star_chat_translation")
        if (!_infoTranslation.equals(_existingTranslation)) {
          return RoomOpenHelper.ValidationResult(false, """
              |star_chat_translation(com.mimeza.fromm.data.datasource.db.entity.arti.TranslationEntity).
              | Expected:
              |""".trimMargin() + _infoTranslation + """
              |
              | Found:
              |""".trimMargin() + _existingTranslation)
        }
        // Reached only when all four tables match exactly.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "4cca2c1d9f7969f3a35d050529a21687", "227376b555d88c528de6583b1eb16d7d")
    // Binds the file name from config to the callback above, so opening that file drives create,
    // migrate and validate.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // Uses whichever open-helper factory config carries, so the SQLite backend is chosen outside
    // this class.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables or views exist here, so both maps are empty and each of the four named tables
   * is tracked for changes.
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "chat_room", "star_chat", "star_chat_sync", "star_chat_translation")

  /**
   * Deletes every row in one transaction; if any DELETE throws, setTransactionSuccessful is
   * skipped and endTransaction rolls all four back.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `chat_room`")
      _db.execSQL("DELETE FROM `star_chat`")
      _db.execSQL("DELETE FROM `star_chat_sync`")
      _db.execSQL("DELETE FROM `star_chat_translation`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The full checkpoint copies write-ahead-log pages into the main file before VACUUM compacts
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when the caller has wrapped this
      // call in an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converters its implementation needs, so Room can check them
   * against the converters registered on the database.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(StarChatRoomDao::class.java, StarChatRoomDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StarChatDao::class.java, StarChatDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncDao::class.java, SyncDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TranslationDao::class.java, TranslationDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or migrations exist, so a version change relies on the destructive
   * fallback set in ArtiAppDatabase.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the lazily built DAO, creating it on the first call only.
   */
  public override fun chatRoomDao(): StarChatRoomDao = _starChatRoomDao.value

  public override fun starChatDao(): StarChatDao = _starChatDao.value

  public override fun syncDao(): SyncDao = _syncDao.value

  public override fun translateDao(): TranslationDao = _translationDao.value
}
