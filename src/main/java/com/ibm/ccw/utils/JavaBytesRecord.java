package com.ibm.ccw.utils;

import java.io.IOException;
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
     * Reads the stream up to its end. An empty stream gives an empty array. Exceptions are printed
     * and thrown on to the caller.
     */
    public void read(InputStream istream) throws IOException {
        try {
            contents = CCUtilities.readToEnd(istream);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * A write error, or null contents, is printed and thrown on to the caller.
     */
    public void write(OutputStream ostream) throws IOException {
        try {
            ostream.write(contents);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
