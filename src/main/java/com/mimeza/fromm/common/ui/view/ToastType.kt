package com.mimeza.fromm.common.ui.view

/** The kinds of ToastView message; ToastView picks its icon and colour by the ordinal. */
enum class ToastType {
    Error,
    Normal,
}
