package com.ibm.ccw.utils;

import java.io.InputStream;
import java.io.OutputStream;

import javax.resource.cci.Streamable;

/**
 * Record that streams its bytes unchanged, with no length prefix or encoding step.
 */
public class JavaBytesRecord extends CCRecord implements Streamable {

    private static final long serialVersionUID = -8219965944363032525L;

    private String recordName;
    private String desc;

    private byte[] contents = null;
    private String enc = "ASCII";

    public byte[] getContents() {
        return contents;
    }

    public void setContents(byte[] aText) {
        contents = aText;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setRecordShortDescription(String desc) {
        this.desc = desc;
    }

    public String getRecordShortDescription() {
        return desc;
    }

    /**
     * Array hashCode is identity-based, which matches the reference compare in equals.
     */
    public int hashCode() {
        if (contents != null) {
            return contents.hashCode();
        } else
            return super.hashCode();
    }

    public boolean equals(Object that) {
        if (!(that instanceof JavaBytesRecord)) { return false; }

        if (that == this) { return true; }

        // We really ought to compare individual bytes, but we'll just do a reference compare.
        return (((JavaBytesRecord) that).getContents() == this.getContents());
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Reads only the count available() reports. When that count is zero, contents is empty.
     * Exceptions are printed and swallowed, so callers get no failure signal.
     */
    public void read(InputStream istream) {
        try {
            int inlength = istream.available();
            byte[] content = new byte[0];

            contents = new byte[inlength];

            if (inlength > 0) {
                content = new byte[inlength];
                istream.read(content);
            }

            contents = content;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null contents throws inside the try and is only printed.
     */
    public void write(OutputStream ostream) {
        try {
            ostream.write(contents);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
