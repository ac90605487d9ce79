/*
 * Empty abstract base type with no members of its own.
 */
package com.mimeza.fromm.core.platform.media;

public abstract class MediaPickerAction {

}
