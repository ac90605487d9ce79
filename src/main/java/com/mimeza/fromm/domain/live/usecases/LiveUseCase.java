package com.mimeza.fromm.domain.live.usecases;

// Marker

/**
 * 当ドメインモジュールでのユースケースを表すマーカー用のインターフェイスです。
 */
public interface LiveUseCase {}
