package com.mimeza.fromm.data.datasource.datastore;

public final class R {
    private R() {}
}
