package app.serialization

import adapter.AdapterHolderE
import typeinfo.TypeCapture

/**
 * Captures the generic type `List<AdapterHolderE>`.
 */
internal class MetaListTypeToken : TypeCapture<List<AdapterHolderE>>()
