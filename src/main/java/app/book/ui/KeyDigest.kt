package app.book.ui

import java.security.MessageDigest

/**
 * Every instance derives the same 32-byte key from the same bytes.
 */
class KeyDigest {
    // Key bytes: SHA-256 of a fixed passphrase.
    val key: ByteArray = MessageDigest.getInstance("SHA-256").digest("BOOK_KEY_PASSPHRASE".toByteArray())
}
