/*
 * Returns a string for a key and locale; lookup rules belong to implementations.
 */
package app.analytics;

public interface StringResolver {
    String resolve(String key, String locale);
}
