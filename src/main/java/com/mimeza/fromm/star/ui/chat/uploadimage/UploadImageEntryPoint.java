/*
 * Empty interface that UploadImageFragmentBase casts its c() result to on first attach.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage;

public interface UploadImageEntryPoint {
}
