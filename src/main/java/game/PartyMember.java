package game;

/** A member of the player's party: the member's id and character (null while not on the map). */
public final class PartyMember {
    /**
     * The id the PARTY message carries; character is then looked up by it among the map's
     * characters.
     */
    public int memberId;
    public Char character;
}
