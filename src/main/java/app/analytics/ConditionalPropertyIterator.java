/*
 * Walks the keys of a ConditionalPropertyMap's properties, returning each as a String, and refuses
 * removal so the map cannot be changed through it.
 */
package app.analytics;

import java.util.Iterator;

public final class ConditionalPropertyIterator implements Iterator {
    public final Iterator keys;

    public ConditionalPropertyIterator(ConditionalPropertyMap conditionalPropertyMap) {
        this.keys = conditionalPropertyMap.properties.keySet().iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // A key that is not a String fails here with a ClassCastException.
        return (String) this.keys.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
