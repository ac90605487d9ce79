/*
 * Checks that text encrypted and then decrypted with the same key comes back unchanged, and that
 * input that is not cipher text decrypts to an empty string instead of throwing.
 */
package crypto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AesCryptoTest {
    private val key = "0123456789abcdef0123456789abcdef-extra"

    @Test
    fun encryptedTextDecryptsBackWithTheSameKey() {
        val encrypted = AesCrypto.encrypt("rtmp-password", key, key)

        assertNotEquals("rtmp-password", encrypted)
        // Encrypted output must have no upper-case letters.
        assertEquals(encrypted.lowercase(), encrypted)
        assertEquals("rtmp-password", AesCrypto.decrypt(encrypted, key))
    }

    @Test
    fun textThatIsNotCipherTextDecryptsToEmpty() {
        // Neither input is valid cipher text: "abc" has an odd number of characters, and
        // "00112233" is four bytes, less than one 16-byte AES block.
        assertEquals("", AesCrypto.decrypt("abc", key))
        assertEquals("", AesCrypto.decrypt("00112233", key))
    }
}
