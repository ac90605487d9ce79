/*
 * Abstract class with no members, so it declares no defaults.
 */
package com.mimeza.fromm.common.compose.components.textfield;

public abstract class TextFieldDefaults {
}
