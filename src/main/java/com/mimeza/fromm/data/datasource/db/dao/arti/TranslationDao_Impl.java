/*
 * Stores translated chat messages in the star_chat_translation table through Room and reads them
 * back, with both operations exposed as Kotlin suspend calls. The constructor builds one insertion
 * adapter that turns a TranslationEntity into an INSERT OR REPLACE row. insertChat runs that
 * adapter inside a write transaction. getTranslation reads at most one row by id back into a
 * TranslationEntity, or returns null. Every operation uses the single RoomDatabase passed in.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.mimeza.fromm.data.datasource.db.entity.arti.TranslationEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationDao_Impl implements TranslationDao {
  private final RoomDatabase __db;

  // Built once and reused by every insertChat call; it holds the insert SQL and the binding of
  // each entity field to its placeholder.
  private final EntityInsertionAdapter<TranslationEntity> __insertionAdapterOfTranslationEntity;

  public TranslationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslationEntity = new EntityInsertionAdapter<TranslationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a key or unique constraint is deleted and the new
        // one written, so saving twice with the same key leaves only the second row.
        return "INSERT OR REPLACE INTO `star_chat_translation` (`id`,`translationCode`,`translatedMessage`) VALUES (?,?,?)";
      }

      // Placeholder numbers follow the column list in the query: 1 is id, 2 is translationCode and
      // 3 is translatedMessage. A null field is stored as SQL NULL rather than bound as a string.
      @Override
      public void bind(SupportSQLiteStatement statement,
          TranslationEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getTranslationCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTranslationCode());
        }
        if (value.getTranslatedMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTranslatedMessage());
        }
      }
    };
  }

  // Returns Object because, seen from Java, a suspend function yields either its result or the
  // coroutine-suspended marker.
  @Override
  public Object insertChat(final TranslationEntity translationEntity,
      final Continuation<? super Unit> continuation) {
    // Passing true tells Room the block is a write transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTranslationEntity.insert(translationEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getTranslation(final String id, final Continuation<? super TranslationEntity> continuation) {
    final String _sql = "SELECT * FROM star_chat_translation WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so a null argument finds no row
    // and the call yields null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TranslationEntity>() {
      @Override
      public TranslationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTranslationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "translationCode");
          final int _cursorIndexOfTranslatedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedMessage");
          final TranslationEntity _result;
          // LIMIT 1 together with moveToFirst means only one row is read; an empty result gives
          // null instead of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTranslationCode;
            if (_cursor.isNull(_cursorIndexOfTranslationCode)) {
              _tmpTranslationCode = null;
            } else {
              _tmpTranslationCode = _cursor.getString(_cursorIndexOfTranslationCode);
            }
            final String _tmpTranslatedMessage;
            if (_cursor.isNull(_cursorIndexOfTranslatedMessage)) {
              _tmpTranslatedMessage = null;
            } else {
              _tmpTranslatedMessage = _cursor.getString(_cursorIndexOfTranslatedMessage);
            }
            _result = new TranslationEntity(_tmpId,_tmpTranslationCode,_tmpTranslatedMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The pooled query statement is released in the same finally block as the cursor, so it
          // returns to Room's pool whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
