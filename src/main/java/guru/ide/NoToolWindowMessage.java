/*
 * Yields a fixed 40-byte string for ViewPipelineAction, which passes it through TextBundle.getText
 * as the message of the notice shown when the pipeline tool window is not found. Each byte is an
 * int literal shifted right with >>>, so zeros fill in from the left. The shifted value is then
 * narrowed to a byte, which keeps only its low 8 bits.
 */
package guru.ide;

final class NoToolWindowMessage {
  /**
   * Written before every read, so the initial zero is never used.
   */
  private int value = 0;

  @Override
  public final String toString()
  {
    // This is the longest of these strings. The array length and the 40 index writes must stay in
    // step.
    byte[] bytes = new byte[40];
    value = -547607777;
    // Bytes 0 through 21 come from the same literals and shifts as NoToolWindowTitle, so the two
    // strings share that leading run of bytes.
    bytes[0] = (byte) (value >>> 14);
    value = 16931403;
    bytes[1] = (byte) (value >>> 6);
    value = 235267668;
    bytes[2] = (byte) (value >>> 21);
    value = 1483048431;
    bytes[3] = (byte) (value >>> 16);
    value = -290606401;
    bytes[4] = (byte) (value >>> 10);
    value = 1142586900;
    bytes[5] = (byte) (value >>> 14);
    value = -1685805812;
    bytes[6] = (byte) (value >>> 22);
    value = 1920276833;
    bytes[7] = (byte) (value >>> 6);
    value = 772089948;
    bytes[8] = (byte) (value >>> 24);
    value = 1437971451;
    bytes[9] = (byte) (value >>> 10);
    value = 653485313;
    bytes[10] = (byte) (value >>> 20);
    value = -1397704219;
    bytes[11] = (byte) (value >>> 15);
    value = 1686989130;
    bytes[12] = (byte) (value >>> 24);
    value = -1377987872;
    bytes[13] = (byte) (value >>> 4);
    value = 938547642;
    bytes[14] = (byte) (value >>> 6);
    value = 1278355452;
    bytes[15] = (byte) (value >>> 21);
    value = -1219063395;
    bytes[16] = (byte) (value >>> 12);
    value = 661425748;
    bytes[17] = (byte) (value >>> 16);
    value = 941501628;
    bytes[18] = (byte) (value >>> 5);
    value = 791037795;
    bytes[19] = (byte) (value >>> 12);
    value = 304663462;
    bytes[20] = (byte) (value >>> 6);
    value = 977052642;
    bytes[21] = (byte) (value >>> 23);
    value = 1844229187;
    bytes[22] = (byte) (value >>> 21);
    value = 1396192479;
    bytes[23] = (byte) (value >>> 1);
    value = -1711662333;
    bytes[24] = (byte) (value >>> 6);
    value = 781078197;
    bytes[25] = (byte) (value >>> 24);
    value = -655320611;
    bytes[26] = (byte) (value >>> 2);
    value = 1772795073;
    bytes[27] = (byte) (value >>> 7);
    value = 926745830;
    bytes[28] = (byte) (value >>> 23);
    value = 816502338;
    bytes[29] = (byte) (value >>> 4);
    value = -1418495717;
    bytes[30] = (byte) (value >>> 11);
    value = 1981476458;
    bytes[31] = (byte) (value >>> 9);
    value = 1012773920;
    bytes[32] = (byte) (value >>> 17);
    value = -1938710655;
    bytes[33] = (byte) (value >>> 21);
    value = 1190426936;
    bytes[34] = (byte) (value >>> 20);
    value = -1362445450;
    bytes[35] = (byte) (value >>> 3);
    value = 509175248;
    bytes[36] = (byte) (value >>> 2);
    value = -1852562317;
    bytes[37] = (byte) (value >>> 18);
    value = 1148041938;
    bytes[38] = (byte) (value >>> 10);
    value = 1671620245;
    bytes[39] = (byte) (value >>> 19);
    // Decodes the bytes with the platform default charset.
    return new String(bytes);
  }
}
