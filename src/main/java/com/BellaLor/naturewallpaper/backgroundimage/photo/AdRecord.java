package com.BellaLor.naturewallpaper.backgroundimage.photo;

/**
 * Plain holder of a total and one AdSettings; details starts null.
 */
public class AdRecord {
	public long total;
	public AdSettings details;

}
