// Test-only stand-in for a fault of the host: Robolectric 4.18.1's wallpaper shadow names this
// API 36 class, which android-all 15 lacks, so every WallpaperManager use fails without it.
package android.app.wallpaper;

/**
 * Needs no members: the shadow only has to find the class.
 */
final class WallpaperDescription {
}
