package com.mimeza.fromm.data.datasource.api;

public final class R {
    private R() {}
}
