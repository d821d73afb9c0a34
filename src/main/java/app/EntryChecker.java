package app;

public final class EntryChecker {

    // Clears the current item's errors and sets them again from the full name,
    // the selected domain item and the default name.
    private void checkEntries() {
        // Reset first so an error from an earlier check does not survive when the name or domain
        // name is now empty.
        Village.getCurrentVillageItem().domainError = null;
        Village.getCurrentVillageItem().nameError = null;
        if (fullName != null
                && !fullName.equals("")) {
            Village.getCurrentVillageItem().nameError = new ErrorItem(fullName,
                    990003);
        }
        DomainItem il = Village.selectedIndex < domainItems.size() ? (DomainItem) domainItems.elementAt(Village.selectedIndex) : null;
        if (il != null
                && il.name != null
                && !il.name.equals("")) {
            Village.getCurrentVillageItem().domainError = new ErrorItem(il.name,
                    990002, il);
        }
        // Always overwritten, so it needs no reset above.
        Village.getCurrentVillageItem().defaultError = new ErrorItem(Defaults.NAME,
                990001);
    }
}
