package app;

/**
 * Проверка состояния
 */
public final class ErrorChecker {
    
    /**
     * Обновляет сведения об ошибках в текущем состоянии
     */
    private void checkErrors() {
        // сброс прежних сведений
        State.getErrors().lastError = null;
        // Cleared first so a null or empty message or item text leaves these null, not stale.
        State.getErrors().current = null;
        if (message != null && ! message.equals("")) {
            State.getErrors().current = new ErrorInfo(message, 990003);
        }
        // элемент по текущему индексу
        IItem item = (IItem) items.elementAt(State.index);
        // lastError is set only when the item exists and has non-empty text.
        if (item != null && item.text != null && !item.text.equals("")) {
            State.getErrors().lastError = new ErrorInfo(item.text, 990002, item);
        }
        // значение по умолчанию
        State.getErrors().defaultError = new ErrorInfo(Defaults.message, 990001);
    }
}
