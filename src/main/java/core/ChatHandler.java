/*
 * Lazily created singleton that gates chat input: send or setMessage stores the message, sets the
 * idle task to restart and can mark the handler active, after which process forwards input events
 * to the input box. Two tasks report back through onMessage: code 8000 forwards the box text to
 * the channel at most once per second, and code 8001 resets the box and, if it is then empty,
 * deactivates the handler and closes the channel.
 */
package core;

public final class ChatHandler implements Dispatcher {

	public boolean active = false;

	public Task sendTask;
	public Task idleTask;
	public Task pendingTask;
	public Channel channel;
	public InputBox inputBox;

	public String message;

	private long lastTick = 0L;

	private static ChatHandler instance;

	static {
		Static.regClass(19);
		cinitclone();
	}

	protected ChatHandler() {

		// The ids 8000 and 8001 given to these tasks match the cases handled in onMessage.
		this.sendTask = new Task(TaskState.REPEAT, this, 8000, 1, Globals.timerBase - Metrics.offset + 1);
		this.idleTask = new Task(TaskState.SINGLE, this, 8001, Globals.idleBase - 53, Globals.timerBase - Metrics.offset + 1);

		this.pendingTask = null;

		this.inputBox = new InputBox();

		this.inputBox.code = "chat";
		this.inputBox.limit = 16;
		this.inputBox.width = Screen.current.getWidth() - 32;
		this.inputBox.lineHeight = Metrics.fontHeight + 2;
		this.inputBox.enabled = true;
		this.inputBox.maxLength = 40;

	}

	public static ChatHandler getInstance() {
		if (instance == null) {
			instance = new ChatHandler();
		}
		return instance;
	}

	public final void send(int code, Packet packet, String message) {
		idleTask.state = TaskState.RESTART;
		this.message = message;
		inputBox.setTag(code);
		// The channel is bound and input enabled only when the box already holds text and no
		// overlay is shown; the message is stored either way.
		if (!inputBox.text.equals("") && Globals.overlay == null) {
			this.channel = packet;
			active = true;
		}
		inputBox.message = message;
	}

	@Override
	public final void onMessage(int code, Object arg) {
		switch (code) {
			// send timer: forwards the typed text at most once per second
			case 8000: {
				if (channel != null) {
					long now = System.currentTimeMillis();
					// lastTick starts at 0, so the first tick sends; with ticks at 5000 and 5600
					// ms, the second sees 600 < 1000 and keeps the text for a later tick.
					if (now - lastTick >= 1000L) {
						lastTick = now;
						channel.sendTo(inputBox.text, message);
						inputBox.setText("");
						idleTask.state = TaskState.RESTART;
					}
				}
				break;
			}
			// idle timer: closes the channel once the input is empty
			case 8001: {
				inputBox.reset();
				if (inputBox.text.equals("")) {
					active = false;
					if (channel != null) channel.closeAll();
				}
				break;
			}
			default:
				break;
		}
	}

	public final void process(InputEvent event) {
		// While inactive, input events are dropped.
		if(active) inputBox.handle(event);
	}

	public final void setMessage(String message) {
		idleTask.state = TaskState.RESTART;
		this.message = message;
		if (Globals.overlay == null) {
			active = true;
			if (Globals.ready) {
				inputBox.start();
			}
		}
		inputBox.message = message;
	}

	public static void cinitclone() {
	}

	/**
	 * The next getInstance call then builds a fresh handler with new tasks and input box.
	 */
	public static void clears() {
		instance = null;
	}

}
