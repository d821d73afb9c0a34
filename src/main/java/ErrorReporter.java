/**
 * Rebuilds the shared state's error slots: a default error when a default message is set, an item
 * error when the entry at the holder's index has a message, and always a fallback error.
 */
public final class ErrorReporter
{
    private void reportErrors() {
        Entry entry;

        // Clear any errors left over from a previous report.
        holder.getState().itemError = null;
        holder.getState().defaultError = null;

        if (defaultMessage != null && !defaultMessage.equals("")) {
            holder.getState().defaultError = new ErrorInfo(defaultMessage, 990003);
        }

        // An index at or past the end gives a null entry, leaving the item error unset.
        entry = holder.index < items.size() ? (Entry) items.elementAt(holder.index) : null;
        if (entry != null && entry.message != null && !entry.message.equals("")) {
            holder.getState().itemError = new ErrorInfo(entry.message, 990002, entry);
        }

        holder.getState().fallbackError = new ErrorInfo(ErrorDefaults.message, 990001);
    }

}
