package c;

public final class Sleeper implements Runnable{
    private static String firstText;
    private static String secondText;

    /**
     * Создание потока сна
     *
     * @param str вторая надпись
     * @param str2 первая надпись
     */
    Sleeper(String str, String str2){
        // The fields are static, so each new Sleeper replaces the texts seen by every other
        // instance.
        secondText =str;
        firstText =str2;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // ================== Создание и очистка ===================

    /*
     * Инициализация сна
     */
    static {
        // This runs once when the class loads, before any constructor.
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Очистка всех переменных
     */
    public static void clears(){
        firstText = secondText = null;
    }
}
