package app;

public final class ItemFitter
    extends AbstractController
    implements Controller
{

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @return the single shared ItemFitter
     */
    public static ItemFitter getInstance() {
        if (instance == null) {
            instance = new ItemFitter();
        }
        return instance;
    }

    /**
     * Makes the slot at the selected index the current one and hands it on;
     * when that slot is empty, the fallback handler is reset instead.
     */
    private void refreshLinks() {
        // selectedSlot must index within slots; an out-of-range value throws
        // ArrayIndexOutOfBoundsException before either branch runs.
        if (slots[selectedSlot] != null) {
            selected = slots[selectedSlot];
            LinkHandler.getInstance()
                    .apply(slots[selectedSlot]);
            SlotState.update(SlotMode.DEFAULT);
            SlotState.dirty = true;
        } else {
            // On an empty slot, selected keeps its previous value and SlotState is left untouched.
            FallbackHandler.getInstance()
                    .reset();
        }
    }

}
