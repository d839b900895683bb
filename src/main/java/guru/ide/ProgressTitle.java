/*
 * Builds a fixed 28-byte string that ViewPipelineAction passes through TextBundle.getText as the
 * title of the background task that looks up the pipeline. Every byte comes from an int literal
 * shifted with >>>, which fills the top bits with zeros. A byte cast then drops all but the low 8
 * bits.
 */
package guru.ide;

final class ProgressTitle {
  /**
   * Set to a new literal before each shift, so the initial zero never shows up in the output.
   */
  private int value = 0;

  @Override
  public final String toString()
  {
    byte[] bytes = new byte[28];
    value = -547607777;
    // Bytes 0 through 8 use the same literals and shifts as every other string builder in this
    // package, so all these strings open with the same nine bytes.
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
    value = 1437975547;
    bytes[9] = (byte) (value >>> 10);
    value = 656631041;
    bytes[10] = (byte) (value >>> 20);
    value = -1397245467;
    bytes[11] = (byte) (value >>> 15);
    value = 1737320778;
    bytes[12] = (byte) (value >>> 24);
    value = -1377986784;
    bytes[13] = (byte) (value >>> 4);
    value = 938547578;
    bytes[14] = (byte) (value >>> 6);
    value = 1316104188;
    bytes[15] = (byte) (value >>> 21);
    value = -1219022435;
    bytes[16] = (byte) (value >>> 12);
    value = 657362516;
    bytes[17] = (byte) (value >>> 16);
    value = 941502108;
    bytes[18] = (byte) (value >>> 5);
    value = 791058275;
    bytes[19] = (byte) (value >>> 12);
    value = 304667942;
    bytes[20] = (byte) (value >>> 6);
    value = 909943778;
    bytes[21] = (byte) (value >>> 23);
    value = 1823257667;
    bytes[22] = (byte) (value >>> 21);
    value = 1396192349;
    bytes[23] = (byte) (value >>> 1);
    value = -1711662333;
    bytes[24] = (byte) (value >>> 6);
    value = 1871597237;
    bytes[25] = (byte) (value >>> 24);
    value = -655320699;
    bytes[26] = (byte) (value >>> 2);
    value = 1772794433;
    bytes[27] = (byte) (value >>> 7);
    return new String(bytes);
  }
}
