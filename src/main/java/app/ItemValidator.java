package app;

public final class ItemValidator {
    // Clears the cached error records, then sets them from the source name, the selected entry and the default label.
    private void validateItems() {
        // Cleared first so a null or empty name leaves these null, not holding an earlier call's
        // record.
        AppConstants.getCache().pending = null;
        AppConstants.getCache().current = null;
        if (sourceName != null && !sourceName.equals("")) {
            AppConstants.getCache().current = new ErrorRecord(sourceName,990003);
        }
        Entry entry = AppConstants.index < items.size() ? (Entry) items.elementAt(AppConstants.index) : null;
        if (entry != null && entry.name!= null && !entry.name.equals("")) {
            AppConstants.getCache().pending = new ErrorRecord(entry.name,990002,entry);
        }
        // Always set, unlike the two records above.
        AppConstants.getCache().fallback = new ErrorRecord(Defaults.label,990001);
    }
}
