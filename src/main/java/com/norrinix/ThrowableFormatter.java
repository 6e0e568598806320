/*
 * Renders a throwable as text separated by carriage returns. The text starts with the message, or
 * the class name when the message is null, then one indented line per stack frame, then each
 * suppressed throwable one level deep.
 */
package com.norrinix;

/**
 * 格式化{@link Throwable}
 */
public class ThrowableFormatter {
    public static String formatThrowable(Throwable throwable) {
        return formatThrowableDetails(throwable, true);
    }

    /**
     * Null frames are skipped, and a carriage return follows every frame except the last. For
     * message "boom" with frames A and B, the result is boom, CR, "        at A", CR, "        at
     * B". Each suppressed throwable is appended after a CR and the label "Caused by:". It is
     * formatted with printSuppressed false, so its own suppressed list is not printed. The
     * getCause chain is never included.
     */
    public static String formatThrowableDetails(Throwable throwable, boolean printSuppressed) {
        StringBuffer log = new StringBuffer();
        String message = throwable.getMessage();
        if (message != null) {
            log.append(message);
        } else {
            log.append(throwable.getClass().getName());
        }
        log.append("\r");
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        if (stackTraceElements != null) {
            for (int i = 0; i < stackTraceElements.length; i++) {
                StackTraceElement traceElement = stackTraceElements[i];
                if (traceElement != null) {
                    log.append("        at ");
                    log.append(traceElement.toString());
                    if (i != stackTraceElements.length - 1)
                        log.append("\r");
                }
            }
        }
        if (printSuppressed) {
            Throwable[] suppressed = throwable.getSuppressed();
            if (suppressed != null) {
                for (int i = 0; i < suppressed.length; i++) {
                    Throwable suppressedThrowable = suppressed[i];
                    if (suppressedThrowable != null) {
                        log.append("\r");
                        log.append("Caused by:");
                        log.append(formatThrowableDetails(suppressedThrowable, false));
                    }
                }
            }
        }
        return log.toString();
    }
}
