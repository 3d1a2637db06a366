package app.graphics.path

public abstract class PathNativeLoader {

    // Loads the native path library as soon as this class is initialized.
    private companion object {
        init {
            // Fails class initialization with UnsatisfiedLinkError if the library cannot be found.
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
