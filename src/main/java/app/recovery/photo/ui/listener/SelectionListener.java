package app.recovery.photo.ui.listener;

/**
 * Told after each change of a selection.
 */
public interface SelectionListener {
    /**
     * Called after the change, so the selection read here is already the new one.
     */
    void onSelectionChanged();
}
