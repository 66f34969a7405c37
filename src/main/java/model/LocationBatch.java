/*
 * Holds a label and the caller's list of BatchEntry items, stored without copying, so later
 * changes to that list show here.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationBatch {

    public static final int NO_INDEX;

    public final String label;
    public final List<BatchEntry> entries;

    static {
        NO_INDEX = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public LocationBatch(String label, List<BatchEntry> entries) {
        this.label = label;
        this.entries = entries;
    }
}
