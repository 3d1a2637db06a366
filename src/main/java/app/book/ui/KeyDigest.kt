package app.book.ui

import com.dalriza.sanatan.R
import com.dalriza.sanatan.SanatanApplication
import java.security.MessageDigest

/**
 * Every instance derives the same 32-byte key from the same bytes.
 */
class KeyDigest {
    // Key bytes: SHA-256 of the content_key setting, the passphrase the backend enciphers chapters with.
    val key: ByteArray = MessageDigest.getInstance("SHA-256").digest(SanatanApplication.getInstance().getString(R.string.content_key).toByteArray())
}
