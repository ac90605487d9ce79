/*
 * Groups a header, an optional leb128 part and the data as byte arrays; data class equality
 * compares these arrays by reference.
 */
package media.av1.obu

data class Obu(val header: ByteArray, val leb128: ByteArray?, val data: ByteArray)
