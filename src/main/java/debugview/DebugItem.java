/*
 * Mutable public fields only; the adapter reads title, value and editable, the click listener
 * title, value and key.
 */
package debugview;

/**
 * One row of the debug panel. key is the row's pay id or ad type, where it has one.
 */
public final class DebugItem {
    public String title;
    public String value;
    public boolean clickable;
    /** The row acts when clicked (debugview.ItemClickListener); other rows only show a value. */
    public boolean editable;
    public int key;
}
