/*
 * Gives Room access to the star_chat_sync table, where each row holds an id, a starId and two long
 * bounds named before and after. The constructor builds insert, delete and update adapters that
 * bind a SyncEntity. Each write runs in its own explicit transaction through a suspending
 * CoroutinesRoom call. getSync binds a starId and two time limits, runs on Room's query context,
 * and maps the matching rows back into entities, largest after first.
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

import com.mimeza.fromm.data.datasource.db.entity.arti.SyncEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDao_Impl implements SyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncEntity> __insertionAdapterOfSyncEntity;

  private final EntityDeletionOrUpdateAdapter<SyncEntity> __deletionAdapterOfSyncEntity;

  private final EntityDeletionOrUpdateAdapter<SyncEntity> __updateAdapterOfSyncEntity;

  public SyncDao_Impl(RoomDatabase db) {
    this.__db = db;
    // Binds in the INSERT column order: id, starId or NULL, before, then after.
    this.__insertionAdapterOfSyncEntity = new EntityInsertionAdapter<SyncEntity>(db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SyncEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getStarId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStarId());
        }
        statement.bindLong(3, entity.getBefore());
        statement.bindLong(4, entity.getAfter());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database generates the id, while any
        // other id is stored as given: id 0 gets the next generated id, id 7 is stored as 7. OR
        // ABORT makes a conflict such as a duplicate id throw, which rolls back the transaction in
        // insertSync.
        return "INSERT OR ABORT INTO `star_chat_sync` (`id`,`starId`,`before`,`after`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    // Delete matches on id alone; starId, before and after are ignored.
    this.__deletionAdapterOfSyncEntity = new EntityDeletionOrUpdateAdapter<SyncEntity>(db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SyncEntity entity) {
        statement.bindLong(1, entity.getId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `star_chat_sync` WHERE `id` = ?";
      }
    };
    // Update binds five values: the four SET columns, then id again for the WHERE clause, so the
    // row is found by and keeps its own id.
    this.__updateAdapterOfSyncEntity = new EntityDeletionOrUpdateAdapter<SyncEntity>(db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SyncEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getStarId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStarId());
        }
        statement.bindLong(3, entity.getBefore());
        statement.bindLong(4, entity.getAfter());
        statement.bindLong(5, entity.getId());
      }

      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure throws and undoes the statement, while an id that matches
        // no row simply updates nothing.
        return "UPDATE OR ABORT `star_chat_sync` SET `id` = ?,`starId` = ?,`before` = ?,`after` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public Object insertSync(final SyncEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped, endTransaction rolls back,
        // and the exception reaches the suspended caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSyncEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSync(final SyncEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, which is discarded, so an update of an
          // unknown id passes silently.
          __updateAdapterOfSyncEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSync(final SyncEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSyncEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSync(final String starId, final long timeAfter, final long timeBefore,
      final Continuation<? super List<SyncEntity>> $completion) {
    // Picks one starId's rows whose after is strictly below timeAfter and whose before is at least
    // timeBefore. With timeAfter 100 and timeBefore 50, a row with after 90 and before 60 matches,
    // after 100 fails the strict less-than, and before 40 fails the second test. before and after
    // are backquoted because both are SQLite keywords.
    final String _sql = "SELECT * FROM star_chat_sync WHERE starId = ? AND `after` < ? AND `before` >= ? ORDER BY `after` DESC";
    // Three arguments are bound in order: starId (a null one matches nothing), then timeAfter,
    // then timeBefore.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (starId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, starId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeAfter);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeBefore);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read outside any transaction; the cancellation signal lets a cancelled coroutine stop the
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SyncEntity>>() {
      @Override
      public List<SyncEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once; getColumnIndexOrThrow throws if any of the four
          // columns is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStarId = CursorUtil.getColumnIndexOrThrow(_cursor, "starId");
          final int _cursorIndexOfBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "before");
          final int _cursorIndexOfAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "after");
          final List<SyncEntity> _result = new ArrayList<SyncEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStarId;
            if (_cursor.isNull(_cursorIndexOfStarId)) {
              _tmpStarId = null;
            } else {
              _tmpStarId = _cursor.getString(_cursorIndexOfStarId);
            }
            final long _tmpBefore;
            _tmpBefore = _cursor.getLong(_cursorIndexOfBefore);
            final long _tmpAfter;
            _tmpAfter = _cursor.getLong(_cursorIndexOfAfter);
            // The entity constructor takes before ahead of after, the same order as the table's
            // columns.
            _item = new SyncEntity(_tmpId,_tmpStarId,_tmpBefore,_tmpAfter);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and returning the statement to Room's pool happen whether mapping
          // succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because no type converters are needed: every column is a long or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
