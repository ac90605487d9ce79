/*
 * Empty interface that UploadVideoFragmentBase casts its c() result to on first attach.
 */
package com.mimeza.fromm.star.ui.chat.uploadvideo;

public interface UploadVideoEntryPoint {
}
