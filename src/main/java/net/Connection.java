package net;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import app.AutoManager;
import app.ChainEffect;
import app.ConfigEntry;
import app.BaseTask;
import app.GameMidlet;
import app.MenuItem;
import app.MessageDispatcher;
import app.PacketState;
import app.Service;
import app.Sink;
import app.StateTracker;
import app.PanelEntry;
import app.io.PacketStreams;
import app.io.PartSixRenderer;
import app.io.SocketLink;
import app.io.Slot;
import app.io.Icon;
import app.io.Vector3;
import app.io3.Catalog;
import app.io5.EffectManager;
import app.io8.Layout;
import app.io11.Registry;
import core.SlotRange;
import f.InventoryScreen;
import g.Decoder;
import game.Char;
import game.EffectPlayer;
import game.Game;
import game.GameData;
import game.GameMap;
import game.Item;
import game.Mob;
import game.MobTemplate;
import game.PartyMember;
import game.FrameTimer;
import game.PollingRunnable;
import game.SkillTemplate;
import game.MapScreen;
import game.Npc;
import game.Quest;
import game.Texts;
import game.Utils;
import j.EffectImageCache;
import messaging.MessageRouter;
import model.ItemDescriptor;

/**
 * The network listener: connects to the chosen server, sends the login once the link is up, and
 * keeps what the login answer says.
 */
public final class Connection implements Sink {
    /** Login: the client sends user, password and version; the answer carries the player name. */
    public static final byte LOGIN = 1;
    /** Chat: the client sends [to][text]; the server's chat, [tab][from][text], goes to that chat tab. */
    public static final byte CHAT = 2;
    /**
     * The player's character: [level][quest stage][task step, -1 before the task is taken][task
     * step count][UTF step names...][count short][quest map][quest NPC][bag size], each slot [item id short, -1 empty].
     */
    public static final byte CHAR_INFO = 37;
    /** The NPCs: [count], each [rows], each row [cells][UTF cells...]. */
    public static final byte NPCS = 38;
    /** Item window: the client asks with no payload; the answer is the window to show. */
    public static final byte ITEMS = 50;
    /**
     * Option list: the server sends its id, the cancel label and each option's text and code; the
     * client answers (1, id, code) for a pick and (2, id, -1) for cancel.
     */
    public static final byte OPTIONS = 51;
    /**
     * Effect images and skill effect data (EffectImageCache): the client asks [1 image | 2 data]
     * [id short]; the server answers the same with [length int][bytes].
     */
    public static final byte EFFECT = 125;
    /**
     * Auto effects (EffectManager): the client asks [0 image | 1 data][id short]; the server answers
     * the same with [length int][bytes], sends [2][id short][x int][y int][loops byte][seconds short]
     * [direction byte] to play one, [3][id short][time int][pause int] to play a skill effect on the
     * player, [4][map short][weather byte][count short] for the map's weather and [5][n short]
     * [colour int][x int][y int] then n times [x int][y int] for a chain from a caster to its targets
     * (map points). The type is the
     * stand-in's: the tree does not name it.
     */
    public static final byte EFFECT_AUTO = 124;
    /** The other characters on the map: [count], each [id int][UTF name][x short][y short][hp int][pk type]. */
    public static final byte CHARS = 60;
    /** The mobs on the map: [count], each [id short][template short][level][x short][y short][hp int][max hp int][status]. */
    public static final byte MOBS = 61;
    /** A mob's hp: [id short][hp int]. */
    public static final byte MOB_HP = 62;
    /** The player's own: [id int][hp int][max hp int][mp int][max mp int]. */
    public static final byte ME = 63;
    /** The player's skills: [count], each [id][type][range x short][range y short][cool-down int][max targets]. */
    public static final byte SKILLS = 64;
    /** The trade: [state] (1 opened, then its id int; 2 done, 0 closed). */
    public static final byte TRADE_STATE = 65;
    /** The party: [count], each [member id int]. */
    public static final byte PARTY = 66;
    /** The mob templates: [count short], each [UTF name]. */
    public static final byte MOB_TEMPLATES = 67;
    /**
     * The item option templates (app.io3.Item, read by the worn items' options): [count short],
     * each [UTF text, "#" the value][kind]. The number is ours, clear of those in use.
     */
    public static final byte OPTION_TEMPLATES = 54;
    /**
     * A character's worn items (g.Decoder): [0][character id int], then five slots, each
     * [template id short, negative: empty, nothing follows][kind][value long][flag][option count],
     * each option [id][value int]; or the mob it leads: [1][character id int][template short]
     * [flag], a template of 0 or below clearing it. The number is ours (the tree does not name
     * it), clear of those in use.
     */
    public static final byte BODY = 80;
    /**
     * The effect templates, [0][count], each [type] (a template's id is its place); or a
     * character's effects, [1][character id int][count], each [template][start in seconds int]
     * [length in ms int][level short]. The number is ours (the tree does not name it), clear of
     * those in use.
     */
    public static final byte EFFECTS = 81;
    /** The select screen's three character slots (asked with no payload), a number of our own, clear of those above. */
    public static final byte SLOTS = 70;
    /** The character chosen on the select screen (its name), answered as a login; a number of our own. */
    public static final byte SLOT = 71;
    /**
     * Keep-alive (game.PollingRunnable), the stand-in's number: the heartbeat [UTF version], then
     * the bare keep-alive with no payload, each round of about 20 s.
     */
    public static final byte KEEP_ALIVE = 74;
    /**
     * The two-pane list panel's entries (asked with no payload): [count], each [name][text]; a
     * number of our own, clear of those in use.
     */
    public static final byte LIST = 90;
    /** The entry played from the list panel: [index][name]; a number of our own. */
    public static final byte LIST_ENTRY = 91;
    /**
     * The NPCs standing on the map (a number of our own, clear of the others): [count], each
     * [template][UTF name][head, body and legs parts (app.io.SpriteBank)][x short][y short].
     */
    public static final byte MAP_NPCS = 68;
    /**
     * The map's icons, object templates, objects and items lying on it (a number of our own):
     * [count], each icon [image id short][grid x][grid y]; [count], each template [id short][UTF
     * name][image id short]; [count], each object [id short][x short][y short][template slot];
     * [count], each item template (model.ItemDescriptor, to app.io11.Registry) [code short][level]
     * [type][UTF name][UTF label][mode][offset short: its icon][size short][enabled]; [count], each
     * item [id short][template code short][x short][y short].
     */
    public static final byte MAP_OBJECTS = 69;

