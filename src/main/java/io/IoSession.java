/*
 * A session type whose constructor runs the inherited initialize step as soon as it is created.
 */
package io;

public class IoSession
		extends BaseSession {

	public IoSession() {
		super.initialize();
	}
}
