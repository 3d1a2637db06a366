/*
 * Wraps a Journal as a Cache, storing entries under the SHA-256 hex digest of each key so that any
 * key string becomes a fixed-length journal key. Lookups return a CacheSnapshot and edits return
 * an EditSession; each works through its journal record, and a snapshot can become an editor.
 */
package diskcache

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/** A [Cache] implementation that stores its files in a [FileSystem] directory. */
internal class DiskCache(
    maxSize: Long,
    cleanupDispatcher: Ja.b_2,
    private val fileSystem: FileSystem,
    journalFile: Path,
) : Cache {
    internal val journal = Journal(
        maxSize,
        cleanupDispatcher,
        fileSystem,
        journalFile,
    )

    override fun fileSystem(): FileSystem = fileSystem

    override fun get(key: String): Cache.SnapshotView? {
        // Any key, short or long, maps to 64 hex characters; a null from the journal gives null
        // here.
        val digest = key.encodeUtf8().sha256().hex()
        journal.get(digest)?.let {
            return CacheSnapshot(it)
        }
        return null
    }

    override fun edit(key: String): Cache.EditSession? {
        val digest = key.encodeUtf8().sha256().hex()
        journal.edit(digest)?.let {
            return EditSession(it)
        }
        return null
    }

    internal class EditSession(private val editor: Editor): Cache.EditSession {
        override fun dirtyFile(): Path = editor.file(0)

        override fun commit(): Cache.SnapshotView? {
            // Completing and reading back under the journal's lock returns the committed entry, or
            // null if the lookup finds none.
            synchronized(editor.journal) {
                editor.complete(true)
                return editor.journal[editor.entry.key]?.let(::CacheSnapshot)
            }
        }
    }

    internal class CacheSnapshot(private val snapshot: Journal.Snapshot) : Cache.SnapshotView {
        override fun cleanFile(): Path {
            if (snapshot.closed) {
                throw IllegalStateException("snapshot is closed")
            }
            return snapshot.entry.cleanFiles[0]
        }

        override fun dirtyFile(): Path {
            if (snapshot.closed) {
                throw IllegalStateException("snapshot is closed")
            }
            return snapshot.entry.cleanFiles[1]
        }

        override fun close() {
            snapshot.close()
        }

        override fun edit(): Cache.EditSession? {
            synchronized(snapshot.journal) {
                // The snapshot is closed before the editor opens, so cleanFile and dirtyFile throw
                // if called afterwards.
                snapshot.close()
                return snapshot.journal.edit(snapshot.entry.key)?.let(::EditSession)
            }
        }
    }
}
