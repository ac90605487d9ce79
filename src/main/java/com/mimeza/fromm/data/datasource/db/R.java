package com.mimeza.fromm.data.datasource.db;

public final class R {
    private R() {}
}
