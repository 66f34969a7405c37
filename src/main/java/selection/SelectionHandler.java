package selection;

/**
 * Receives the item whose selection the user toggled.
 */
public interface SelectionHandler<T> {
    /**
     * Receives the item itself, not its position in the list.
     */
    void onItemToggled(T item);
}
