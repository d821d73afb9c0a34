/*
 * Picks an image the first time update runs with none set, then always hands off to the base
 * update. The choice uses the active decoder's mode, cursor, selection and the configured stage.
 * Image 62 marks a selection on its last entry, and image 57 covers the other matching cases. The
 * frame resets to 0 whenever an image is chosen.
 */
package app.io2;

public final class StreamDecoder extends DecoderBase {

    public static void cinitclone() {}

    public static void clears() {
        cache = null;
    }

    @Override
    public final void update() {
        if (image
                == null) {
            // Only modes 9 and 10 with a cursor past position 0 use the table below, so its -1
            // entry at index 0 is never compared.
            if (DecoderBase.getActive().mode
                    >= 9
                    && DecoderBase.getActive().mode
                    <= 10
                    && DecoderBase.getActive().cursor.position
                    > 0) {
                int i = DecoderBase.getActive().cursor.position;
                // stage expected for each cursor position
                if ((new byte[]{-1, 9, 9, 10, 10, 11, 11})[i]
                        == Config.stage) {
                    // With cursor position 3, the table gives 10, so this path runs only when
                    // Config.stage is 10.
                    if (DecoderBase.getActive().selection
                            != null) {
                        if (DecoderBase.getActive().selection
                                != null
                                && DecoderBase.getActive().selection.position
                                + 1
                                == DecoderBase.getActive().selection.entries.length) {
                            image = Assets.images[62];
                            frame = 0;
                        }
                        // Returning here skips the asset load below. If the selection is not on
                        // its last entry, image stays null and this check repeats next update.
                        super.update();
                        return;
                    }
                    image = Assets.images[57];
                    frame = 0;
                    super.update();
                    return;
                }
            }
            // This is the fallback when the cursor path did not match. The loaded stage must equal
            // Config.stage, or image stays null.
            Assets.load();
            byte b = Assets.getStage();
            if (DecoderBase.getActive().selection
                    != null || b
                    != Config.stage) {
                if (DecoderBase.getActive().selection
                        != null && b
                        == Config.stage) {
                    // A selection at position 2 of 3 entries gives 2 + 1 == 3, which chooses image
                    // 62.
                    if (DecoderBase.getActive().selection
                            != null
                            && DecoderBase.getActive().selection.position
                                + 1
                                == DecoderBase.getActive().selection.entries.length) {
                        image = Assets.images[62];
                    } else {
                        image = Assets.images[57];
                    }
                    frame = 0;
                }
            } else {
                image = Assets.images[57];
                frame = 0;
            }
        }
        super.update();
    }
}
