/*
 * Adapts a framework SQLiteProgram to the SupportSQLiteProgram interface by forwarding each
 * binding call and close to the wrapped delegate. The overrides are final, so subclasses can add
 * members but cannot change binding.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram as SqlProgram

open class FrameworkSQLiteProgram(
    val delegate: SQLiteProgram,
) : SqlProgram {

    /**
     * Indices are 1-based, as in SQLite.
     */
    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun clearBindings() {
        delegate.clearBindings()
    }


    final override fun close() = delegate.close()

}
