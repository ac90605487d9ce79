/*
 * Abstract class with no members, so it declares no constants.
 */
package com.mimeza.fromm.common.compose.components.textfield;

public abstract class TextFieldConstants {
}
