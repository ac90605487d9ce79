/*
 * Lets Room open a version-7 database as version 8; the migrate step executes no SQL, so rows
 * carry over untouched.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FanAppDatabase_AutoMigration_7_8_Impl extends Migration {
  public FanAppDatabase_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // 테이블 구조 변경 없음
  }
}
