package listener;

import java.util.List;

/**
 * An adapter that takes its items from a binding.
 */
public interface DataAdapterListener<T> {
    /**
     * Receives the list held by the binding.
     */
    void setData(List<T> data);
}
