/*
 * Each execute finishes the session once the current task is ready, stops on a non-positive code,
 * and otherwise retries, resets or advances through the task's result items.
 */
package app;

public class TaskStep
		extends BaseStep {
	
	@Override
	public final void execute() {
		Task task = Task.current();
		if (isReady(task)) {
			Output.print("Xong!");
			Session.finish();
		} else {
			byte prevState = Output.getStatusA();
			byte temp = Output.getStatusB();
			if (Task.current().code <= 0) {
				BaseStep.stop(false);
			} else if (task.result == null) {
				// A display status that differs from status A asks the base step to retry with it.
				if (Display.status != prevState) {
					super.retry(prevState, -2, -1, -1);
				} else {
					Output.writeBoth(temp, 0, 0);
					Selector.instance().select(temp, 0);
					Buffer.close();
					reset = -1;
				}
			} else if (task.result.index >= task.result.items.length - 1) {
				if (Display.status != prevState) {
					super.retry(prevState, -2, -1, -1);
				} else {
					Output.writeBoth(temp, 0, 0);
					Selector.instance().select(temp, 0);
					Buffer.close();
					reset = -1;
				}
			} else {
				super.advance(task, prevState, temp);
			}
		}
	}

}
