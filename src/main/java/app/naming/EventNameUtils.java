package app.naming;

public final class EventNameUtils {
	public static final String[] reservedPrefixes = {};
	public static final String[] reservedNames = {};

	/** Returns the entry of {@code to} at the index of {@code name} in {@code from}, or null. */
	public static String sanitizeName(String name, String[] from, String[] to) {
		// Only indexes present in both arrays are matched; the first match wins.
		for (int i = 0; i < Math.min(from.length, to.length); i++) {
			if (from[i].equals(name)) return to[i];
		}
		return null;
	}
}
