package com.BellaLor.naturewallpaper.backgroundimage.photo;

public class AdPlacement {
	long maxShows;
	long maxClicks;
	long minAdCount;
	long maxOfDay;
	long interval;
	long reward;
	String provider;
	String adUnitId;

	// Parses a comma-separated line of at least eight fields; spaces are stripped
	// from every field. Short lines or a non-numeric field among the first six give zero/empty values.
	public AdPlacement(String entryString) {
		String values[] = entryString.split(",");

		// split drops trailing empty fields, so a line whose last field is blank counts as short
		// and falls to the zero branch.
		if (values.length > 7) {
			if (this.isNumeric(values[0].replace(" ", ""))
					&& this.isNumeric(values[1].replace(" ", ""))
					&& this.isNumeric(values[2].replace(" ", ""))
					&& this.isNumeric(values[3].replace(" ", ""))
					&& this.isNumeric(values[4].replace(" ", ""))
					&& this.isNumeric(values[5].replace(" ", ""))) {
				this.maxShows = Long.parseLong(values[0].replace(" ", ""));
				this.maxClicks = Long.parseLong(values[1].replace(" ", ""));
				this.minAdCount = Long.parseLong(values[2].replace(" ", ""));
				this.maxOfDay = Long.parseLong(values[3].replace(" ", ""));
				
				this.interval = Long.parseLong(values[4].replace(" ", ""));
				// Parsed entries always keep an interval of at least 1; only the fallback branches
				// leave it at 0.
				if(interval < 1) interval = 1;
				
				this.reward = Long.parseLong(values[5].replace(" ", ""));
				this.provider = values[6].replace(" ", "").toLowerCase();
				this.adUnitId = values[7].replace(" ", "");
			} else {
				this.maxShows = 0;
				this.maxClicks = 0;
				this.minAdCount = 0;
				this.maxOfDay = 0;
				this.interval = 0;
				this.reward = 0;
				this.provider = "";
				this.adUnitId = "";
			}
		} else {
			this.maxShows = 0;
			this.maxClicks = 0;
			this.minAdCount = 0;
			this.maxOfDay = 0;
			this.interval = 0;
			this.reward = 0;
			this.provider = "";
			this.adUnitId = "";
		}
	}

	/**
	 * True only for values that fit in a long; a leading sign is accepted, and overflow returns
	 * false.
	 */
	public boolean isNumeric(String src) {
		try {
			Long.parseLong(src);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
}
