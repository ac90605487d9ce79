/*
 * Empty MviAction subtype implemented by UploadImageOnClickCrop and UploadImagePageChanged.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface UploadImageIntent extends MviAction {
}
