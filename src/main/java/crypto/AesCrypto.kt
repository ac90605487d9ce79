/*
 * Encrypts text with AES in CBC mode with PKCS7 padding and returns the result as lowercase hex.
 * It also turns such hex back into text. Key and IV are cut from the given strings and converted
 * to bytes as UTF-8. decrypt takes both from one string. encrypt lets exceptions propagate, while
 * decrypt prints them and returns an empty string.
 */
package crypto

import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCrypto(secretKey: String, iv: String) {
    companion object {
        fun encrypt(text: String, pSecretKey: String, piv: String): String {
            // slice throws IndexOutOfBoundsException when piv has fewer than 16 characters, and
            // longer strings are cut to 16; the key slice likewise needs at least 32 characters.
            val ivString = piv.slice(0..15)
            val secretKeyString = pSecretKey.slice(0..31)
            val encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

            val sk = SecretKeySpec(secretKeyString.toByteArray(), "AES")
            val iv = IvParameterSpec(ivString.toByteArray())

            encryptCipher.init(Cipher.ENCRYPT_MODE, sk, iv)

            var encrypted = encryptCipher.doFinal(text.toByteArray())
            var encString = toHex(encrypted)

            return encString
        }
        public fun decrypt(encrypted: String, pSecretKey: String): String {
            return try {
                // The first 16 characters of the key also serve as the IV.
                val iv = pSecretKey.slice(0..15)
                val sk = pSecretKey.slice(0..31)

                val decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

                val skeySpec = SecretKeySpec(sk.toByteArray(), "AES")

                val ivSpec = IvParameterSpec(iv.toByteArray())

                decryptCipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec)

                // Rounds up so that an odd-length input runs past its end and fails.
                var v = ByteArray((encrypted.length + 1) / 2){ i->
                    ((Character.digit(encrypted[i * 2], 16) shl 4) + Character.digit(encrypted[i*2+1], 16))
                    .toByte()}
                // doFinal throws on a wrong key, a wrong length or bad padding, and the catch
                // below turns that into an empty string.
                var s = decryptCipher.doFinal(v)
                String(s)
            } catch (t: Throwable) {
                t.printStackTrace()
                ""
            }


        }


        private var hexSaltChars: CharArray = "0123456789ABCDEF".toCharArray()

        /**
         * Writes two digits per byte, high nibble first; for example byte -93 masks to 163 = 0xA3
         * and gives "a3".
         */
        fun toHex(bytes: ByteArray) : String {
            val hexChars = CharArray(bytes.size * 2)
            for (j in bytes.indices) {
                // The mask undoes sign extension, so without it a negative byte would index
                // outside the 16-entry table.
                val v: Int = (bytes[j].toInt() and 0xFF)
                hexChars[j * 2] = hexSaltChars[v ushr 4]
                hexChars[j * 2 + 1] = hexSaltChars[v and 0x0F]
            }

            return String(hexChars).lowercase(Locale.US)
        }

    }
}
