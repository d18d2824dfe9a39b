package app.text2;

/**
 * Utility to interleave two strings character by character. The second string must be as long as
 * the first one or one character shorter.
 */
public final class TextInterleaver {
  public static TextInterleaver instance;

  public static String interleave(String str1, String str2) {
    // Length difference must be 0 or 1, so str2 never runs past str1; "abc" and "de" give "adbec".
    if (str1.length() - str2.length() > 1 || str1.length() - str2.length() < 0) {
      throw new IllegalArgumentException("Invalid input received");
    }
    // Capacity is the exact output length, so the builder never grows.
    StringBuilder interleaved = new StringBuilder(str1.length() + str2.length());
    for (int i = 0; i < str1.length(); ++i) {
      interleaved.append(str1.charAt(i));
      if (str2.length() > i) {
        interleaved.append(str2.charAt(i));
      }
    }
    return interleaved.toString();
  }
}
