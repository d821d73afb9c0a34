/*
 * Keeps a label and a name in static fields, so all instances share them and clears() sets both to
 * null; run only pauses half a second.
 */
package app.io8;

public final class NameHolder implements Runnable {

	private static String name;
	private static String label;
	
	static {
		Static.regClass(65);
		cinitclone();
	}
	
	/**
	 * Each new instance overwrites the values that every other instance sees.
	 */
	NameHolder(final String label, final String name){
		NameHolder.label = label;
		NameHolder.name = name;
	}
	
	
	@Override
	public final void run() {
		
		try {
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public static void cinitclone() {}
	
	public static void clears() {
		name = null;
		label = null;
	}

}
