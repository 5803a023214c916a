package com.ibm.ccw;

import com.ibm.ccw.comm.CCCommUtilities;
import com.ibm.ccw.imat.TPException;
import com.ibm.ccw.imat.TPReplyException;
import com.ibm.ccw.imat.TuxedoCArrayRecord;
import com.ibm.ccw.imat.TuxedoRecord;
import com.ibm.ccw.imat.TuxedoStringRecord;
import com.ibm.ccw.imat.TuxedoTPTypes.TPTypes;
import com.ibm.ccw.imat.TuxedoXOctetRecord;
import com.ibm.ccw.imat.TypedBuffer;
import com.ibm.ccw.utils.CCCICSServices;
import com.ibm.ccw.utils.CCConstants;
import com.ibm.ccw.utils.JavaBytesRecord;
import com.ibm.ccw.utils.WXTRPortNotFoundException;
import com.ibm.ccw.utils.WXTRTimeoutValueNotFoundException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;
import javax.resource.cci.ResourceWarning;
import javax.resource.cci.Streamable;

/**
 * The interaction class: runs a region program with a Streamable record as its commarea, through
 * the region's listener on localhost.
 */
public class CCInteraction implements Interaction {

	private Connection connection;
	private boolean closed = false;

	/**
	 * The constructor
	 */
	public CCInteraction(Connection connection) {
		this.connection = connection;
	}

	public void close() throws ResourceException {
		closed = true;
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * Runs the spec's program with the input record as commarea and reads the reply commarea into
	 * the output record.
	 */
	public boolean execute(InteractionSpec ispec, Record input, Record output) throws ResourceException {
		try {
			((Streamable) output).read(new ByteArrayInputStream(sendReceive(ispec, input)));
		} catch (IOException e) {
			throw new ResourceException(e.getMessage(), e);
		}
		return true;
	}

	/**
	 * Runs the spec's program with the input record as commarea and returns the reply commarea.
	 */
	public Record execute(InteractionSpec ispec, Record input) throws ResourceException {
		JavaBytesRecord output = new JavaBytesRecord();
		output.setContents(sendReceive(ispec, input));
		return output;
	}

	private byte[] sendReceive(InteractionSpec ispec, Record input) throws ResourceException {
		if (closed) {
			throw new ResourceException(CCConstants.CLOSED_ERROR);
		}
		Socket socket = null;
		try {
			ByteArrayOutputStream commarea = new ByteArrayOutputStream();
			((Streamable) input).write(commarea);
			int port = CCCICSServices.getWXTRPortNumber();
			int timeout = CCCICSServices.getTimeoutValue();
			socket = new Socket("localhost", port);
			socket.setSoTimeout(timeout * 1000);
			return new CCCommUtilities().sendReceiveCommarea(socket, commarea.toByteArray(),
					((CCInteractionSpec) ispec).getProgramName());
		} catch (IOException | WXTRPortNotFoundException | WXTRTimeoutValueNotFoundException e) {
			throw new ResourceException(e.getMessage(), e);
		} finally {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public ResourceWarning getWarnings() throws ResourceException {
		throw new NotSupportedException(CCConstants.WARNINGS_NOT_SUPPORTED);
	}

	public void clearWarnings() throws ResourceException {
		throw new NotSupportedException(CCConstants.WARNINGS_NOT_SUPPORTED);
	}

	/**
	 * Calls the service with the typed buffer and returns its reply buffer and tpurcode.
	 * 
	 * @throws TPException for a bad service name (TPEINVAL), a timeout (TPETIME) or a failed call (TPESYSTEM)
	 * @throws TPReplyException when the reply's RetCode is not 0
	 */
	public Reply tpcall(String service, TypedBuffer obuf, int flags) throws TPException, TPReplyException {
		TuxedoInteractionSpec spec = new TuxedoInteractionSpec();
		spec.setServiceName(service);
		spec.setFlags(flags);

		TuxedoRecord request, output;
		if (obuf.getHintIndex() == TPTypes.STRING.getCode()) {
			request = new TuxedoStringRecord();
			output = new TuxedoStringRecord();
		} else if (obuf.getHintIndex() == TPTypes.CARRAY.getCode()) {
			request = new TuxedoCArrayRecord();
			output = new TuxedoCArrayRecord();
		} else {
			request = new TuxedoXOctetRecord();
			output = new TuxedoXOctetRecord();
		}
		request.setTypedBuffer(obuf);

		try {
			execute(spec, request, output);
		} catch (ResourceException e) {
			int tperrno = CCConstants.wxtrTimeOutSenseCode.equals(e.getErrorCode()) ? TPException.TPETIME : TPException.TPESYSTEM;
			throw new TPException(tperrno, e.getMessage());
		}

		TuxedoReply reply = new TuxedoReply();
		reply.setReplyBuffer(output.getTypedBuffer());
		reply.settpurcode(output.getTpurcode());
		if (output.getTperrno() != 0) {
			throw new TPReplyException(output.getTperrno(), output.getUunixesrr(), output.getTpurcode(), output.getTperrordetail(), reply);
		}
		return reply;
	}
}
