/*
 * Stores chat rows in the star_chat SQLite table and reads them back through Room. Writes go
 * through one insertion adapter and three reusable update statements, and each write runs inside
 * its own transaction on Room's coroutine executor. Reads bind their parameters into a pooled
 * RoomSQLiteQuery, walk the cursor and rebuild a StarChatEntity from every row. Nullable Booleans
 * are stored as 1, 0 or NULL, and the translated-message map is stored as a JSON string through
 * MapTypeConverter. The column order in the INSERT, the bind indexes and the entity constructor
 * arguments must all stay in step.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.mimeza.fromm.data.datasource.db.converter.MapTypeConverter;
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements StarChatDao on one RoomDatabase. Every public data method takes a Continuation and
 * returns Object, which is how a Kotlin suspend function appears to Java. The result reaches the
 * caller through CoroutinesRoom.execute.
 */
public final class StarChatDao_Impl implements StarChatDao {
  /**
   * The one database that every statement, query and transaction here is created on and run
   * against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertChat call. Its SQL uses INSERT OR
   * REPLACE, so a row that clashes with an existing key or unique constraint replaces the stored
   * row instead of failing.
   */
  private final EntityInsertionAdapter<StarChatEntity> __insertionAdapterOfStarChatEntity;

  /**
   * Shared statements compile their SQL once and are handed out by acquire and returned by
   * release. Each update method therefore has to release its statement, even when the update
   * throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatDeletedAt;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatExistReply;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChat;

  public StarChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStarChatEntity = new EntityInsertionAdapter<StarChatEntity>(__db) {
      @Override
      public String createQuery() {
        // The 21 placeholders follow the column list in order. Each bindX index in bind below
        // refers to this position, so adding, removing or moving a column means changing this
        // string, every later bind index and the read mapping together.
        return "INSERT OR REPLACE INTO `star_chat` (`id`,`starId`,`userId`,`userType`,`createdAt`,`type`,`content`,`thumbnail`,`deleted`,`deletedAt`,`starChatId`,`code`,`runningTime`,`existReply`,`existReplyAt`,`reported`,`reportedAt`,`blocked`,`fanNick`,`translatedMessages`,`hasNick`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StarChatEntity value) {
        // Nullable String fields bind SQL NULL when absent, because bindString needs a non-null
        // value. The same pattern repeats for every String column below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getStarId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStarId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserType());
        }
        // createdAt is a primitive long, so it is always bound as a number and never as NULL.
        // Reads depend on this for the time-range filter.
        stmt.bindLong(5, value.getCreatedAt());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnail());
        }
        // Nullable Booleans become a nullable Integer first, so three states survive: true stores
        // 1, false stores 0 and null stores SQL NULL. For example, deleted = false writes 0, while
        // an unknown deleted writes NULL.
        final Integer _tmp;
        if (value.getDeleted() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDeleted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        // deletedAt is a primitive long and is always bound, even when deleted is false or null.
        stmt.bindLong(10, value.getDeletedAt());
        if (value.getStarChatId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStarChatId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCode());
        }
        stmt.bindLong(13, value.getRunningTime());
        final int _tmp_1;
        // existReply is a primitive boolean, so this column always gets 0 or 1 and never NULL. The
        // reader relies on that by skipping its null check for this column.
        _tmp_1 = value.getExistReply() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, value.getExistReplyAt());
        final Integer _tmp_2;
        if (value.getReported() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getReported() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        stmt.bindLong(17, value.getReportedAt());
        final Integer _tmp_3;
        if (value.getBlocked() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getBlocked() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getFanNick() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFanNick());
        }
        // The translated-message map is turned into a JSON string through the converter's single
        // INSTANCE. If the converter returns null, the column is bound as NULL instead of text.
        MapTypeConverter _mapTypeConverter = MapTypeConverter.INSTANCE;
        final String _tmp_4 = _mapTypeConverter.convertFromMapToJSONString(value.getTranslatedMessages());
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getHasNick() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getHasNick() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
      }
    };
    // A soft delete: the row stays in the table, deleted is forced to 1, and only the timestamp
    // comes from the caller. Placeholder 1 is deletedAt and placeholder 2 is id.
    this.__preparedStmtOfUpdateChatDeletedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE star_chat SET deleted = 1, deletedAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatExistReply = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the 0/1 flag, placeholder 2 is the timestamp and placeholder 3 is the
        // row id. No other column changes.
        final String _query = "UPDATE star_chat SET existReply = ?, existReplyAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders are written in one statement. Every listed column is overwritten, so
        // a null Boolean or nick stores NULL instead of keeping the old value. existReplyAt is not
        // in the list and keeps its stored value.
        final String _query = "UPDATE star_chat SET deleted = ?, deletedAt = ?, reported = ?, reportedAt = ?, blocked = ?, fanNick = ?, existReply = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertChat(final List<StarChatEntity> users,
      final Continuation<? super Unit> continuation) {
    // The second argument true sends the work to Room's transaction executor. The explicit
    // begin/commit/end below wraps the whole list in a single transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go in one transaction. If any row throws, setTransactionSuccessful is skipped
          // and endTransaction rolls every row back. An empty list inserts nothing and still
          // commits.
          __insertionAdapterOfStarChatEntity.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction sits in finally, so the transaction is closed on both success and
          // failure. It commits only if setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateChatDeletedAt(final String id, final long deletedAt, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement. Its placeholders are rebound on every call, so old
        // values from a previous use never leak into this one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatDeletedAt.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deletedAt);
        _argIndex = 2;
        // A null id binds NULL. In SQL, id = NULL is never true, so the update then matches no row
        // and changes nothing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is not checked. An id with no stored row ends as a silent
            // no-op commit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Gives the statement back to the shared pool after the transaction ends, whether it
          // committed or threw.
          __preparedStmtOfUpdateChatDeletedAt.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateChatExistReply(final String id, final boolean existReply, final long existReplyAt,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, transact and release order as updateChatDeletedAt, using this
        // method's own shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatExistReply.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The primitive boolean is stored as 1 for true and 0 for false, which matches how insert
        // stores existReply.
        _tmp = existReply ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, existReplyAt);
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateChatExistReply.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Replaces the moderation and state fields of one row in a single update. Unlike
   * updateChatDeletedAt, deleted comes from the caller, so passing false or null can clear a soft
   * delete.
   */
  @Override
  public Object updateChat(final String id, final Boolean deleted, final long deletedAt,
      final Boolean reported, final long reportedAt, final Boolean blocked, final String fanNick,
      final boolean existReply, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChat.acquire();
        int _argIndex = 1;
        // deleted, reported and blocked each go through the three-state mapping: true is 1, false
        // is 0 and null is NULL. For example, reported = null with reportedAt = 0 stores NULL and
        // 0.
        final Integer _tmp;
        if (deleted == null) {
          _tmp = null;
        } else {
          _tmp = deleted ? 1 : 0;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, deletedAt);
        _argIndex = 3;
        final Integer _tmp_1;
        if (reported == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = reported ? 1 : 0;
        }
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, reportedAt);
        _argIndex = 5;
        final Integer _tmp_2;
        if (blocked == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = blocked ? 1 : 0;
        }
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_2);
        }
        _argIndex = 6;
        if (fanNick == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fanNick);
        }
        // Placeholder 7 is existReply as 0 or 1. Placeholder 8, bound next, is the WHERE id that
        // picks the row.
        _argIndex = 7;
        final int _tmp_3;
        _tmp_3 = existReply ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_3);
        _argIndex = 8;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateChat.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The parameter order is endTime then startTime, but the SQL needs the lower bound first. The
   * binds below therefore put startTime at position 2 and endTime at position 3.
   */
  @Override
  public Object getChat(final String starId, final long endTime, final long startTime,
      final int count, final Continuation<? super List<StarChatEntity>> continuation) {
    // Both time bounds are strict. For example, startTime = 100 and endTime = 200 returns rows
    // with createdAt from 101 to 199, newest first, capped at count rows. A count of 0 returns an
    // empty list, and an empty window also gives an empty list.
    final String _sql = "SELECT * FROM star_chat WHERE starId = ? AND createdAt > ? AND createdAt < ? ORDER BY createdAt DESC LIMIT ? ";
    // Takes a pooled query sized for 4 arguments and binds it before the coroutine starts. It
    // stays acquired until the finally block after the cursor is read, where it is released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (starId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, starId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, count);
    // Room's coroutine executor uses this signal to stop the running SQLite query when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument false means the read does not run inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StarChatEntity>>() {
      @Override
      public List<StarChatEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query and not once per row.
          // getColumnIndexOrThrow fails right away if SELECT * lacks any column the entity needs.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStarId = CursorUtil.getColumnIndexOrThrow(_cursor, "starId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfStarChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "starChatId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfRunningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTime");
          final int _cursorIndexOfExistReply = CursorUtil.getColumnIndexOrThrow(_cursor, "existReply");
          final int _cursorIndexOfExistReplyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "existReplyAt");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
          final int _cursorIndexOfReportedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedAt");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFanNick = CursorUtil.getColumnIndexOrThrow(_cursor, "fanNick");
          final int _cursorIndexOfTranslatedMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedMessages");
          final int _cursorIndexOfHasNick = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNick");
          // The list capacity is set from the cursor's row count, and rows are added in cursor
          // order. This keeps the newest-first ORDER BY.
          final List<StarChatEntity> _result = new ArrayList<StarChatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StarChatEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStarId;
            if (_cursor.isNull(_cursorIndexOfStarId)) {
              _tmpStarId = null;
            } else {
              _tmpStarId = _cursor.getString(_cursorIndexOfStarId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUserType;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmpUserType = null;
            } else {
              _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            // A nullable Boolean is read in two steps. SQL NULL gives null, and any non-zero
            // integer gives true. For example, a stored 2 reads as true and a stored 0 reads as
            // false.
            final Boolean _tmpDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp != 0;
            }
            final long _tmpDeletedAt;
            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
            final String _tmpStarChatId;
            if (_cursor.isNull(_cursorIndexOfStarChatId)) {
              _tmpStarChatId = null;
            } else {
              _tmpStarChatId = _cursor.getString(_cursorIndexOfStarChatId);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final long _tmpRunningTime;
            _tmpRunningTime = _cursor.getLong(_cursorIndexOfRunningTime);
            // existReply is read straight as an int with no null check, because insert and both
            // update statements always write 0 or 1 to it.
            final boolean _tmpExistReply;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExistReply);
            _tmpExistReply = _tmp_1 != 0;
            final long _tmpExistReplyAt;
            _tmpExistReplyAt = _cursor.getLong(_cursorIndexOfExistReplyAt);
            final Boolean _tmpReported;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReported)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfReported);
            }
            if (_tmp_2 == null) {
              _tmpReported = null;
            } else {
              _tmpReported = _tmp_2 != 0;
            }
            final long _tmpReportedAt;
            _tmpReportedAt = _cursor.getLong(_cursorIndexOfReportedAt);
            final Boolean _tmpBlocked;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBlocked)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            }
            if (_tmp_3 == null) {
              _tmpBlocked = null;
            } else {
              _tmpBlocked = _tmp_3 != 0;
            }
            final String _tmpFanNick;
            if (_cursor.isNull(_cursorIndexOfFanNick)) {
              _tmpFanNick = null;
            } else {
              _tmpFanNick = _cursor.getString(_cursorIndexOfFanNick);
            }
            // The JSON text, or null when the column is NULL, is handed to the converter to
            // rebuild the map. What comes back for null is up to MapTypeConverter.
            final Map<String, String> _tmpTranslatedMessages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTranslatedMessages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTranslatedMessages);
            }
            MapTypeConverter _mapTypeConverter = MapTypeConverter.INSTANCE;
            _tmpTranslatedMessages = _mapTypeConverter.convertFromJSONStringToMap(_tmp_4);
            final Boolean _tmpHasNick;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHasNick)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasNick);
            }
            if (_tmp_5 == null) {
              _tmpHasNick = null;
            } else {
              _tmpHasNick = _tmp_5 != 0;
            }
            // The constructor arguments follow the same 21-column order as the INSERT, so a column
            // change must update this call as well.
            _item = new StarChatEntity(_tmpId,_tmpStarId,_tmpUserId,_tmpUserType,_tmpCreatedAt,_tmpType,_tmpContent,_tmpThumbnail,_tmpDeleted,_tmpDeletedAt,_tmpStarChatId,_tmpCode,_tmpRunningTime,_tmpExistReply,_tmpExistReplyAt,_tmpReported,_tmpReportedAt,_tmpBlocked,_tmpFanNick,_tmpTranslatedMessages,_tmpHasNick);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is released on both normal return and
          // exception. After release the query must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns a list, not a single entity. It holds the newest row for the star, or is empty when
   * the star has no stored chat.
   */
  @Override
  public Object getLastChat(final String starId, final Continuation<? super List<StarChatEntity>> continuation) {
    // With LIMIT 1 and ORDER BY createdAt DESC, the list holds at most one row. If two rows share
    // the top createdAt, the SQL does not fix which one is returned.
    final String _sql = "SELECT * FROM star_chat WHERE starId = ? ORDER BY createdAt DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (starId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, starId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StarChatEntity>>() {
      @Override
      public List<StarChatEntity> call() throws Exception {
        // The mapping below is the same as in getChat, column by column. A change to the entity or
        // table has to be made in both places.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStarId = CursorUtil.getColumnIndexOrThrow(_cursor, "starId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfStarChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "starChatId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfRunningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTime");
          final int _cursorIndexOfExistReply = CursorUtil.getColumnIndexOrThrow(_cursor, "existReply");
          final int _cursorIndexOfExistReplyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "existReplyAt");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
          final int _cursorIndexOfReportedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedAt");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFanNick = CursorUtil.getColumnIndexOrThrow(_cursor, "fanNick");
          final int _cursorIndexOfTranslatedMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedMessages");
          final int _cursorIndexOfHasNick = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNick");
          final List<StarChatEntity> _result = new ArrayList<StarChatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StarChatEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStarId;
            if (_cursor.isNull(_cursorIndexOfStarId)) {
              _tmpStarId = null;
            } else {
              _tmpStarId = _cursor.getString(_cursorIndexOfStarId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUserType;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmpUserType = null;
            } else {
              _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final Boolean _tmpDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp != 0;
            }
            final long _tmpDeletedAt;
            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
            final String _tmpStarChatId;
            if (_cursor.isNull(_cursorIndexOfStarChatId)) {
              _tmpStarChatId = null;
            } else {
              _tmpStarChatId = _cursor.getString(_cursorIndexOfStarChatId);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final long _tmpRunningTime;
            _tmpRunningTime = _cursor.getLong(_cursorIndexOfRunningTime);
            final boolean _tmpExistReply;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExistReply);
            _tmpExistReply = _tmp_1 != 0;
            final long _tmpExistReplyAt;
            _tmpExistReplyAt = _cursor.getLong(_cursorIndexOfExistReplyAt);
            final Boolean _tmpReported;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReported)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfReported);
            }
            if (_tmp_2 == null) {
              _tmpReported = null;
            } else {
              _tmpReported = _tmp_2 != 0;
            }
            final long _tmpReportedAt;
            _tmpReportedAt = _cursor.getLong(_cursorIndexOfReportedAt);
            final Boolean _tmpBlocked;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBlocked)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            }
            if (_tmp_3 == null) {
              _tmpBlocked = null;
            } else {
              _tmpBlocked = _tmp_3 != 0;
            }
            final String _tmpFanNick;
            if (_cursor.isNull(_cursorIndexOfFanNick)) {
              _tmpFanNick = null;
            } else {
              _tmpFanNick = _cursor.getString(_cursorIndexOfFanNick);
            }
            final Map<String, String> _tmpTranslatedMessages;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTranslatedMessages)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTranslatedMessages);
            }
            MapTypeConverter _mapTypeConverter = MapTypeConverter.INSTANCE;
            _tmpTranslatedMessages = _mapTypeConverter.convertFromJSONStringToMap(_tmp_4);
            final Boolean _tmpHasNick;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHasNick)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasNick);
            }
            if (_tmp_5 == null) {
              _tmpHasNick = null;
            } else {
              _tmpHasNick = _tmp_5 != 0;
            }
            // Same 21-argument constructor call as in getChat, in column order.
            _item = new StarChatEntity(_tmpId,_tmpStarId,_tmpUserId,_tmpUserType,_tmpCreatedAt,_tmpType,_tmpContent,_tmpThumbnail,_tmpDeleted,_tmpDeletedAt,_tmpStarChatId,_tmpCode,_tmpRunningTime,_tmpExistReply,_tmpExistReplyAt,_tmpReported,_tmpReportedAt,_tmpBlocked,_tmpFanNick,_tmpTranslatedMessages,_tmpHasNick);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Frees the cursor and returns the one-argument query to the pool, whether the read
          // succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list, so no converter objects are reported as needed. MapTypeConverter is
   * reached directly through its INSTANCE field in both bind and the readers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
