/*
 * Lists the response formats with their file extensions, and toString returns that extension.
 */
package app.network2;

public enum ResponseFormat {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");
    
    public final String extension;

    ResponseFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
