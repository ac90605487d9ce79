/*
 * Gives Room access to the chat_room table. The constructor builds one adapter each for insert,
 * delete and update, and each adapter binds a StarChatRoomEntity into its SQL. The queries map
 * cursor rows back into entities. Each write is a suspending CoroutinesRoom call inside its own
 * explicit transaction. Each read acquires a pooled query, runs it with a cancellation signal and
 * releases it once the cursor is read. Delete, update and getChatRoom all pick rows by starId
 * alone.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StarChatRoomDao_Impl implements StarChatRoomDao {
  // Shared database handle: every adapter and query runs against it, and each write method opens
  // its transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StarChatRoomEntity> __insertionAdapterOfStarChatRoomEntity;

  private final EntityDeletionOrUpdateAdapter<StarChatRoomEntity> __deletionAdapterOfStarChatRoomEntity;

  private final EntityDeletionOrUpdateAdapter<StarChatRoomEntity> __updateAdapterOfStarChatRoomEntity;

  public StarChatRoomDao_Impl(RoomDatabase db) {
    this.__db = db;
    // Binds in the INSERT column order: starId or NULL, the two long values, the flag as 1 or 0,
    // then the language code or NULL.
    this.__insertionAdapterOfStarChatRoomEntity = new EntityInsertionAdapter<StarChatRoomEntity>(db) {
      @Override
      public void bind(SupportSQLiteStatement statement, StarChatRoomEntity entity) {
        if (entity.getStarId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStarId());
        }
        statement.bindLong(2, entity.getLastReadMessageCreatedAt());
        statement.bindLong(3, entity.getLastCheckDeletedMessage());
        // SQLite has no boolean column type, so true is stored as 1 and false as 0; the readers
        // turn any nonzero value back into true.
        final int _tmp = entity.isTranslationEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getTranslationLanguageCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTranslationLanguageCode());
        }
      }

      @Override
      public String createQuery() {
        // OR IGNORE means a row that would break a constraint, such as a second row with an
        // existing key, is dropped silently and the stored row keeps its values, so re-inserting a
        // known room does not overwrite it.
        return "INSERT OR IGNORE INTO `chat_room` (`starId`,`lastReadMessageCreatedAt`,`lastCheckDeletedMessage`,`isTranslationEnabled`,`translationLanguageCode`) VALUES (?,?,?,?,?)";
      }
    };
    // Delete binds only starId, the single value its WHERE clause needs; the other fields of the
    // entity are ignored.
    this.__deletionAdapterOfStarChatRoomEntity = new EntityDeletionOrUpdateAdapter<StarChatRoomEntity>(db) {
      @Override
      public void bind(SupportSQLiteStatement statement, StarChatRoomEntity entity) {
        if (entity.getStarId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStarId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `chat_room` WHERE `starId` = ?";
      }
    };
    // Update binds six values: the five SET columns in order, then starId again for the WHERE
    // clause, so the row is found by and keeps its own starId.
    this.__updateAdapterOfStarChatRoomEntity = new EntityDeletionOrUpdateAdapter<StarChatRoomEntity>(db) {
      @Override
      public void bind(SupportSQLiteStatement statement, StarChatRoomEntity entity) {
        if (entity.getStarId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStarId());
        }
        statement.bindLong(2, entity.getLastReadMessageCreatedAt());
        statement.bindLong(3, entity.getLastCheckDeletedMessage());
        final int _tmp = entity.isTranslationEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getTranslationLanguageCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTranslationLanguageCode());
        }
        // With a null starId the clause becomes starId = NULL, which SQL never treats as true, so
        // no row is updated; the delete adapter behaves the same way.
        if (entity.getStarId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStarId());
        }
      }

      @Override
      public String createQuery() {
        // OR IGNORE makes a conflicting update skip the row instead of failing, and an entity
        // whose starId matches no row changes nothing and raises no error.
        return "UPDATE OR IGNORE `chat_room` SET `starId` = ?,`lastReadMessageCreatedAt` = ?,`lastCheckDeletedMessage` = ?,`isTranslationEnabled` = ?,`translationLanguageCode` = ? WHERE `starId` = ?";
      }
    };
  }

  @Override
  public Object insertChatRoom(final StarChatRoomEntity chatRoom,
      final Continuation<? super Unit> $completion) {
    // The true flag marks this as transactional work, so Room runs it on its transaction context
    // rather than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, endTransaction in finally rolls
        // the work back, and the exception reaches the suspended caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStarChatRoomEntity.insert(chatRoom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateChatRoom(final StarChatRoomEntity chatRoom,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one entity and returns the number of rows it changed,
          // which is discarded here; a starId matching no row changes zero rows without error.
          __updateAdapterOfStarChatRoomEntity.handle(chatRoom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteChatRoom(final StarChatRoomEntity chatRoom,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same begin, mark and end pattern as insert; deleting a room that is not stored is not
          // an error.
          __deletionAdapterOfStarChatRoomEntity.handle(chatRoom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getChatRoom(final String starId,
      final Continuation<? super List<StarChatRoomEntity>> $completion) {
    // The result is a list, never null: an unknown starId gives an empty list, and so does a null
    // one, because starId = NULL matches no row.
    final String _sql = "SELECT * FROM chat_room WHERE starId = ?";
    // acquire takes a statement from Room's shared pool with room for one argument; the finally
    // block in call releases it after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (starId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, starId);
    }
    // The signal lets Room stop the running SQLite query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read outside any transaction, so it runs on Room's query context.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StarChatRoomEntity>>() {
      @Override
      public List<StarChatRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws if the result lacks a named column rather than reading a wrong index.
          final int _cursorIndexOfStarId = CursorUtil.getColumnIndexOrThrow(_cursor, "starId");
          final int _cursorIndexOfLastReadMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadMessageCreatedAt");
          final int _cursorIndexOfLastCheckDeletedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckDeletedMessage");
          final int _cursorIndexOfIsTranslationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTranslationEnabled");
          final int _cursorIndexOfTranslationLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguageCode");
          // Presizing to the row count avoids regrowing the list; with no matching rows the
          // capacity is 0 and the loop body never runs.
          final List<StarChatRoomEntity> _result = new ArrayList<StarChatRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StarChatRoomEntity _item;
            final String _tmpStarId;
            // Nullable text columns go through isNull first, so a NULL in the table becomes null
            // in the entity.
            if (_cursor.isNull(_cursorIndexOfStarId)) {
              _tmpStarId = null;
            } else {
              _tmpStarId = _cursor.getString(_cursorIndexOfStarId);
            }
            final long _tmpLastReadMessageCreatedAt;
            _tmpLastReadMessageCreatedAt = _cursor.getLong(_cursorIndexOfLastReadMessageCreatedAt);
            final long _tmpLastCheckDeletedMessage;
            _tmpLastCheckDeletedMessage = _cursor.getLong(_cursorIndexOfLastCheckDeletedMessage);
            final boolean _tmpIsTranslationEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTranslationEnabled);
            // Any nonzero integer reads as true, matching the 1 or 0 the adapters write; for
            // example 1 gives true and 0 gives false.
            _tmpIsTranslationEnabled = _tmp != 0;
            final String _tmpTranslationLanguageCode;
            if (_cursor.isNull(_cursorIndexOfTranslationLanguageCode)) {
              _tmpTranslationLanguageCode = null;
            } else {
              _tmpTranslationLanguageCode = _cursor.getString(_cursorIndexOfTranslationLanguageCode);
            }
            // Arguments follow the entity constructor order: starId, the two longs, the flag, then
            // the language code.
            _item = new StarChatRoomEntity(_tmpStarId,_tmpLastReadMessageCreatedAt,_tmpLastCheckDeletedMessage,_tmpIsTranslationEnabled,_tmpTranslationLanguageCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes and the pooled statement is released even if mapping throws; because
          // release happens inside call, each acquired statement serves one execution.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllChatRooms(final Continuation<? super List<StarChatRoomEntity>> $completion) {
    // Same mapping as getChatRoom but with no WHERE clause, so every stored room is returned, in
    // whatever order SQLite yields, since no ORDER BY is given.
    final String _sql = "SELECT * FROM chat_room";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StarChatRoomEntity>>() {
      @Override
      public List<StarChatRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStarId = CursorUtil.getColumnIndexOrThrow(_cursor, "starId");
          final int _cursorIndexOfLastReadMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadMessageCreatedAt");
          final int _cursorIndexOfLastCheckDeletedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckDeletedMessage");
          final int _cursorIndexOfIsTranslationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTranslationEnabled");
          final int _cursorIndexOfTranslationLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguageCode");
          final List<StarChatRoomEntity> _result = new ArrayList<StarChatRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StarChatRoomEntity _item;
            final String _tmpStarId;
            if (_cursor.isNull(_cursorIndexOfStarId)) {
              _tmpStarId = null;
            } else {
              _tmpStarId = _cursor.getString(_cursorIndexOfStarId);
            }
            final long _tmpLastReadMessageCreatedAt;
            _tmpLastReadMessageCreatedAt = _cursor.getLong(_cursorIndexOfLastReadMessageCreatedAt);
            final long _tmpLastCheckDeletedMessage;
            _tmpLastCheckDeletedMessage = _cursor.getLong(_cursorIndexOfLastCheckDeletedMessage);
            final boolean _tmpIsTranslationEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTranslationEnabled);
            _tmpIsTranslationEnabled = _tmp != 0;
            final String _tmpTranslationLanguageCode;
            if (_cursor.isNull(_cursorIndexOfTranslationLanguageCode)) {
              _tmpTranslationLanguageCode = null;
            } else {
              _tmpTranslationLanguageCode = _cursor.getString(_cursorIndexOfTranslationLanguageCode);
            }
            _item = new StarChatRoomEntity(_tmpStarId,_tmpLastReadMessageCreatedAt,_tmpLastCheckDeletedMessage,_tmpIsTranslationEnabled,_tmpTranslationLanguageCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because no type converters are needed: every column is a String, long or
  // boolean that Room maps directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
