/*
 * Defines a screen whose constructor calls the inherited initialize method.
 */
package e;

public class SettingsScreen extends BaseScreen {

    public SettingsScreen() {

        // Runs only after the implicit BaseScreen no-argument constructor has finished.
        super.initialize();

    }

}
