/*
 * Refreshes status from the current theme: when ready it shows a message and closes the dialog;
 * otherwise it reads two message codes and, by count and selection state, resets the mode, starts
 * a transition, applies the current code, or updates progress.
 */
package app;

public class StatusUpdater
        extends BaseUpdater
{
    @Override
    public final void refreshStatus() {
        Theme theme = Theme.current();

        if (isReady(theme)) {
            Messages.show("Xong!");
            Dialogs.close();
        } else {
            byte nextCode = Messages.getFirstCode();
            byte currentCode = Messages.getSecondCode();

            // A non-positive count resets the mode before the selection is looked at, so the
            // branches below only run with a positive count.
            if (Theme.current().count <= 0) {
                BaseUpdater.resetMode(false);
            } else if (theme.selection == null) {
                // A transition starts only when the active code differs from nextCode; otherwise
                // currentCode is applied and mode becomes -1.
                if (Selection.activeCode != nextCode) {

                    super.startTransition(nextCode, -2, -1, -1);

                } else {

                    Messages.setCode(currentCode, 0, 0);

                    Screen.getView().setLevel(currentCode, 0);

                    Layouts.reset();

                    mode = -1;
                }
            } else
            if (theme.selection.index >= theme.selection.items.length - 1) {
                // Last entry reached: same handling as when nothing is selected
                if (Selection.activeCode != nextCode) {

                    super.startTransition(nextCode, -2, -1, -1);

                } else {

                    Messages.setCode(currentCode, 0, 0);

                    Screen.getView().setLevel(currentCode, 0);

                    Layouts.reset();

                    mode = -1;

                }
            } else {
                // Reached only with a selection whose index is before its last item.
                updateProgress(theme, nextCode, currentCode);
            }
        }
    }

}
