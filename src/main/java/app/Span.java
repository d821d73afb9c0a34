/*
 * Span pairs a Token, taken by index from Registry.entries, with an integer id, and builds a key
 * by joining the token's kind, "#" and the id through Text.join. describe() adds to that key an
 * inclusive range that ends at the id, with a width chosen by the token's own id.
 */
package app;

public final class Span
{
  public Token token;

  public int id;

  public byte kind;

  public Span(final int index, final int value)
  {
    id = value;
    // An index outside Registry.entries throws ArrayIndexOutOfBoundsException.
    token = Registry.entries[index];
  }

  public final String key()
  {
    return Text.join(token.kind, "#", String.valueOf(id));
  }

  // Grouped token ids also show the range of values they cover
  public final String describe()
  {
    String s;
    // Token ids 0, 1 and 21 to 26 get a width of 50, so an id of 120 shows "(71-120)".
    if (token.id != 0 && token.id != 1 && token.id != 21 && token.id != 22
        && token.id != 23 && token.id != 24 && token.id != 25 && token.id != 26)
    {
      // Token ids 6 to 9 and 19 get a width of 10, so an id of 40 shows "(31-40)".
      if (token.id != 6 && token.id != 7 && token.id != 8 && token.id != 9
          && token.id != 19)
      {
        // These token ids get a width of 5, so an id of 40 shows "(36-40)".
        if (token.id != 2 && token.id != 3 && token.id != 4 && token.id != 5
            && token.id != 10 && token.id != 11 && token.id != 12
            && token.id != 13 && token.id != 14 && token.id != 15
            && token.id != 17 && token.id != 18 && token.id != 20)
        {
          // Token id 16 gets a width of 3, and any other token id gets the bare key.
          if (token.id == 16)
          {
            int last = id;
            s = new StringBuffer()
                .append(Text.join(token.kind, "#", String.valueOf(id)))
                .append(" (").append(last - 3 + 1).append("-")
                .append(id)
                .append(")").toString();
          }
          else
          {
            s = Text.join(token.kind, "#", String.valueOf(id));
          }
        }
        else
        {
          int last = id;
          s = new StringBuffer()
              .append(Text.join(token.kind, "#", String.valueOf(id)))
              .append(" (").append(last - 5 + 1).append("-")
              .append(id)
              .append(")").toString();
        }
      }
      else
      {
        int last = id;
        s = new StringBuffer()
            .append(Text.join(token.kind, "#", String.valueOf(id)))
            .append(" (").append(last - 10 + 1).append("-")
            .append(id)
            .append(")").toString();
      }
    }
    else
    {
      int last = id;
      s = new StringBuffer()
          .append(Text.join(token.kind, "#", String.valueOf(id)))
          .append(" (").append(last - 50 + 1).append("-")
          .append(id)
          .append(")").toString();
    }
    return s;
  }
}
