// Stand-in for the Android SDK 36 class WallpaperDescription, which the android-all 15 jar
// lacks but Robolectric's ShadowWallpaperManager refers to. The shadow only calls getCropHints.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {

	private final SparseArray<Rect> cropHints = new SparseArray<Rect>();

	public SparseArray<Rect> getCropHints() {
		return cropHints;
	}
}
