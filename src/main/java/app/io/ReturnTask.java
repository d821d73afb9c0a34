/*
* Nhiệm vụ trả: chạy được khi cấp của đầu vào vượt ngưỡng lấy lúc tạo
*/

public final class ReturnTask extends Task {
	
	/**
	 * Level fixed when the task is created; canRun needs a strictly higher level, so equal never
	 * runs.
	 */
	private int threshold = Context.current().level;
	
	@Override
	public final boolean canRun( Context input ) {
		return input.level > threshold;
	}
	
	@Override
	public final void update( Context input, byte action, byte model ) {}
	
	@Override
	public final String toString() {
		return "Trả NV";
	}
}
