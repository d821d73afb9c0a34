/**
 * Turns device key codes into shared key-state slots and advances up to three nodes each update.
 * setFlags sets slots 2, 8, 5, 12 and 13. update reads slots 5, 12 and 13, or a ready Pointer, to
 * advance second, then first, then third, clearing shared Screen and Pointer state before each
 * advance. process resizes a Surface to the screen and hands it, with the three nodes, to
 * Renderer.
 */
public abstract class StateMachine {

    public Node first, second, third;

    public void update() {

        // Slot 5 is set by codes -5 or 10; clearing it below consumes the press so it triggers one
        // advance.
        if (second != null &&
            (Screen.flags[5] || Pointer.isReady(second))) {

            Screen.flags[5] = false;
            Screen.done = false;
            Pointer.state = -1;
            Screen.pending = false;

            if (second != null)
                second.advance();

            // Resetting again discards any Pointer.state left by advance.
            Pointer.state = -1;
        }

        if (first != null &&
            (Screen.flags[12] || Pointer.isReady(first))) {

            Screen.flags[12] = false;
            Screen.done = false;
            Pointer.state = -1;
            Screen.pending = false;

            if (first != null)
                first.advance();

            Pointer.state = -1;
        }

        if (third != null &&
            (Screen.flags[13] || Pointer.isReady(third))) {

            Screen.flags[13] = false;
            Screen.done = false;
            Screen.pending = false;
            Pointer.state = -1;

            if (third != null)
                third.advance();

            Pointer.state = -1;
        }

        // Runs on every update, whether or not any node advanced.
        Screen.reset();

        Screen.finish();
    }

    // Maps device key codes onto key-state slots.
    public void setFlags(int code) {

        // For example, codes -1 and -38 both set slot 2, while an unmatched code changes nothing.
        switch (code) {

            case -1:
            case -38:

                Screen.keyDown[2] = true;
                Screen.flags[2] = true;

                break;

            case -2:
            case -39:

                Screen.keyDown[8] = true;
                Screen.flags[8] = true;

                break;

            case -5:
            case 10:

                Screen.keyDown[5] = true;
                Screen.flags[5] = true;

                break;

            case -6:
            case -21:

                Screen.keyDown[12] = true;
                Screen.flags[12] = true;

                break;

            case -7:
            case -22:

                Screen.keyDown[13] = true;
                Screen.flags[13] = true;

                break;

            default:
                break;
        }
    }

    public void process(Surface after) {

        after.move(-after.width(), -after.height());
        after.setBounds(0, 0, Screen.width, Screen.height);
        Renderer.attach(after);
        Renderer.bind(after, first, second, third);
    }
}
