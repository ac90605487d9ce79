/*
 * Interface with no members, usable only as a type tag.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage;

public interface UploadImageMarker {
}
