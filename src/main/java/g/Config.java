/*
 * Plain mutable settings holder: size starts equal to height, enabled starts false and retries
 * starts at 3.
 */
package g;

public final class Config {

        public Config(int width, int height) {
            this.width = width;
            this.height = height;
            this.size = height;
            this.enabled = false;
        }

        public int width;
        public int height;
        public boolean enabled;
        public int retries = 3;
        public int size;
    }
