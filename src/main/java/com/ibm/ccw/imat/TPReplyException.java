package com.ibm.ccw.imat;

import com.ibm.ccw.Reply;

/**
 * 
 * A TPException that also carries the Reply returned with the error.
 *
 */
public class TPReplyException extends TPException {
	private Reply reply;
	private final static long serialVersionUID = -8497190627515119038L;

	public TPReplyException(int tperrno, Reply reply)
			throws TPException {
		super(tperrno);
		// The reply is stored as given and may be null. getExceptionReply returns the same
		// reference.
		this.reply = reply;
	}

	/**
	 * Constructor for TPReplyException.
	 * 
	 * @param tperrno
	 * @param reply
	 */
	public TPReplyException(int tperrno, int Uunixerr, int tpurcode,
			int tperrordetail, Reply reply) {
		super(tperrno, Uunixerr, tpurcode, tperrordetail);
		this.reply = reply;
	}

	/**
	 * Constructor for TPReplyException. The diagnostic and reserved
	 * values are ignored.
	 * 
	 * @param tperrno
	 * @param reply
	 */
	public TPReplyException(int tperrno, int Uunixerr, int tpurcode,
			int tperrordetail, int diagnostic, int reserved, Reply reply) {
		// Because diagnostic is not forwarded, getDiagnostic() returns 0 for exceptions built
		// here.
		super(tperrno, Uunixerr, tpurcode, tperrordetail);
		this.reply = reply;
	}

	/**
	 * @return Reply
	 */
	public Reply getExceptionReply() {
		return reply;
	}

}
