/*
 * Rebuilds the custom, selected and default layout entries in the shared Context state.
 */
package app;

import java.util.Vector;

public final class ConfigLoader {

    private String customName;

    private Vector layoutConfigs = new Vector();

    private void validateLayouts() {
        // Both slots are cleared first, so a stale entry from an earlier call never remains when
        // the name or selection is now empty.
        Context.getState().selectedLayout = null;
        Context.getState().previousLayout = null;

        if (customName != null && !customName.equals("")) {
            Context.getState().previousLayout = new LayoutError(customName, 990003);
        }

        // An index at or past the list size yields null here rather than throwing.
        LayoutConfig layoutConfig = Context.selectedIndex < layoutConfigs.size()
                ? (LayoutConfig) layoutConfigs.elementAt(Context.selectedIndex) : null;
        if (layoutConfig != null && layoutConfig.name != null && !layoutConfig.name.equals("")) {
            Context.getState().selectedLayout =
                    new LayoutError(layoutConfig.name, 990002, layoutConfig);
        }

        // The default entry is set on every call.
        Context.getState().defaultLayout = new LayoutError(Defaults.layoutName, 990001);
    }
}