    /**
     * The character the player escorts (Dẫn trẻ asks for it with request 17): [char id int], one
     * of the map's characters. The number is ours, clear of those in use.
     */
    public static final byte ESCORT = 77;
    /** Whether the player is hunted (Char.blocked, the autos wait): [1 yes | 0 no]; a number of our own. */
    public static final byte HUNTED = 78;

    private static Connection instance;
    public static boolean loggedIn;
    public static String playerName;
    /** Run after each change of the login state (logged in, connect failed, dropped). */
    public static Runnable onStatus;
    /** The task the login's keep-alive ticks; each login hands a new one, ending the last. */
    public static BaseTask keepAliveTask;

    private String user;
    private String pass;
    private String version;

    public static Connection getInstance() {
        if (instance == null) {
            instance = new Connection();
        }
        return instance;
    }

    /** Opens the link to GameMidlet.serverAddress ("host:port"); the login follows on connect. */
    public final void connect(String user, String pass, String version) {
        this.user = user;
        this.pass = pass;
        this.version = version;
        SocketLink link = SocketLink.getInstance();
        link.listener = this;
        String address = GameMidlet.serverAddress;
        int colon = address.lastIndexOf(':');
        link.open(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    public static void resetStatus() {
        loggedIn = false;
        playerName = null;
    }

    private static void tell() {
        if (onStatus != null) {
            onStatus.run();
        }
    }

    /** Connected: the login is queued and goes out once the key is in. */
    public final void clear() {
        PacketStreams login = new PacketStreams(LOGIN);
        try {
            login.getDataOut().writeUTF(user);
            login.getDataOut().writeUTF(pass);
            login.getDataOut().writeUTF(version);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(login);
    }

    /** Sends typed chat to a chat tab or a player. */
    public final void chat(String to, String text) {
        PacketStreams message = new PacketStreams(CHAT);
        try {
            message.getDataOut().writeUTF(to);
            message.getDataOut().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    /** The keep-alive's heartbeat (the version) or, with none, the bare keep-alive; none once its link is closed. */
    public final void keepAlive(String version) {
        if (keepAliveTask == null) {
            return;
        }
        PacketStreams message = new PacketStreams(KEEP_ALIVE);
        try {
            if (version != null) {
                message.getDataOut().writeUTF(version);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    public final void accept(PacketStreams message) {
        try {
            switch (message.type) {
            case LOGIN:
                playerName = message.getDataIn().readUTF();
                Char.myChar().name = playerName;
                loggedIn = true;
                Char.myChar().followChar = null;
                Char.blocked = false;
                AutoManager.getInstance().clear();
                MapScreen.getInstance().show();
                keepAliveTask = new BaseTask();
                new Thread(new PollingRunnable(keepAliveTask)).start();
                tell();
                break;
            case CHAT:
                Catalog.getInstance().addEntry(message.getDataIn().readUTF(), message.getDataIn().readUTF(),
                        message.getDataIn().readUTF());
                break;
            case Service.CHANGE_MAP:
                // a new map, its weather none until the server sends it (a walk's answer is on the same map)
                int map = message.getDataIn().readUnsignedByte();
                if (map != GameMap.currentMapId) {
                    MapScreen.setMap(map, (byte) 0, 0);
                }
                GameMap.currentZoneId = message.getDataIn().readByte();
                Char.myChar().x = message.getDataIn().readShort();
                Char.myChar().y = message.getDataIn().readShort();
                Char.moving = false;
                SlotRange.resetLinks();
                break;
            case CHARS:
                readChars(message);
                break;
            case MOBS:
                readMobs(message);
                break;
            case MOB_HP:
                int mobId = message.getDataIn().readShort();
                int mobHp = message.getDataIn().readInt();
                for (int i = 0; i < GameMap.mobs.size(); i++) {
                    Mob mob = (Mob) GameMap.mobs.elementAt(i);
                    if (mob.id == mobId) {
                        mob.hp = mobHp;
                        if (mobHp <= 0) {
                            mob.status = 0;
                        }
                    }
                }
                break;
            case ME:
                Char me = Char.myChar();
                me.id = message.getDataIn().readInt();
                me.hp = message.getDataIn().readInt();
                me.maxHp = message.getDataIn().readInt();
                me.mp = message.getDataIn().readInt();
                me.maxMp = message.getDataIn().readInt();
                me.isDie = me.hp <= 0;
                break;
            case SKILLS:
                readSkills(message);
                break;
            case TRADE_STATE:
                MapScreen.getInstance().tradeState = message.getDataIn().readByte();
                if (MapScreen.getInstance().tradeState == 1) {
                    Char.myChar().tradeId = message.getDataIn().readInt();
                }
                break;
            case PARTY:
                GameMap.party.removeAllElements();
                int members = message.getDataIn().readByte();
                for (int i = 0; i < members; i++) {
                    PartyMember member = new PartyMember();
                    member.memberId = message.getDataIn().readInt();
                    member.character = GameMap.findChar(member.memberId);
                    GameMap.party.addElement(member);
                }
                break;
            case MOB_TEMPLATES:
                MobTemplate[] templates = new MobTemplate[message.getDataIn().readShort()];
                for (int i = 0; i < templates.length; i++) {
                    templates[i] = new MobTemplate(message.getDataIn().readUTF());
                }
                MobTemplate.templates = templates;
                break;
            case OPTION_TEMPLATES:
                app.io3.Item[] options = new app.io3.Item[message.getDataIn().readShort()];
                for (int i = 0; i < options.length; i++) {
                    options[i] = new app.io3.Item(message.getDataIn().readUTF(), message.getDataIn().readByte());
                }
                app.io3.Item.items = options;
                break;
            case CHAR_INFO:
                readChar(message);
                break;
            case MAP_OBJECTS:
                readObjects(message.getDataIn());
                break;
            case MAP_NPCS:
                readNpcs(message.getDataIn());
                break;
            case NPCS:
                Npc[] npcs = new Npc[message.getDataIn().readByte()];
                for (int i = 0; i < npcs.length; i++) {
                    String[][] menu = new String[message.getDataIn().readByte()][];
                    for (int j = 0; j < menu.length; j++) {
                        menu[j] = new String[message.getDataIn().readByte()];
                        for (int k = 0; k < menu[j].length; k++) {
                            menu[j][k] = message.getDataIn().readUTF();
                        }
                    }
                    npcs[i] = new Npc(menu);
                }
                GameData.npcs = npcs;
                break;
            case ITEMS:
                showItems(message.getDataIn());
                break;
            case OPTIONS:
                showOptions(message.getDataIn());
                break;
            case SLOTS:
                showSlots(message.getDataIn());
                break;
            case LIST:
                showList(message.getDataIn());
                break;
            case EFFECT:
                effect(message.getDataIn());
                break;
            case EFFECT_AUTO:
                effectAuto(message.getDataIn());
                break;
            case BODY:
                Decoder.decode(message);
                break;
            case EFFECTS:
                readEffects(message.getDataIn());
                break;
            case HUNTED:
                Char.blocked = message.getDataIn().readByte() == 1;
                break;
            case ESCORT:
                Char.myChar().followChar = GameMap.findChar(message.getDataIn().readInt());
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        message.close();
    }

    private static void readChar(PacketStreams message) throws IOException {
        Char player = Char.myChar();
        player.level = message.getDataIn().readByte();
        player.stage = message.getDataIn().readByte();
        int step = message.getDataIn().readByte();
        String[] steps = new String[message.getDataIn().readByte()];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = message.getDataIn().readUTF();
        }
        player.task = step < 0 ? null : new Quest(step, steps);
        player.count = message.getDataIn().readShort();
        player.questMap = message.getDataIn().readByte();
        player.questNpc = message.getDataIn().readByte();
        Object[] items = new Object[message.getDataIn().readByte()];
        for (int i = 0; i < items.length; i++) {
            int id = message.getDataIn().readShort();
            items[i] = id < 0 ? null : new Item(id, i);
        }
        player.items = items;
        Char.updates++;
    }

    private static void readChars(PacketStreams message) throws IOException {
        GameMap.chars.removeAllElements();
        int count = message.getDataIn().readByte();
        for (int i = 0; i < count; i++) {
            Char c = new Char();
            c.id = message.getDataIn().readInt();
            c.name = message.getDataIn().readUTF();
            c.x = message.getDataIn().readShort();
            c.y = message.getDataIn().readShort();
            c.hp = message.getDataIn().readInt();
            c.pkType = message.getDataIn().readByte();
            c.isDie = c.hp <= 0;
            GameMap.chars.addElement(c);
        }
        // the escorted character as the map now holds it (none when it is not on the map)
        Char me = Char.myChar();
        if (me.followChar != null) {
            me.followChar = GameMap.findChar(me.followChar.id);
        }
    }

    /** The map's NPCs, each its own unit on the menu of its number's template (none past the templates known). */
    private static void readNpcs(DataInputStream in) throws IOException {
        GameMap.npcs.removeAllElements();
        int count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            MessageDispatcher npc = new MessageDispatcher();
            int template = in.readUnsignedByte();
            npc.unit = new Npc(template < GameData.npcs.length ? GameData.npcs[template].menu : new String[0][]);
            npc.unit.type = template;
            npc.unit.name = in.readUTF();
            npc.unit.firstLayer = in.readUnsignedByte();
            npc.unit.secondLayer = in.readUnsignedByte();
            npc.unit.thirdLayer = in.readUnsignedByte();
            npc.id = template;
            npc.name = npc.unit.name;
            npc.x = in.readShort();
            npc.y = in.readShort();
            GameMap.npcs.addElement(npc);
        }
    }

    private static void readObjects(DataInputStream in) throws IOException {
        GameMap.icons.removeAllElements();
        int count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            int id = in.readShort();
            Icon icon = new Icon(in.readUnsignedByte(), in.readUnsignedByte());
            icon.id = id;
            GameMap.icons.addElement(icon);
        }
        ConfigEntry[] templates = new ConfigEntry[in.readUnsignedByte()];
        for (int i = 0; i < templates.length; i++) {
            templates[i] = new ConfigEntry(in.readShort(), in.readUTF(), "", in.readShort(), 0, "");
        }
        SlotRange.entryTable = templates;
        GameMap.objects.removeAllElements();
        count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            SlotRange object = new SlotRange(in.readShort(), in.readShort(), in.readShort(), in.readUnsignedByte());
            object.name = object.entry.name;
            GameMap.objects.addElement(object);
        }
        count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            Registry.put(new ItemDescriptor(in.readShort(), in.readByte(), in.readByte(), in.readUTF(),
                    in.readUTF(), in.readByte(), in.readShort(), in.readShort(), in.readBoolean()));
        }
        GameMap.items.removeAllElements();
        count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            GameMap.items.addElement(new Layout(in.readShort(), in.readShort(), in.readShort(), in.readShort()));
        }
    }

    private static void readMobs(PacketStreams message) throws IOException {
        GameMap.mobs.removeAllElements();
        int count = message.getDataIn().readByte();
        for (int i = 0; i < count; i++) {
            Mob mob = new Mob();
            mob.id = message.getDataIn().readShort();
            mob.templateId = message.getDataIn().readShort();
            mob.level = message.getDataIn().readByte();
            mob.x = message.getDataIn().readShort();
            mob.y = message.getDataIn().readShort();
            mob.hp = message.getDataIn().readInt();
            mob.maxHp = message.getDataIn().readInt();
            mob.status = message.getDataIn().readByte();
            mob.active = mob.hp > 0;
            // the name the game screen paints over it
            if (mob.templateId >= 0 && mob.templateId < MobTemplate.templates.length) {
                mob.name = MobTemplate.templates[mob.templateId].name;
            }
            GameMap.mobs.addElement(mob);
        }
    }

    private static void readSkills(PacketStreams message) throws IOException {
        Char.myChar().skills.removeAllElements();
        int count = message.getDataIn().readByte();
        for (int i = 0; i < count; i++) {
            FrameTimer skill = new FrameTimer();
            skill.definition.id = message.getDataIn().readByte();
            skill.definition.type = message.getDataIn().readByte();
            skill.primaryValue = message.getDataIn().readShort();
            skill.secondaryValue = message.getDataIn().readShort();
            skill.cooldown = message.getDataIn().readInt();
            skill.tertiaryValue = message.getDataIn().readByte();
            Char.myChar().skills.addElement(skill);
        }
        // The first skill is the one in hand.
        if (count > 0) {
            BaseTask.defaultSkill = (FrameTimer) Char.myChar().skills.elementAt(0);
            BaseTask.selectedSkill = BaseTask.defaultSkill;
        }
    }

    /** The item window the server sent: title, two side labels, then each item's id, name, text, icon and count. */
    private static void showItems(DataInputStream in) throws IOException {
        InventoryScreen window = new InventoryScreen(ITEMS, in.readUTF(), in.readUTF(), in.readUTF(), "");
        int count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            window.items.addElement(new ConfigEntry(in.readInt(), in.readUTF(), in.readUTF(), in.readShort(), in.readInt(), ""));
        }
        window.show();
    }

    /** The option list the server sent. */
    private static void showOptions(DataInputStream in) throws IOException {
        MessageRouter options = new MessageRouter(in.readInt(), in.readUTF());
        int count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            options.addOption(new MenuItem(in.readUTF(), in.readInt()));
        }
        options.show();
    }

    /** The three character slots: each name (empty: no character), value, note and its five part ids. */
    private static void showSlots(DataInputStream in) throws IOException {
        PartSixRenderer screen = PartSixRenderer.getInstance();
        for (int i = 0; i < 3; i++) {
            String name = in.readUTF();
            screen.slotNames[i] = name.length() == 0 ? null : name;
            screen.slotValues[i] = in.readInt();
            screen.slotNotes[i] = in.readUTF();
            screen.bodySpriteIds[i] = in.readShort();
            screen.overlaySpriteIds[i] = in.readShort();
            screen.topSpriteIds[i] = in.readShort();
            screen.backSpriteIds[i] = in.readShort();
            screen.defaultSpriteIds[i] = in.readShort();
        }
        screen.show();
    }

    /** The entries of the two-pane list panel, shown in place of the game screen. */
    private static void showList(DataInputStream in) throws IOException {
        StateTracker.entries.removeAllElements();
        int count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            StateTracker.entries.addElement(new PanelEntry(in.readUTF(), in.readUTF()));
        }
        StateTracker.getInstance().configureLayout();
    }

    /** Plays the character of this name from the select screen. */
    public final void selectSlot(String name) {
        PacketStreams message = new PacketStreams(SLOT);
        try {
            message.getDataOut().writeUTF(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(message);
    }

    /** Answers an option list: action 1 picks the option with this code, 2 cancels. */
    public final void sendOption(int action, int target, int code) {
        PacketStreams answer = new PacketStreams(OPTIONS);
        try {
            answer.getDataOut().writeByte(action);
            answer.getDataOut().writeInt(target);
            answer.getDataOut().writeInt(code);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(answer);
    }

    /** Asks the server for an auto effect's image (0) or frame data (1). */
    public final void requestEffect(byte kind, short id) {
        PacketStreams request = new PacketStreams(EFFECT_AUTO);
        try {
            request.getDataOut().writeByte(kind);
            request.getDataOut().writeShort(id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketLink.getInstance().send(request);
    }

    private static void readEffects(DataInputStream in) throws IOException {
        if (in.readByte() == 0) {
            SkillTemplate[] templates = new SkillTemplate[in.readByte()];
            for (int i = 0; i < templates.length; i++) {
                templates[i] = new SkillTemplate();
                templates[i].id = i;
                templates[i].type = in.readByte();
            }
            Slot.entries = templates;
            return;
        }
        int id = in.readInt();
        Char character = Char.myChar().id == id ? Char.myChar() : GameMap.findChar(id);
        if (character == null) {
            return;
        }
        character.effects.removeAllElements();
        int count = in.readByte();
        for (int i = 0; i < count; i++) {
            character.effects.addElement(new Slot(in.readByte(), in.readInt(), in.readInt(), in.readShort()));
        }
    }

    private static void effect(java.io.DataInputStream in) throws IOException {
        byte kind = in.readByte();
        short id = in.readShort();
        byte[] data = Utils.readBytes(in);
        if (kind == 1) {
            EffectImageCache.loadEffect(id, data);
        } else if (kind == 2) {
            // the skill effect's data, kept in the entry the request left for it
            PacketState entry = (PacketState) EffectImageCache.autoEffects.get(String.valueOf(id));
            if (entry == null) {
                entry = new PacketState();
                EffectImageCache.autoEffects.put(String.valueOf(id), entry);
            }
            EffectPlayer parsed = new EffectPlayer();
            parsed.loadData(data);
            entry.frame = parsed.effects;
            entry.slots = parsed.sprites;
            entry.count = parsed.width;
            entry.seq = parsed.spriteIndex;
            entry.data = parsed.frames;
            entry.payload = parsed.header;
            entry.blocks = parsed.frameData;
            entry.active = parsed.frameData[3] != null;
        }
    }

    private static void effectAuto(java.io.DataInputStream in) throws IOException {
        byte kind = in.readByte();
        short id = in.readShort();
        if (kind == 0) {
            EffectManager.addEffect((byte) id, Utils.readBytes(in));
        } else if (kind == 1) {
            EffectManager.addEffect(id, Utils.readBytes(in));
        } else if (kind == 2) {
            EffectManager.addEffect(id, in.readInt(), in.readInt(), in.readByte(), in.readShort(), in.readByte());
        } else if (kind == 3) {
            int time = in.readInt();
            int pause = in.readInt();
            MapScreen.effects.children.addElement(
                    new EffectPlayer(id, time <= 0 ? time : System.currentTimeMillis() + time, pause));
        } else if (kind == 4) {
            MapScreen.setMap(id, in.readByte(), in.readShort());
        } else if (kind == 5) {
            int colour = in.readInt();
            Vector3 caster = new Vector3(in.readInt(), in.readInt(), 0);
            Vector targets = new Vector();
            for (int i = 0; i < id; i++) {
                targets.addElement(new Vector3(in.readInt(), in.readInt(), 0));
            }
            ChainEffect.place(targets, caster, colour);
        }
    }

    /** The connect failed. */
    public final void close() {
        backToLogin(Texts.connectFailed);
    }

    /** The connection dropped. */
    public final void reset() {
        backToLogin(Texts.disconnected);
    }

    /** Back on the login menu (when the start screens are up) with a message, the status reset. */
    private static void backToLogin(String text) {
        resetStatus();
        AutoManager.getInstance().stop();
        if (GameMidlet.loginScreen != null) {
            GameMidlet.loginScreen.show();
            Game.showMessage(text, 8882);
        }
        tell();
    }
}
