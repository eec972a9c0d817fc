/*
 * Helpers that read a number or a single character at fixed positions in a string, plus a shared
 * UTC TimeZone.
 */
package util.time;

import java.util.TimeZone;

public final class TimeParser {
  public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  /**
   * Returns the value of the decimal digits from start to end exclusive. For example, "x123y" with
   * 1 and 4 builds -1, -12, -123 and returns 123. Bad bounds or any non-digit, including a sign,
   * throw NumberFormatException, and an empty range gives 0.
   */
  public static int parseNegativeInt(String text, int start, int end) throws NumberFormatException {
    if (start < 0 || end > text.length() || start > end) {
      throw new NumberFormatException(text);
    }
    int i = start;
    // digits are accumulated as a negative value and the sign flipped at the end
    int result = 0;
    int sign = -1;
    if (start < end) {
      int digit = Character.digit(text.charAt(i++), 10);
      if (digit < 0) {
        throw new NumberFormatException("Invalid number: " + text.substring(start, end));
      }
      result = -digit;
    }

    while (i < end) {
      int digit = Character.digit(text.charAt(i++), 10);
      if (digit < 0) {
        throw new NumberFormatException("Invalid number: " + text.substring(start, end));
      }
      result *= 10;
      result -= digit;
    }
    return sign * result;
  }

  public static boolean charAtEquals(String text, int index, char ch) {
    // An index at or past the end gives false rather than an exception.
    return index < text.length() && text.charAt(index) == ch;
  }
}
