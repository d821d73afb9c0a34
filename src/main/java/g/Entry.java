/*
 * Pairs a name with a token and a priority.
 */
package g;

public final class Entry {

        public Tokens token;
        public String name;
        public int priority;

        /**
         * Leaves token and name null and priority 0, unlike the one-name form, which uses
         * Tokens.DEFAULT and 20.
         */
        public Entry() {}

        public Entry(String name) {
            this.token = Tokens.DEFAULT;
            this.name = name;
            this.priority = 20;
        }

        public Entry(String name, Tokens token, int priority) {
            this.token = token;
            this.name = name;
            this.priority = priority;
        }
    }
