/*
 * Holds one assignable callback that receives a MediaPickerState. By default the callback does
 * nothing.
 */
package com.mimeza.fromm.core.platform.media

class MultiMediaPicker {
    var onSelected: (MediaPickerState) -> Unit = {}
}
