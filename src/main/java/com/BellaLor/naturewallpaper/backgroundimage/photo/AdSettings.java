/*
 * Holds public long and String fields with no behavior; longs start at zero, Strings at null.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

public class AdSettings {

	public long tension;
	public long eclectic;
	public long bullets;
	public long webcams;
	public String compares41, compares42, compares31, compares32, 
	compares21, compares22, compares11, compares12, 
	post, astro, talank, quebec;
	public long profitable;
}
