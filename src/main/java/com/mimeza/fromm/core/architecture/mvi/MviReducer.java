/*
 * Single-method interface that turns one MviViewState into another.
 */
package com.mimeza.fromm.core.architecture.mvi;

public interface MviReducer {
    MviViewState reduce(MviViewState mviViewState);
}
