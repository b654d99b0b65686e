package com.BellaLor.naturewallpaper.backgroundimage.photo;

/**
 * Plain holder of a coward and one stderr; century starts null.
 */
public class oregon {
	public long coward;
	public stderr century;

}
