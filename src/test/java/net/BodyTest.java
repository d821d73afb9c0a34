package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Phone;

import org.junit.Before;
import org.junit.Test;

import app.io.PacketStreams;
import app.io3.Item;
import app.io3.PageLabel;
import game.Char;

/** The controller's BODY message (g.Decoder): a character's worn items, or the mob it leads. */
public class BodyTest {
    private ByteArrayOutputStream bytes;
    private DataOutputStream out;

    @Before
    public void player() throws Exception {
        // Id 7 matches the int written after the kind byte, so each message is about this
        // character.
        Char.myChar().id = 7;
        // One template, so that option 0 resolves to it.
        Item.items = new Item[] {new Item("+#", 0)};
        bytes = new ByteArrayOutputStream();
        out = new DataOutputStream(bytes);
    }

    /**
     * Item layout: short template id, byte, long value, byte, byte, option byte, int page. The
     * asserts read back id, value and page.
     */
    private void item(int template, int option) throws Exception {
        out.writeShort(template);
        out.writeByte(2);
        out.writeLong(99);
        out.writeByte(1);
        out.writeByte(1);
        out.writeByte(option);
        out.writeInt(300);
    }

    private void send() {
        Connection.getInstance().accept(new PacketStreams(Connection.BODY, bytes.toByteArray()));
    }

    @Test
    public void anEmptySlotStaysNullAndTheNextItemKeepsItsPlace() throws Exception {
        // Kind byte: 0 is worn items, 1 (below) is the led mob.
        out.writeByte(0);
        out.writeInt(7);
        item(11, 0);
        // Template -1 is an empty slot. It stays null, and the next item lands at index 2, with
        // index 2.
        out.writeShort(-1);
        item(12, 0);
        send();
        Char me = Char.myChar();
        // Five slots, though only three entries were sent.
        assertEquals(5, me.slots.length);
        assertEquals(11, me.slots[0].id);
        assertEquals(99, me.slots[0].value);
        assertEquals(300, ((PageLabel) me.slots[0].entries.elementAt(0)).page);
        assertNull(me.slots[1]);
        assertEquals(12, me.slots[2].id);
        assertEquals(2, me.slots[2].index);
    }

    @Test
    public void aCutMessageKeepsTheSlotsReadSoFar() throws Exception {
        out.writeByte(0);
        out.writeInt(7);
        item(11, 0);
        // The message ends after one item. Decoding keeps slot 0, and the rest stay null.
        send();
        Char me = Char.myChar();
        assertEquals(11, me.slots[0].id);
        assertNull(me.slots[1]);
    }

    @Test(timeout = 20000)
    public void afterALoginTheWornItemsOptionReadsItsTemplateWithTheValue() throws Exception {
        StandIn standIn = StandIn.forClient();
        Phone.startNew();
        // Cleared so that the wait sees the BODY sent after this login, not an earlier one.
        Char.myChar().slots = null;
        standIn.login("an");
        while (Char.myChar().slots == null || Char.myChar().slots[0] == null) {
            Thread.sleep(20);
        }
        assertEquals("Option 10", ((PageLabel) Char.myChar().slots[0].entries.elementAt(0)).getKey());
        standIn.closeAll();
    }

    @Test
    public void theLedMobStandsAboveTheCharacterUntilCleared() throws Exception {
        Char me = Char.myChar();
        me.x = 100;
        me.y = 200;
        out.writeByte(1);
        out.writeInt(7);
        out.writeShort(30);
        out.writeByte(0);
        send();
        assertEquals(30, me.header.templateId);
        // The mob stands 40 above the character: y 200 gives 160.
        assertEquals(160, me.header.y);
        // Empties the buffer so the second message is written from its start.
        bytes.reset();
        out.writeByte(1);
        out.writeInt(7);
        // Template 0 clears the led mob.
        out.writeShort(0);
        out.writeByte(0);
        send();
        assertNull(me.header);
    }
}
