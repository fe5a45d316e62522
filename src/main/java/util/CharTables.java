package util;

public final class CharTables {
    /** The hexadecimal digits, in order. */
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private CharTables() {
    }
}
