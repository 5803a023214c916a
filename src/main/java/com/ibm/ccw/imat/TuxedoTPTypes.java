/*
 * Lists three buffer types as an enum with one-byte codes and as parallel name, subtype and
 * default-size arrays filled in the enum's order.
 */
package com.ibm.ccw.imat;

public class TuxedoTPTypes {
  public enum TPTypes {CARRAY('0'), STRING('1'), XOCTET('2');
    private byte code;
    TPTypes (char t) {
      // The code is the digit character's byte, so STRING.getCode() returns 49.
      this.code = (byte) t;
    }
       
    public byte getCode() {
      return this.code;
    }
  }
    
  public static final int NumberOfTPTypes = 3;
  public String[] type  = new String[NumberOfTPTypes] ;
  public String[] subtype  = new String[NumberOfTPTypes] ;
  public int[]  dfltsize  = new int[NumberOfTPTypes] ;
    
  public TuxedoTPTypes() {
    type[0] = "CARRAY";
    subtype[0] = "*";
    dfltsize[0] = 0;

    type[1] = "STRING";
    subtype[1] = "*";
    dfltsize[1] = 512;

    type[2] = "X_OCTET";
    subtype[2] = "*";
    dfltsize[2] = 0;
  }
}
