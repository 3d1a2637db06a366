/*
 * A data-class key that identifies a media item by its owner, optional name and kind.
 */
package app.model.key

import app.media.builders.MediaKind
import app.media.builders.MediaOwner

/**
 * Equality and hashing use all three properties, so two keys match only when owner, name (null
 * included) and kind all match.
 */
data class ItemKey(val owner: MediaOwner, val name: String?, val kind: MediaKind) : Key()
