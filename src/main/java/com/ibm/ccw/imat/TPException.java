/*
 * Checked exception carrying Tuxedo-style error codes in public int fields plus an optional
 * message string, filled by whichever constructor is used and left at 0 or null otherwise. The
 * static name lookups scan the class's public fields by reflection, so each constant family
 * answers only for names matching its pattern. toString joins the message field and the five codes
 * with colons.
 */
package com.ibm.ccw.imat;

public class TPException extends Exception {
	private static final long serialVersionUID = 5994262666770912447L;
	/**
	 * tperrno values, 0 through 25, each distinct; tpstrerror resolves these names.
	 */
	public static final int TPMINVAL = 0;
	public static final int TPEABORT = 1;
	public static final int TPEBADDESC = 2;
	public static final int TPEBLOCK = 3;
	public static final int TPEINVAL = 4;
	public static final int TPELIMIT = 5;
	public static final int TPENOENT = 6;
	public static final int TPEOS = 7;
	public static final int TPEPERM = 8;
	public static final int TPEPROTO = 9;
	public static final int TPESVCERR = 10;
	public static final int TPESVCFAIL = 11;
	public static final int TPESYSTEM = 12;
	public static final int TPETIME = 13;
	public static final int TPETRAN = 14;
	public static final int TPGOTSIG = 15;
	public static final int TPERMERR = 16;
	public static final int TPEITYPE = 17;
	public static final int TPEOTYPE = 18;
	public static final int TPERELEASE = 19;
	public static final int TPEHAZARD = 20;
	public static final int TPEHEURISTIC = 21;
	public static final int TPEEVENT = 22;
	public static final int TPEMATCH = 23;
	public static final int TPEDIAGNOSTIC = 24;
	public static final int TPEMIB = 25;
	/**
	 * Detail codes reuse the numbers 1 to 13 of the tperrno family, so the same value names a
	 * different constant depending on which lookup is used.
	 */
	public static final int TPED_SVCTIMEOUT = 1;
	public static final int TPED_TERM = 2;
	public static final int TPED_NOUNSOLHANDLER = 3;
	public static final int TPED_NOCLIENT = 4;
	public static final int TPED_DOMAINUNREACHABLE = 5;
	public static final int TPED_CLIENTDISCONNECTED = 6;
	public static final int TPED_PERM = 7;
	public static final int TPED_OTS_INTERNAL = 8;
	public static final int TPED_INVALID_CERTIFICATE = 9;
	public static final int TPED_INVALID_SIGNATURE = 10;
	public static final int TPED_DECRYPTION_FAILURE = 11;
	public static final int TPED_INVALIDCONTEXT = 12;
	public static final int TPED_INVALID_XA_TRANSACTION = 13;
	/**
	 * Negative codes; neither name lookup matches these names.
	 */
	public static final int QMNONE = 0x0;
	public static final int QMEINVAL = -1;
	public static final int QMEBADRMID = -2;
	public static final int QMENOTOPEN = -3;
	public static final int QMETRAN = -4;
	public static final int QMEBADMSGID = -5;
	public static final int QMESYSTEM = -6;
	public static final int QMEOS = -7;
	public static final int QMEABORTED = -8;
	public static final int QMEPROTO = -9;
	public static final int QMEBADQUEUE = -10;
	public static final int QMENOMSG = -11;
	public static final int QMEINUSE = -12;
	public static final int QMENOSPACE = -13;
	public static final int QMERELEASE = -14;
	public static final int QMEINVHANDLE = -15;
	public static final int QMESHARE = -16;
	/**
	 * Each of these is a different single bit.
	 */
	public static final int TPEV_SVCSUCC = 0x0008;
	public static final int TPEV_SVCFAIL = 0x0004;
	public static final int TPEV_SVCERR = 0x0002;
	public static final int TPEV_DISCONIMM = 0x0001;
	public static final int TPEV_SENDONLY = 0x0020;
	/**
	 * Public and mutable; diagnostic is set only by the five-int constructor, and message only by
	 * the int-first constructors that take a String, since the String given with a Throwable goes
	 * to the Throwable's own message instead.
	 */
	public int tperrno = 0;
	public int diagnostic = 0;
	public int tperrordetail = 0;
	public int tpurcode = 0;
	public int Uunixerr = 0;
	public String message = null;

	public TPException(Throwable throwable) {
		super(throwable);
	}

	public TPException(String s, Throwable throwable) {
		super(s, throwable);
	}

	public TPException() {
	}

	public TPException(int tperrno) {
		this.tperrno = tperrno;
	}

	public TPException(int tperrno, int Uunixerr, int tpurcode, int tperrordetail) {
		this.tperrno = tperrno;
		this.Uunixerr = Uunixerr;
		this.tpurcode = tpurcode;
		this.tperrordetail = tperrordetail;
	}

	public TPException(int tperrno, int Uunixerr, int tpurcode, int tperrordetail, int diagnostic) {
		this.tperrno = tperrno;
		this.Uunixerr = Uunixerr;
		this.tpurcode = tpurcode;
		this.tperrordetail = tperrordetail;
		this.diagnostic = diagnostic;
	}

	public TPException(int tperrno, int Uunixerr, int tpurcode, int tperrordetail, String str) {
		this.tperrno = tperrno;
		this.Uunixerr = Uunixerr;
		this.tpurcode = tpurcode;
		this.tperrordetail = tperrordetail;
		message = str;
	}

	public TPException(int tperrno, String str) {
		this.tperrno = tperrno;
		message = str;
	}

	public int getTperrno() {
		return tperrno;
	}

	public int getDiagnostic() {
		return diagnostic;
	}

	public int getTperrordetail() {
		return tperrordetail;
	}

	public int getTpurcode() {
		return tpurcode;
	}

	public int getUunixerr() {
		return Uunixerr;
	}

	/**
	 * The name of the tperrno constant (TPMINVAL, TPE..., TPGOTSIG, TPERMERR) with this value, or null.
	 */
	public static String tpstrerror(int tperrno) {
		// For example tpstrerror(13) returns TPETIME; the pattern allows no underscore, so TPED_
		// and TPEV_ names never match.
		return constantName("TP[A-Z]+", tperrno);
	}

	/**
	 * The name of the TPED_ constant with this value, or null.
	 */
	public static String tpstrerrordetail(int t) {
		// For example tpstrerrordetail(1) returns TPED_SVCTIMEOUT, where tpstrerror(1) gives
		// TPEABORT.
		return constantName("TPED_[A-Z_]+", t);
	}

	private static String constantName(String pattern, int value) {
		for (java.lang.reflect.Field field : TPException.class.getFields()) {
			try {
				// The name test runs first, so getInt is never called on the public String field
				// message, which would throw IllegalArgumentException.
				if (field.getName().matches(pattern) && field.getInt(null) == value) {
					return field.getName();
				}
			} catch (IllegalAccessException e) {
				return null;
			}
		}
		// Reached when no matching constant holds the value, e.g. tpstrerror(99).
		return null;
	}

	public String toString() {
		// With no message and tperrno 4 this yields [null:]4:0:0:0:0.
		return "[" + message + ":]" + tperrno + ":" + Uunixerr + ":" + tpurcode + ":" + tperrordetail + ":" + diagnostic;
	}
}
