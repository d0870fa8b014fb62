package android.app.wallpaper;

/** Robolectric's WallpaperManager shadow names this API 36 class, which the SDK 35 jar lacks: its name alone, so WallpaperManager loads. */
public final class WallpaperDescription {
}
