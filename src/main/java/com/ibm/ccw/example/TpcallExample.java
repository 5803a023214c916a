package com.ibm.ccw.example;

import com.ibm.ccw.Reply;
import com.ibm.ccw.TuxedoInteraction;
import com.ibm.ccw.imat.TPException;
import com.ibm.ccw.imat.TypedString;

/**
 * Example caller: calls a service with a STRING buffer and prints the reply's text and tpurcode.
 * Usage: TpcallExample SERVICE TEXT
 */
public class TpcallExample {

	public static void main(String[] args) {
		// The application server hands the Connection in; this example has none.
		TuxedoInteraction interaction = new TuxedoInteraction(null);
		try {
			Reply reply = interaction.tpcall(args[0], new TypedString(args[1]), 0);
			System.out.println(reply.getReplyBuffer() + " (tpurcode " + reply.gettpurcode() + ")");
		} catch (TPException e) {
			System.out.println("TPException " + e + " " + TPException.tpstrerror(e.getTperrno()));
		}
	}
}
