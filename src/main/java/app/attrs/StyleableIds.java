/*
 * Holds two constant integer tables: ATTRS with 37 entries and EXTRA_ATTRS with two. The class is
 * abstract and declares nothing besides these two static arrays.
 */
package app.attrs;

public abstract class StyleableIds {
  public static final int[] ATTRS = new int[] {
    0x010100ea,0x010100eb,0x7f0303e2,0x7f0303e5,0x7f0303e6,0x7f0303e7,
    0x7f0303ee,0x7f0303ef,0x7f0303f0,0x7f0303f1,0x7f0303f2,0x7f0303f3,
    0x7f0303f4,0x7f0303f7,0x7f0303f8,0x7f0303f9,0x7f0303fa,0x7f0303fb,
    0x7f0303fc,0x7f0303fd,0x7f0303fe,0x7f0303ff,0x7f030400,0x7f030402,
    0x7f030403,0x7f030404,0x7f030405,0x7f030406,0x7f030407,0x7f030408,
    0x7f030409,0x7f03040a,0x7f03040b,0x7f03040c,0x7f03040d,0x7f03040f,
    0x7f030410
  };
  public static final int[] EXTRA_ATTRS = new int[] {
    0x7f03029a,0x7f03029b
  };
}
