package com.BellaLor.naturewallpaper.backgroundimage.photo;

/**
 * Plain holder of a coward and one AdSettings; century starts null.
 */
public class AdRecord {
	public long coward;
	public AdSettings century;

}
