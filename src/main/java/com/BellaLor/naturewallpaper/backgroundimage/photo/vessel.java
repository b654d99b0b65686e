package com.BellaLor.naturewallpaper.backgroundimage.photo;

public class vessel {
	long phenomenon;
	long nasal;
	long digit;
	long localities;
	long willis;
	long annex;
	String aadidev;
	String abhimoda;

	// Parses a comma-separated line of at least eight fields; spaces are stripped
	// from every field. Short lines or a non-numeric field among the first six give zero/empty values.
	public vessel(String entryString) {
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
				this.phenomenon = Long.parseLong(values[0].replace(" ", ""));
				this.nasal = Long.parseLong(values[1].replace(" ", ""));
				this.digit = Long.parseLong(values[2].replace(" ", ""));
				this.localities = Long.parseLong(values[3].replace(" ", ""));
				
				this.willis = Long.parseLong(values[4].replace(" ", ""));
				// Parsed entries always keep a willis of at least 1; only the fallback branches
				// leave it at 0.
				if(willis < 1) willis = 1;
				
				this.annex = Long.parseLong(values[5].replace(" ", ""));
				this.aadidev = values[6].replace(" ", "").toLowerCase();
				this.abhimoda = values[7].replace(" ", "");
			} else {
				this.phenomenon = 0;
				this.nasal = 0;
				this.digit = 0;
				this.localities = 0;
				this.willis = 0;
				this.annex = 0;
				this.aadidev = "";
				this.abhimoda = "";
			}
		} else {
			this.phenomenon = 0;
			this.nasal = 0;
			this.digit = 0;
			this.localities = 0;
			this.willis = 0;
			this.annex = 0;
			this.aadidev = "";
			this.abhimoda = "";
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
