/*
 * Holds an immutable, always-empty set of excluded event names.
 */
package app.analytics;

import java.util.Collections;
import java.util.Set;

public final class EventFilters {
	public static final Set<String> excludedNames = Collections.emptySet();
}
