/*
 * Empty MviState subtype with no members, marking upload-image screen state.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface UploadImageUiState extends MviState {
}
