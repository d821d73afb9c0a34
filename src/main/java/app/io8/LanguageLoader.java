package app.io8;

public final class LanguageLoader extends LoadStep {
	static { Static.regClass(18); cinitclone(); }
	public static int counter;
	@Override
	public final void onLoad() {
		// only acts once more than five calls have been made
		if (counter++ > 5) {
			if (LaunchOptions.indexOf("indLanguage") >= 0) {
				Languages.prepare();
				Languages.indexedSource.load();
			} else {
				Languages.prepare();
				Languages.defaultSource.load();
			}
		}
	}
	public static void cinitclone() {}
	public static void clears() {
		// Resetting makes the next six onLoad calls do nothing again; loading resumes on the
		// seventh.
		counter = 0;
	}
}
