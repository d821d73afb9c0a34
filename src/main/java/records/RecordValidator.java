package records;

public final class RecordValidator {

    // Clears the current and previous record errors, then sets an error for each non-empty label
    // and always one for the next record.
    private void checkRecords() {

        // Reset first so a missing or empty label leaves these null rather than keeping an error
        // from an earlier check.
        RecordState.records().current = null;
        RecordState.records().previous = null;

        if (label != null && !label.equals("")) {
            RecordState.records().previous = new ValidationError(label, 990003);
        }

        Record entry = RecordState.index < entries.size() ? (Record) entries.elementAt(RecordState.index) : null;

        if (entry != null && entry.label != null && !entry.label.equals("")) {
            RecordState.records().current = new ValidationError(entry.label, 990002, entry);
        }

        // Assigned unconditionally, so next needs no reset above.
        RecordState.records().next = new ValidationError(RecordContext.message, 990001);
    }
}
