package app;

public final class ServerSetupTask
        extends Screen
        implements ButtonListener {

    @Override
    public final void init() {
        Overlay.bottom = Globals.screenHeight;
        if (Globals.state == 2) {
            // This runs before Background.type is re-picked below, so outside state 2 the previous
            // pick is shown.
            Globals.setBackground(0);
        } else {
            Globals.setBackground(Background.type);
        }
        super.init();
        if (Overlay.current != null) {
            Overlay.current = null;
        }
        // Pick a pseudo-random background from the clock; types 5 and 6 fall back to 4.
        byte randomType = (byte) (int) (System.currentTimeMillis() % 9L);
        Background.type = randomType;
        if (randomType == 5
                || Background.type == 6) {
            Background.type = 4;
        }
        Overlay.setVisible(true);
        Overlay.delay = 100;
        panelWidth = 170;
        panelHeight = 175;
        // Narrow or short screens get the smaller 126x160 panel.
        if (Globals.screenWidth == 128
                || Globals.screenHeight <= 208) {
            panelWidth = 126;
            panelHeight = 160;
        }
        // Centres the panel, e.g. width 240 and panelWidth 170 give 120 - 85 = 35.
        panelX = Globals.screenWidth
                / 2
                - panelWidth
                / 2;
        panelY = Globals.screenHeight
                / 2
                - panelHeight
                / 2;
        // Short screens move the panel 10 pixels up.
        if (Globals.screenHeight <= 250) {
            panelY -= 10;
        }
        actionButton = new Button(Texts.actionLabel,
                Globals.mainListener,
                8885, null);
        // -1 means nothing is highlighted on touch screens; keypad devices start on the first
        // entry.
        selectedIndex = -1;
        if (!Globals.touchScreen) {
            selectedIndex = 0;
        }
        if (Globals.touchScreen
                && Globals.screenWidth >= 320) {
            actionButton.x = Globals.screenWidth
                    / 2 + 88;
        }
        // The menu buttons are created once and reused afterwards.
        if (playButton == null) {
            String playText;
            // Touch screens get buttons with empty text.
            if (Globals.touchScreen) {
                playText = "";
            } else {
                playText = Texts.buttonLabel;
            }
            playButton = new Button(playText,
                    this, 1000, null);
            String optionsText;
            if (Globals.touchScreen) {
                optionsText = "";
            } else {
                optionsText = Texts.buttonLabel;
            }
            optionsButton = new Button(optionsText,
                    this, 1001, null);
            String helpText;
            if (Globals.touchScreen) {
                helpText = "";
            } else {
                helpText = Texts.buttonLabel;
            }
            helpButton = new Button(helpText,
                    this, 1002, null);
            String resumeText;
            if (Globals.touchScreen) {
                resumeText = "";
            } else {
                resumeText = Texts.buttonLabel;
            }
            resumeButton = new Button(resumeText,
                    this, 1003, null);
            String exitText;
            if (Globals.touchScreen) {
                exitText = "";
            } else {
                exitText = Texts.buttonLabel;
            }
            exitButton = new Button(exitText,
                    this, 1004, null);
            // Second row is used when the resume entry is shown.
            menuButtons = new Button[][]{{playButton,
                    optionsButton,
                    helpButton,
                    exitButton},
                    {resumeButton,
                    playButton,
                    optionsButton,
                    helpButton,
                    exitButton}};
        }
        // && binds tighter than ||, so the resume entry appears when loginName is non-empty or
        // loginPassword is non-empty. Its labels list matches the second row of menuButtons,
        // resume first.
        if (loginName
                != null
                && !loginName.equals("")
                || !loginPassword.equals("")) {
            menuLabels = new String[]{Texts.resumeLabel,
                    Texts.playLabel,
                    Texts.optionsLabel,
                    Texts.helpLabel,
                    Texts.exitLabel};
        } else {
            menuLabels = new String[]{Texts.playLabel,
                    Texts.optionsLabel,
                    Texts.helpLabel,
                    Texts.exitLabel};
        }
        // Default to the first known server, so an unmatched saved id leaves it selected.
        Globals.profile.serverId = GameMidlet.serverIds[0];
        GameMidlet.currentServer = GameMidlet.servers[Globals.profile.serverId];
        // Look up the saved server id among the known servers.
        int savedServerId = Settings.getInt("indServer");
        int index = 0;
        while (true) {
            // A "random" setting is created here only when the saved id matches no known server; a
            // match ends the method without touching it.
            if (index >= GameMidlet.serverIds.length) {
                if (Settings.get("random")
                        == null) {
                    Settings.put("random",
                            generateRandom());
                }
                return;
            }
            if (savedServerId == GameMidlet.serverIds[index]) {
                break;
            }
            index++;
        }
        Globals.profile.serverId = GameMidlet.serverIds[index];
        GameMidlet.currentServer = GameMidlet.servers[index];
    }
}
