package app.converter

/** The converters the application registers at start. */
object ConverterRegistry {
    val converters = mutableListOf<Any>()
}
