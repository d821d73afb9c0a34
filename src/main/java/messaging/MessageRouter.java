package messaging;

public final class MessageRouter {

	/*
	 *   消息分发处理
	 */

	public final void dispatch(final int code, final Object param) {
		switch(code) {
			case 990001 :
				Store.enabled = false;
				Store.current().entry = null;
				Store.current().pending = null;
				Store.current().activeValue = Store.current().defaultValue;
				Store.current().router = null;
				break;
			case 990002 :
				// param must be an Element here; any other type makes this cast throw
				// ClassCastException.
				Element pe = (Element) param;
				Session.source().send(1, this.target, pe.payload);
				break;
			case 990003 :
				// This code ignores param and always sends -1.
				Session.source().send(2, this.target, -1);
				break;
			// Unrecognised codes are ignored.
			default :
				break;
		}
	}

	//节点加入队列
	public final void enqueue(final Element e) {
		this.queue.addElement(e);
	}
}
