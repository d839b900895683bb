/*
 * Produces a fixed 26-byte string, building each byte by unsigned-shifting an int literal and
 * casting away all but its low 8 bits, then turning the array into a String. ViewPipelineAction
 * passes it through TextBundle.getText to get the title of the consumer made by
 * notifier.createConsumer.
 */
package guru.ide;

final class ConsumerTitle {
  /**
   * Reassigned before each shift, so the result never depends on earlier calls.
   */
  private int value = 0;

  @Override
  public final String toString()
  {
    // Every constant and shift below equals those in NoToolWindowTitle, so both classes return the
    // same string. Editing one does not change the other.
    byte[] bytes = new byte[26];
    value = -547607777;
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
    value = 1831646275;
    bytes[22] = (byte) (value >>> 21);
    value = 1396192489;
    bytes[23] = (byte) (value >>> 1);
    value = -1711662333;
    bytes[24] = (byte) (value >>> 6);
    value = 1703825077;
    bytes[25] = (byte) (value >>> 24);
    return new String(bytes);
  }
}
