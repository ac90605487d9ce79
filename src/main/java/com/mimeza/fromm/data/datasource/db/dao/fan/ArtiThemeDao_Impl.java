/*
 * Persists and reads theme records in the theme table through Room, as Kotlin suspend calls that
 * share one RoomDatabase. insertTheme writes an ArtiThemeEntity as a 27-column INSERT OR REPLACE
 * row inside a transaction. getCurrentTheme reads one row by id back into an entity, or returns
 * null, and getAllThemeIds lists every stored id. Plain strings pass through as text, map and list
 * fields go through MapTypeConverter to strings and back, and boolean fields are stored as 1 and
 * 0. The write side and the read side must stay in step: a column added to one has to be added to
 * the other, with matching position on insert and matching name on read.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.mimeza.fromm.data.datasource.db.converter.MapTypeConverter;
import com.mimeza.fromm.data.datasource.db.entity.fan.ArtiThemeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArtiThemeDao_Impl implements ArtiThemeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArtiThemeEntity> __insertionAdapterOfArtiThemeEntity;

  // Keeps the database for all three operations and builds the insertion adapter once, tied to
  // that same database.
  public ArtiThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only the SQL and the binding; Room's insert acquires the
    // statement, calls bind and executes it.
    this.__insertionAdapterOfArtiThemeEntity = new EntityInsertionAdapter<ArtiThemeEntity>(__db) {
      @Override
      public String createQuery() {
        // The 27 column names and 27 placeholders are matched by position, so bind must use index
        // n for the nth column listed here. OR REPLACE deletes any row that clashes on a key or
        // unique constraint and writes the new one, so saving a theme with an existing key
        // overwrites the old row.
        return "INSERT OR REPLACE INTO `theme` (`id`,`iconImageFileName`,`splashImageFileName`,`titleImageDarkFileName`,`titleImageLightFileName`,`iconId`,`adminName`,`profileBackgroundColor`,`profileTextColor`,`splashBackgroundColor`,`recommendGroupOnly`,`messageBackgroundColors`,`messageTextColors`,`sectionTitleOverseas`,`groupIds`,`groupOnly`,`bestFriendOnly`,`timeText`,`dividerText`,`starNickText`,`dividerBackground`,`chatRoomBackground`,`receivedMessageText`,`receivedMessageBackground`,`nameOverseas`,`storeUrl`,`minVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ArtiThemeEntity value) {
        // Indexes 1 to 10, 26 and 27 are plain string columns: a null getter value binds SQL NULL
        // and anything else binds its text.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getIconImageFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getIconImageFileName());
        }
        if (value.getSplashImageFileName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSplashImageFileName());
        }
        if (value.getTitleImageDarkFileName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitleImageDarkFileName());
        }
        if (value.getTitleImageLightFileName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTitleImageLightFileName());
        }
        if (value.getIconId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getIconId());
        }
        if (value.getAdminName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAdminName());
        }
        if (value.getProfileBackgroundColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getProfileBackgroundColor());
        }
        if (value.getProfileTextColor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getProfileTextColor());
        }
        if (value.getSplashBackgroundColor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSplashBackgroundColor());
        }
        // recommendGroupOnly is a primitive boolean, so it never binds NULL; true is stored as 1
        // and false as 0.
        final int _tmp;
        _tmp = value.getRecommendGroupOnly() ? 1 : 0;
        statement.bindLong(11, _tmp);
        // The map is turned into a string by MapTypeConverter before binding. Whatever the
        // converter returns, a null string is stored as SQL NULL and a non-null one as text. The
        // same steps repeat for indexes 13, 14 and 18 to 25.
        final String _tmp_1;
        _tmp_1 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getMessageBackgroundColors());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getMessageTextColors());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getSectionTitleOverseas());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_3);
        }
        // groupIds is a list, so it uses the converter's list method instead of the map one; the
        // read side must use the matching list method for this column.
        final String _tmp_4;
        _tmp_4 = MapTypeConverter.INSTANCE.convertFromListToJSONString(value.getGroupIds());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
        // groupOnly is a nullable Boolean, so three states survive: null binds SQL NULL, true
        // binds 1 and false binds 0. bestFriendOnly at index 17 follows the same steps.
        final Integer _tmp_5;
        final Boolean _tmp_6 = value.getGroupOnly();
        if (_tmp_6 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_6 ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_5);
        }
        final Integer _tmp_7;
        final Boolean _tmp_8 = value.getBestFriendOnly();
        if (_tmp_8 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_8 ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_7);
        }
        final String _tmp_9;
        _tmp_9 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getTimeText());
        if (_tmp_9 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getDividerText());
        if (_tmp_10 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getStarNickText());
        if (_tmp_11 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getDividerBackground());
        if (_tmp_12 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getChatRoomBackground());
        if (_tmp_13 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getReceivedMessageText());
        if (_tmp_14 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getReceivedMessageBackground());
        if (_tmp_15 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = MapTypeConverter.INSTANCE.convertFromMapToJSONString(value.getNameOverseas());
        if (_tmp_16 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_16);
        }
        // storeUrl and minVersion go back to direct string binding and end at placeholder 27, the
        // last one in the query.
        if (value.getStoreUrl() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getStoreUrl());
        }
        if (value.getMinVersion() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getMinVersion());
        }
      }
    };
  }

  // Returns Object because, seen from Java, a suspend function yields either its result or the
  // suspended marker. Passing true to execute marks the block as a write transaction for Room.
  @Override
  public Object insertTheme(final ArtiThemeEntity theme, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfArtiThemeEntity.insert(theme);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function returning Unit resumes with.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCurrentTheme(final String uuid, final Continuation<? super ArtiThemeEntity> continuation) {
    final String _sql = "SELECT * FROM theme WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, and id = NULL is never true in SQL, so a null argument always gives
    // a null result.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Ties the query to the coroutine so that cancelling the caller can cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false marks this as a plain read that does not open a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ArtiThemeEntity>() {
      @Override
      public ArtiThemeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order returned by SELECT * does not
          // matter. A column missing from the result makes the lookup throw instead of reading the
          // wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIconImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageFileName");
          final int _cursorIndexOfSplashImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "splashImageFileName");
          final int _cursorIndexOfTitleImageDarkFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleImageDarkFileName");
          final int _cursorIndexOfTitleImageLightFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleImageLightFileName");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
          final int _cursorIndexOfProfileBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profileBackgroundColor");
          final int _cursorIndexOfProfileTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profileTextColor");
          final int _cursorIndexOfSplashBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "splashBackgroundColor");
          final int _cursorIndexOfRecommendGroupOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendGroupOnly");
          final int _cursorIndexOfMessageBackgroundColors = CursorUtil.getColumnIndexOrThrow(_cursor, "messageBackgroundColors");
          final int _cursorIndexOfMessageTextColors = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTextColors");
          final int _cursorIndexOfSectionTitleOverseas = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitleOverseas");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
          final int _cursorIndexOfGroupOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "groupOnly");
          final int _cursorIndexOfBestFriendOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "bestFriendOnly");
          final int _cursorIndexOfTimeText = CursorUtil.getColumnIndexOrThrow(_cursor, "timeText");
          final int _cursorIndexOfDividerText = CursorUtil.getColumnIndexOrThrow(_cursor, "dividerText");
          final int _cursorIndexOfStarNickText = CursorUtil.getColumnIndexOrThrow(_cursor, "starNickText");
          final int _cursorIndexOfDividerBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "dividerBackground");
          final int _cursorIndexOfChatRoomBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "chatRoomBackground");
          final int _cursorIndexOfReceivedMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedMessageText");
          final int _cursorIndexOfReceivedMessageBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedMessageBackground");
          final int _cursorIndexOfNameOverseas = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOverseas");
          final int _cursorIndexOfStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUrl");
          final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
          final ArtiThemeEntity _result;
          // LIMIT 1 and moveToFirst mean at most one row is mapped; with no matching row the
          // method yields null rather than throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpIconImageFileName;
            if (_cursor.isNull(_cursorIndexOfIconImageFileName)) {
              _tmpIconImageFileName = null;
            } else {
              _tmpIconImageFileName = _cursor.getString(_cursorIndexOfIconImageFileName);
            }
            final String _tmpSplashImageFileName;
            if (_cursor.isNull(_cursorIndexOfSplashImageFileName)) {
              _tmpSplashImageFileName = null;
            } else {
              _tmpSplashImageFileName = _cursor.getString(_cursorIndexOfSplashImageFileName);
            }
            final String _tmpTitleImageDarkFileName;
            if (_cursor.isNull(_cursorIndexOfTitleImageDarkFileName)) {
              _tmpTitleImageDarkFileName = null;
            } else {
              _tmpTitleImageDarkFileName = _cursor.getString(_cursorIndexOfTitleImageDarkFileName);
            }
            final String _tmpTitleImageLightFileName;
            if (_cursor.isNull(_cursorIndexOfTitleImageLightFileName)) {
              _tmpTitleImageLightFileName = null;
            } else {
              _tmpTitleImageLightFileName = _cursor.getString(_cursorIndexOfTitleImageLightFileName);
            }
            final String _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
            }
            final String _tmpAdminName;
            if (_cursor.isNull(_cursorIndexOfAdminName)) {
              _tmpAdminName = null;
            } else {
              _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
            }
            final String _tmpProfileBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfProfileBackgroundColor)) {
              _tmpProfileBackgroundColor = null;
            } else {
              _tmpProfileBackgroundColor = _cursor.getString(_cursorIndexOfProfileBackgroundColor);
            }
            final String _tmpProfileTextColor;
            if (_cursor.isNull(_cursorIndexOfProfileTextColor)) {
              _tmpProfileTextColor = null;
            } else {
              _tmpProfileTextColor = _cursor.getString(_cursorIndexOfProfileTextColor);
            }
            final String _tmpSplashBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfSplashBackgroundColor)) {
              _tmpSplashBackgroundColor = null;
            } else {
              _tmpSplashBackgroundColor = _cursor.getString(_cursorIndexOfSplashBackgroundColor);
            }
            // Read side of index 11: any non-zero integer counts as true, so a stored 1 gives
            // true, 0 gives false and a value such as 2 would also give true.
            final boolean _tmpRecommendGroupOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRecommendGroupOnly);
            _tmpRecommendGroupOnly = _tmp != 0;
            // A SQL NULL is handed to the converter as a null string, so MapTypeConverter, not
            // this method, decides what a missing value becomes. The same pattern covers every map
            // column below.
            final Map<String, String> _tmpMessageBackgroundColors;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMessageBackgroundColors)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMessageBackgroundColors);
            }
            _tmpMessageBackgroundColors = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_1);
            final Map<String, String> _tmpMessageTextColors;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMessageTextColors)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMessageTextColors);
            }
            _tmpMessageTextColors = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_2);
            final Map<String, String> _tmpSectionTitleOverseas;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSectionTitleOverseas)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSectionTitleOverseas);
            }
            _tmpSectionTitleOverseas = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_3);
            // This list column is read back with the list variant of the converter, mirroring the
            // write side.
            final List<String> _tmpGroupIds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGroupIds);
            }
            _tmpGroupIds = MapTypeConverter.INSTANCE.convertFromJSONStringToList(_tmp_4);
            // A NULL column gives a null Boolean; otherwise any non-zero value is true. Rows
            // written with null, true and false therefore read back as null, true and false, and
            // bestFriendOnly below works the same way.
            final Boolean _tmpGroupOnly;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfGroupOnly)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfGroupOnly);
            }
            if (_tmp_5 == null) {
              _tmpGroupOnly = null;
            } else {
              _tmpGroupOnly = _tmp_5 != 0;
            }
            final Boolean _tmpBestFriendOnly;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfBestFriendOnly)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfBestFriendOnly);
            }
            if (_tmp_6 == null) {
              _tmpBestFriendOnly = null;
            } else {
              _tmpBestFriendOnly = _tmp_6 != 0;
            }
            // timeText through nameOverseas, indexes 18 to 25 on the insert side, each read a
            // nullable string and pass it to convertFromJSONStringToMap, mirroring the write side.
            final Map<String, String> _tmpTimeText;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTimeText)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTimeText);
            }
            _tmpTimeText = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_7);
            final Map<String, String> _tmpDividerText;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDividerText)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDividerText);
            }
            _tmpDividerText = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_8);
            final Map<String, String> _tmpStarNickText;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfStarNickText)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfStarNickText);
            }
            _tmpStarNickText = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_9);
            final Map<String, String> _tmpDividerBackground;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDividerBackground)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDividerBackground);
            }
            _tmpDividerBackground = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_10);
            final Map<String, String> _tmpChatRoomBackground;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfChatRoomBackground)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfChatRoomBackground);
            }
            _tmpChatRoomBackground = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_11);
            final Map<String, String> _tmpReceivedMessageText;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfReceivedMessageText)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfReceivedMessageText);
            }
            _tmpReceivedMessageText = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_12);
            final Map<String, String> _tmpReceivedMessageBackground;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfReceivedMessageBackground)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfReceivedMessageBackground);
            }
            _tmpReceivedMessageBackground = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_13);
            final Map<String, String> _tmpNameOverseas;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNameOverseas)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNameOverseas);
            }
            _tmpNameOverseas = MapTypeConverter.INSTANCE.convertFromJSONStringToMap(_tmp_14);
            // The last two plain string columns; a NULL reads back as null, matching the null bind
            // on insert.
            final String _tmpStoreUrl;
            if (_cursor.isNull(_cursorIndexOfStoreUrl)) {
              _tmpStoreUrl = null;
            } else {
              _tmpStoreUrl = _cursor.getString(_cursorIndexOfStoreUrl);
            }
            final String _tmpMinVersion;
            if (_cursor.isNull(_cursorIndexOfMinVersion)) {
              _tmpMinVersion = null;
            } else {
              _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
            }
            // Arguments are positional and must follow the entity constructor's parameter order,
            // which here is the same as the column order of the insert query.
            _result = new ArtiThemeEntity(_tmpId,_tmpIconImageFileName,_tmpSplashImageFileName,_tmpTitleImageDarkFileName,_tmpTitleImageLightFileName,_tmpIconId,_tmpAdminName,_tmpProfileBackgroundColor,_tmpProfileTextColor,_tmpSplashBackgroundColor,_tmpRecommendGroupOnly,_tmpMessageBackgroundColors,_tmpMessageTextColors,_tmpSectionTitleOverseas,_tmpGroupIds,_tmpGroupOnly,_tmpBestFriendOnly,_tmpTimeText,_tmpDividerText,_tmpStarNickText,_tmpDividerBackground,_tmpChatRoomBackground,_tmpReceivedMessageText,_tmpReceivedMessageBackground,_tmpNameOverseas,_tmpStoreUrl,_tmpMinVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released in the finally block, so both
          // are freed whether mapping succeeds or a lookup or converter call throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllThemeIds(final Continuation<? super List<String>> continuation) {
    // There is no ORDER BY, so SQLite gives no ordering guarantee for the returned ids.
    final String _sql = "SELECT id FROM theme";
    // Zero bound arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false makes this a plain read, not a transaction, cancellable through the signal
    // like getCurrentTheme.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Pre-sized to the row count; an empty table gives an empty list, never null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          // moveToNext starts from before the first row and visits each row once, so zero rows
          // simply skip the loop.
          while (_cursor.moveToNext()) {
            final String _item;
            // Index 0 is the only selected column; a NULL id is added to the list as null rather
            // than skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because the converter is reached through MapTypeConverter.INSTANCE, so no converter
  // object has to be supplied to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
