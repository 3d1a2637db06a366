package android.app.wallpaper

/**
 * Test-only stand-in for an Android 16 (API 36) framework class missing from the SDK 35 android-all
 * the tests run on: Robolectric 4.18.1's ShadowWallpaperManager names it in its method signatures,
 * so WallpaperManager cannot load under SDK 35 without it. Nothing calls it on SDK 35.
 */
class WallpaperDescription
