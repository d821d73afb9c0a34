/*
 * Runs one input step: a state failing validateValue is advanced in its queue, passed to the
 * default handler or reset according to buffer length, while a passing state logs and clears the
 * input buffer.
 */
package app;

public class TextBoxInputHandler extends AbstractTextBoxHandler {

    // Finishes when the current state is complete; otherwise advances through
    // the queue, or resets the view once the last entry is reached.
    @Override
    public final void updateState() {
        TextBoxState state = TextBoxState.readCurrentValue();
        if (!validateValue(state)) {
            // indexMin is compared with the buffer length and passed to the handlers; indexMax is
            // the reset target.
            byte indexMin = TextBoxReader.getModeA();
            byte indexMax = TextBoxReader.getModeB();

            if (!(TextBoxState.readCurrentValue().length <= 0)) {
                if (state.queue != null) {
                    // Entries remain after the current index, e.g. index 2 of 5 items, so
                    // handleEmpty advances.
                    if (state.queue.index < state.queue.items.length - 1) {
                        handleEmpty(state, indexMin, indexMax);
                    } else if (TextBoxBuffer.bufferLength != indexMin) {
                        super.handleDefault(indexMin, -2, -1, -1);
                    } else {
                        TextBoxReader.setFlag(indexMax, 0, 0);
                        TextBoxView.getInstance()
                                .processTail(indexMax, 0);
                        TextBoxRenderer.repaint();
                        pendingIndex = -1;
                    }
                } else if (TextBoxBuffer.bufferLength != indexMin) {
                    super.handleDefault(indexMin, -2, -1, -1);
                } else {
                    TextBoxReader.setFlag(indexMax, 0, 0);
                    TextBoxView.getInstance()
                            .processTail(indexMax, 0);
                    TextBoxRenderer.repaint();
                    pendingIndex = -1;
                }
            } else
                AbstractTextBoxHandler.setEnabled(false);
        } else {
            TextBoxReader.log("Xong!");
            InputBuffer.resetValue();
        }
    }

}
