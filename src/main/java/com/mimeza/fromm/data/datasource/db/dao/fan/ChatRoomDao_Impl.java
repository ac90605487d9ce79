/*
 * Implements the chat room data access contract over the chat_room table, storing per-star read
 * and translation state. The constructor builds three statement adapters once. Each adapter pairs
 * a SQL string with a bind method that maps a ChatRoomEntity onto numbered placeholders. The
 * insert, delete and update methods run those adapters inside a write transaction, and the two
 * query methods read rows back through a cursor and rebuild entities column by column. Every
 * public operation is handed to CoroutinesRoom with a continuation and completes through it.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan;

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

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChatRoomDao_Impl implements ChatRoomDao {
  /**
   * The database that every adapter and query runs against; the adapters are bound to it at
   * construction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatRoomEntity> __insertionAdapterOfChatRoomEntity;

  /**
   * Deletes match rows by starId alone, so the other fields of the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ChatRoomEntity> __deletionAdapterOfChatRoomEntity;

  private final EntityDeletionOrUpdateAdapter<ChatRoomEntity> __updateAdapterOfChatRoomEntity;

  public ChatRoomDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRoomEntity = new EntityInsertionAdapter<ChatRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a constraint, such as one whose key is already
        // stored, without raising an error. So insertChatRoom leaves existing state untouched, and
        // changing an existing room goes through updateChatRoom.
        return "INSERT OR IGNORE INTO `chat_room` (`starId`,`lastReadMessageCreatedAt`,`lastCheckDeletedMessage`,`isTranslationEnabled`,`translationLanguageCode`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChatRoomEntity entity) {
        // Placeholder indexes are 1-based and follow the column order in the INSERT string, so
        // reordering columns there means renumbering every bind here.
        if (entity.getStarId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStarId());
        }
        statement.bindLong(2, entity.getLastReadMessageCreatedAt());
        statement.bindLong(3, entity.getLastCheckDeletedMessage());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // read paths turn any nonzero value back into true.
        final int _tmp;
        _tmp = entity.isTranslationEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getTranslationLanguageCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTranslationLanguageCode());
        }
      }
    };
    this.__deletionAdapterOfChatRoomEntity = new EntityDeletionOrUpdateAdapter<ChatRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // A null starId is bound as NULL, and in SQL `starId = NULL` is never true, so deleting
        // such an entity removes no rows.
        return "DELETE FROM `chat_room` WHERE `starId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChatRoomEntity entity) {
        if (entity.getStarId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStarId());
        }
      }
    };
    this.__updateAdapterOfChatRoomEntity = new EntityDeletionOrUpdateAdapter<ChatRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // The key column is both set and matched. Placeholder 1 writes starId and placeholder 6
        // selects the row, and both come from the same entity, so an update cannot move a row to a
        // different starId. OR IGNORE drops the update without error if it would break a
        // constraint.
        return "UPDATE OR IGNORE `chat_room` SET `starId` = ?,`lastReadMessageCreatedAt` = ?,`lastCheckDeletedMessage` = ?,`isTranslationEnabled` = ?,`translationLanguageCode` = ? WHERE `starId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChatRoomEntity entity) {
        if (entity.getStarId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStarId());
        }
        statement.bindLong(2, entity.getLastReadMessageCreatedAt());
        statement.bindLong(3, entity.getLastCheckDeletedMessage());
        final int _tmp;
        _tmp = entity.isTranslationEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getTranslationLanguageCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTranslationLanguageCode());
        }
        // Binds the WHERE placeholder; as with the delete, a null starId matches no row, so the
        // update then changes nothing.
        if (entity.getStarId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStarId());
        }
      }
    };
  }

  @Override
  public Object insertChatRoom(final ChatRoomEntity chatRoom,
      final Continuation<? super Unit> $completion) {
    // The true flag marks the call as transactional, so Room runs it through its transaction
    // dispatcher; the callable still begins and ends its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful sits after the insert and before endTransaction. If the insert
        // throws, the finally still ends the transaction without the success mark, which rolls it
        // back, and the exception reaches the calling coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatRoomEntity.insert(chatRoom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteChatRoom(final ChatRoomEntity chatRoom,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE for this one entity and its affected-row count is discarded, so
          // deleting a room that is not stored still completes with Unit.
          __deletionAdapterOfChatRoomEntity.handle(chatRoom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateChatRoom(final ChatRoomEntity chatRoom,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the count of updated rows is dropped, so updating a room with no
          // stored row completes without error and inserts nothing.
          __updateAdapterOfChatRoomEntity.handle(chatRoom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllChatRooms(final Continuation<? super List<ChatRoomEntity>> $completion) {
    final String _sql = "SELECT * FROM chat_room";
    // Acquires a pooled statement with zero bind arguments; release() in the finally block hands
    // it back once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets cancelling the calling coroutine abort the running query; the
    // false flag means this read is not wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatRoomEntity>>() {
      @Override
      public List<ChatRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so their order in the table does
          // not matter. A missing column throws before any row is read.
          final int _cursorIndexOfStarId = CursorUtil.getColumnIndexOrThrow(_cursor, "starId");
          final int _cursorIndexOfLastReadMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadMessageCreatedAt");
          final int _cursorIndexOfLastCheckDeletedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckDeletedMessage");
          final int _cursorIndexOfIsTranslationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTranslationEnabled");
          final int _cursorIndexOfTranslationLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguageCode");
          // Presizes the list to the row count; an empty table yields an empty list, never null.
          final List<ChatRoomEntity> _result = new ArrayList<ChatRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatRoomEntity _item;
            final String _tmpStarId;
            // starId and translationLanguageCode are nullable text, so NULL is checked first and
            // mapped to Java null instead of reading a string.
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
            // Example: a stored 1 reads as true, 0 as false, and any other nonzero integer such as
            // 2 also reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsTranslationEnabled);
            _tmpIsTranslationEnabled = _tmp != 0;
            final String _tmpTranslationLanguageCode;
            if (_cursor.isNull(_cursorIndexOfTranslationLanguageCode)) {
              _tmpTranslationLanguageCode = null;
            } else {
              _tmpTranslationLanguageCode = _cursor.getString(_cursorIndexOfTranslationLanguageCode);
            }
            _item = new ChatRoomEntity(_tmpStarId,_tmpLastReadMessageCreatedAt,_tmpLastCheckDeletedMessage,_tmpIsTranslationEnabled,_tmpTranslationLanguageCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs whether mapping succeeded or threw: the cursor is closed first, then the
          // statement is released, so neither is left open after a failed read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getChatRoom(final String starId,
      final Continuation<? super List<ChatRoomEntity>> $completion) {
    // The result is a list even though starId is matched by equality; it is empty when no room is
    // stored for that id.
    final String _sql = "SELECT * FROM chat_room WHERE starId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound here, before the callable runs. A null starId binds NULL, and `starId
    // = NULL` never matches, so the result is then an empty list.
    if (starId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, starId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatRoomEntity>>() {
      @Override
      public List<ChatRoomEntity> call() throws Exception {
        // Row mapping repeats getAllChatRooms column for column, so a schema change must be made
        // in both places as well as in the insert and update binds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStarId = CursorUtil.getColumnIndexOrThrow(_cursor, "starId");
          final int _cursorIndexOfLastReadMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadMessageCreatedAt");
          final int _cursorIndexOfLastCheckDeletedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckDeletedMessage");
          final int _cursorIndexOfIsTranslationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTranslationEnabled");
          final int _cursorIndexOfTranslationLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguageCode");
          final List<ChatRoomEntity> _result = new ArrayList<ChatRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatRoomEntity _item;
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
            _item = new ChatRoomEntity(_tmpStarId,_tmpLastReadMessageCreatedAt,_tmpLastCheckDeletedMessage,_tmpIsTranslationEnabled,_tmpTranslationLanguageCode);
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

  /**
   * Reports no type converters, since every column maps to a string, long or boolean that the
   * binds above handle directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
