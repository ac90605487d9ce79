package app.serialization

import typeinfo.TypeCapture

/**
 * Captures the generic type `List<String>`.
 */
internal class StringListTypeToken : TypeCapture<List<String>>()
