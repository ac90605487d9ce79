package com.mimeza.fromm.common.compose.components.snackbar

/**
 * A non-null instance is shown by FrommSnackBarViewWrapper; null shows nothing.
 */
data class FrommSnackBarData(
    /**
     * Snack bar 표시 메시지입니다.
     */
    val message: String,
    /**
     * Snack bar 배경 컬러 테마입니다.
     */
    val background: FrommSnackBarBackground,
    /**
     * 메시지 좌측 아이콘 표시 여부입니다.
     */
    val showIcon: Boolean,
)
