package com.ibm.ccw;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * The tests' region under target/region (CCW_REGION, set by the pom with stubs/ first on PATH):
 * a free port, a 1-second Timeout and the test programs, served by the listener started as the
 * README starts it.
 */
public class TestRegion {

	public static final File DIR = new File(System.getenv("CCW_REGION"), "WXTR0001");
	public static final File AUTO = new File(DIR, "database/RD/RD.WXTR0001/RD.auto");
	public static final File TD = new File(DIR, "database/TD/TD.WXTR0001/TD.stanza");
	public static final String AUTO_TEXT, TD_TEXT = "CCWA:\n\tTimeout=1\n";
	public static final int PORT;

	static {
		try (ServerSocket free = new ServerSocket(0)) {
			PORT = free.getLocalPort();
			AUTO_TEXT = "CCWPort=" + PORT + "\n";
			write(AUTO, AUTO_TEXT);
			write(TD, TD_TEXT);
			program("TOUPPER", "tr a-z A-Z");
			program("SLEEPER", "sleep 3; cat");
			// keeps the 8-byte begin signature, sets RetCode 5 and RetVal 7, passes the rest on
			program("RETCODE", "dd bs=1 count=8 2>/dev/null; dd bs=1 count=8 >/dev/null 2>&1;"
					+ " printf '\\000\\000\\000\\005\\000\\000\\000\\007'; cat");
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Starts the region's listener once, and waits until it serves. */
	public static synchronized void start() throws IOException {
		if (listener == null) {
			listener = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RegionListener.java")
					.redirectError(ProcessBuilder.Redirect.INHERIT).start();
			Runtime.getRuntime().addShutdownHook(new Thread(listener::destroy));
			new BufferedReader(new InputStreamReader(listener.getInputStream())).readLine();
		}
	}

	private static Process listener;

	public static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("US-ASCII"));
		}
	}

	private static void program(String name, String script) throws IOException {
		File file = new File(DIR, "bin/" + name);
		write(file, "#!/bin/sh\n" + script + "\n");
		file.setExecutable(true);
	}
}
