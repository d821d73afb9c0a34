/*
* Nhiệm vụ trả: chạy được khi cấp của đầu vào vượt ngưỡng lấy lúc tạo
*/
package app.io;

import app.BufferedTokenReader;
import game.Char;

public final class ReturnTask extends BufferedTokenReader {
	
	/**
	 * Level fixed when the task is created; canRun needs a strictly higher level, so equal never
	 * runs.
	 */
	private int threshold = Char.myChar().level;
	
	@Override
	public final boolean canRun( Char input ) {
		return input.level > threshold;
	}
	
	@Override
	public final void run( Char input, byte action, byte model ) {}
	
	@Override
	public final String toString() {
		return "Trả NV";
	}
}
