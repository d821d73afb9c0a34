/*
 * Builds a token whose short type is derived from a byte kind, with an image string and either a
 * code, flag and owning Registry or an index and alt pair, depending on the constructor. Static
 * helpers walk the shared Tokens.items list to re-resolve or clear owners by code.
 */
package app;

public final class Token {

  public Token(int i, byte kind, String image, boolean flag) {
    code = i;
    this.flag = flag;
    // map the kind to its type id
    switch (kind) {
      // Kinds outside 0 to 6 fall to the default case and leave type at its field default of 0.
      case 0: type = 647; break;
      case 1: type = 1182; break;
      case 2: type = 1181; break;
      case 3: type = 643; break;
      case 4: type = 645; break;
      case 5: type = 676; break;
      case 6: type = 1119; break;
      default: break;
    }
    this.image = image;
    // The current registry is used directly when codes match; any other code is looked up through
    // Tokens.findRegistry.
    if (i == Registry.current().code) {
      owner = Registry.current();
    } else {
      owner = Tokens.findRegistry(i);
    }
  }

  /**
   * This constructor leaves code, flag and owner at their defaults of 0, false and null.
   */
  public Token(byte kind, int i, String image, int j) {
    switch (kind) {
      case 0: type = 647; break;
      case 1: type = 1182; break;
      case 2: type = 1181; break;
      case 3: type = 643; break;
      case 4: type = 645; break;
      case 5: type = 676; break;
      case 6: type = 1119; break;
      default: break;
    }
    this.image = image;
    index = i;
    alt = j;
  }

  // re-resolves the owner of every token not belonging to the current registry
  public static void resetAllOwners() {
    for (int i = 0; i < Tokens.items.size(); i++) {
      Token token = (Token) Tokens.items.elementAt(i);
      // Tokens of the current registry are skipped, so their owner stays as already set.
      if (token.code != Registry.current().code) {
        token.owner = Tokens.findRegistry(token.code);
      }
    }
  }

  // clears the owner of the first token with the given code
  public static void forgetOwner(int code) {
    for (int i = 0; i < Tokens.items.size(); i++) {
      Token token = (Token) Tokens.items.elementAt(i);
      if (token.code == code) {
        token.owner = null;
        break;
      }
    }
  }

  public short type;
  public String image;
  public int index;
  public int alt;
  public Registry owner;
  public int code;
  public boolean flag;
}
