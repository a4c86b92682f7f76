package bingo.environment;

public final class Messages {

    /**
     * Puts each argument in place of {0}, {1}... Unlike MessageFormat, quotes stay as written.
     */
    public static String format(String pattern, Object... args) {
        for (int i = 0; i < args.length; i++) {
            pattern = pattern.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return pattern;
    }

}
