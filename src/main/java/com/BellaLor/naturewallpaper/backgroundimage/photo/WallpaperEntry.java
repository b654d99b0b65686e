package com.BellaLor.naturewallpaper.backgroundimage.photo;

public class WallpaperEntry {
	long id;
	long x;
	long y;
	long category;
	long count;
	long order;
	String name;
	String url;

	// Parses a comma-separated line of at least eight fields; spaces are stripped
	// from every field. Short lines or non-numeric leading fields give zero/empty values.
	public WallpaperEntry(String entryString) {
		String values[] = entryString.split(",");

		// split drops trailing empty fields, so a line whose last field is blank counts as short
		// and falls to the zero branch.
		if (values.length > 7) {
			if (this.isNumeric(values[0].replace(" ", ""))
					&& this.isNumeric(values[1].replace(" ", ""))
					&& this.isNumeric(values[2].replace(" ", ""))
					&& !values[3].replace(" ", "").equals("")
					&& !values[4].replace(" ", "").equals("")) {
				this.id = Long.parseLong(values[0].replace(" ", ""));
				this.x = Long.parseLong(values[1].replace(" ", ""));
				this.y = Long.parseLong(values[2].replace(" ", ""));
				this.category = Long.parseLong(values[3].replace(" ", ""));
				
				this.count = Long.parseLong(values[4].replace(" ", ""));
				// Parsed entries always keep a count of at least 1; only the fallback branches
				// leave it at 0.
				if(count < 1) count = 1;
				
				this.order = Long.parseLong(values[5].replace(" ", ""));
				this.name = values[6].replace(" ", "").toLowerCase();
				this.url = values[7].replace(" ", "");
			} else {
				this.id = 0;
				this.x = 0;
				this.y = 0;
				this.category = 0;
				this.count = 0;
				this.order = 0;
				this.name = "";
				this.url = "";
			}
		} else {
			this.id = 0;
			this.x = 0;
			this.y = 0;
			this.category = 0;
			this.count = 0;
			this.order = 0;
			this.name = "";
			this.url = "";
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
