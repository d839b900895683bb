/*
 * Builds a fixed 27-byte string that ChooseScopeComboAction passes to TextBundle.getText as the
 * key for the combo's initial label. Each byte is the low eight bits of an int constant shifted
 * right without sign, and the array is turned into a String. Its constants match ScopeText5 one
 * for one, so both return the same string.
 */
package guru.ide;

final class ScopeText1 {
  /**
   * Scratch holder for the constant being shifted; every step overwrites it, so its value between
   * calls means nothing.
   */
  private int state = 0;

  @Override
  public final String toString() {
    byte[] bytes = new byte[27];
    state = 1941118374;
    // The cast keeps bits 11 through 18; >>> fills with zeros, but for shifts of 24 or less those
    // zeros never reach the kept byte, so negative constants behave alike.
    bytes[0] = (byte) (state >>> 11);
    state = 1354002536;
    bytes[1] = (byte) (state >>> 15);
    state = 623310067;
    bytes[2] = (byte) (state >>> 12);
    state = 968859069;
    bytes[3] = (byte) (state >>> 18);
    state = 1307109035;
    bytes[4] = (byte) (state >>> 9);
    state = -1318722310;
    bytes[5] = (byte) (state >>> 16);
    state = -1792984764;
    bytes[6] = (byte) (state >>> 7);
    state = 97862467;
    bytes[7] = (byte) (state >>> 21);
    state = 1671049360;
    bytes[8] = (byte) (state >>> 19);
    state = 1492975997;
    bytes[9] = (byte) (state >>> 22);
    state = 1114602107;
    bytes[10] = (byte) (state >>> 16);
    state = 472768289;
    bytes[11] = (byte) (state >>> 22);
    state = -617442351;
    bytes[12] = (byte) (state >>> 15);
    state = 1015416260;
    bytes[13] = (byte) (state >>> 5);
    state = -994947525;
    bytes[14] = (byte) (state >>> 15);
    state = 690798188;
    bytes[15] = (byte) (state >>> 13);
    state = 305129066;
    bytes[16] = (byte) (state >>> 4);
    state = 1640104224;
    bytes[17] = (byte) (state >>> 24);
    state = -1512612492;
    bytes[18] = (byte) (state >>> 6);
    state = 1838485062;
    bytes[19] = (byte) (state >>> 21);
    state = 1347362084;
    bytes[20] = (byte) (state >>> 6);
    state = -219764223;
    bytes[21] = (byte) (state >>> 20);
    state = 1724805813;
    bytes[22] = (byte) (state >>> 20);
    state = 1215082640;
    bytes[23] = (byte) (state >>> 7);
    state = 1514693234;
    bytes[24] = (byte) (state >>> 8);
    state = 2024584309;
    bytes[25] = (byte) (state >>> 13);
    state = 1943014791;
    bytes[26] = (byte) (state >>> 5);
    // new String(byte[]) decodes with the platform default charset.
    return new String(bytes);
  }
}
