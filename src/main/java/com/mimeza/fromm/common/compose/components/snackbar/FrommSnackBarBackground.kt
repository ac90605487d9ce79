package com.mimeza.fromm.common.compose.components.snackbar

/** The background colour theme of a snack bar. */
enum class FrommSnackBarBackground {
    BLACK,
}
