/*
 * Supplies ArtiDbDataSource instances to the dependency graph and pulls the database from an
 * injected provider on each get call. newInstance lets callers build one directly from a database
 * they already hold.
 */
package com.mimeza.fromm.data.datasource.db.source;

import di.Provider2;

import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase;

public final class ArtiDbDataSource_Factory implements Provider2 {
  private final Provider2 appDatabaseProvider;

  public ArtiDbDataSource_Factory(Provider2 appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ArtiDbDataSource get() {
    // The provider is untyped, so its result is cast here; anything other than an ArtiAppDatabase
    // fails with ClassCastException. Each call builds a fresh data source.
    return newInstance((ArtiAppDatabase) appDatabaseProvider.get());
  }

  public static ArtiDbDataSource_Factory create(Provider2 appDatabaseProvider) {
    return new ArtiDbDataSource_Factory(appDatabaseProvider);
  }

  public static ArtiDbDataSource newInstance(ArtiAppDatabase appDatabase) {
    return new ArtiDbDataSource(appDatabase);
  }
}
