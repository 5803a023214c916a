package com.ibm.ccw.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.resource.cci.Streamable;

/**
 * This CCRecord externalizes to a stream as ASCII-encoded text.
 */
public class JavaStringRecord extends CCRecord implements Streamable {

    private static final long serialVersionUID = 1512008151367702346L;

    private String recordName;
    private String desc;

    // Default is to use an empty String;
    private String contents = "";
    /**
     * Used for both read and write. Characters outside ASCII are written as replacement bytes, so
     * they do not survive a round trip.
     */
    private String enc = "ASCII";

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
     * Hashes the text, so records with equal text hash equally, as equals requires.
     */
    public int hashCode() {
        if (contents != null) {
            return contents.hashCode();
        } else
            return super.hashCode();
    }

    public boolean equals(Object that) {
        if (!(that instanceof JavaStringRecord)) { return false; }

        if (that == this) { return true; }

        return (this.getText() != null && this.getText().equals(((JavaStringRecord) that).getText()));
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Decodes the stream's bytes, up to its end, as ASCII. An empty stream gives "". A read error is
     * thrown and the previous text stays.
     */
    public void read(InputStream istream) throws IOException {
        try {
            contents = new String(CCUtilities.readToEnd(istream), enc);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Writes the encoded text only, with no length or terminator, so the reader must know where it
     * ends. A write error, or unset text, is thrown.
     */
    public void write(OutputStream ostream) throws IOException {
        try {
            ostream.write(contents.getBytes(enc));
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public String getText() {
        return contents;
    }

    public void setText(String aText) {
        contents = aText;
    }
}
