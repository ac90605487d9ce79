package com.mimeza.fromm.domain.arti.usecases.common;

// Marker

/**
 * 共通ユースケースを表す抽象クラス。
 */
public abstract class CommonUseCaseBase {}
