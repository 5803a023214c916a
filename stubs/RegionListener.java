/*
 * Stand-in for the transaction region's listener, which this machine lacks. Run it as
 * `java stubs/RegionListener.java` with CCW_REGION naming the region directory. It listens on
 * localhost at the CCWPort of WXTR0001/database/RD/RD.WXTR0001/RD.auto and, for each connection,
 * reads one CCCM request holding an IS43, runs the program file WXTR0001/bin/<name> with the
 * commarea on its stdin and answers an IS43 whose commarea is the program's stdout; for a name with
 * no such file it answers an IS7. It serves until stopped.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class RegionListener {

    static final int MAGIC_NUMBER = 0xCCCC;
    static final String NO_PROGRAM_SENSE_CODE = "EP000001";

    public static void main(String[] args) throws IOException {
        Path region = Paths.get(System.getenv("CCW_REGION"), "WXTR0001");
        Properties auto = new Properties();
        try (Reader in = Files.newBufferedReader(region.resolve("database/RD/RD.WXTR0001/RD.auto"))) {
            auto.load(in);
        }
        int port = Integer.parseInt(auto.getProperty("CCWPort").trim());
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("RegionListener: serving " + region + " on port " + port);
        while (true) {
            Socket client = server.accept();
            new Thread(() -> serve(client, region.resolve("bin"))).start();
        }
    }

    static void serve(Socket client, Path bin) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            if (in.readInt() != MAGIC_NUMBER) {
                return;
            }
            in.readInt(); // content length
            in.readShort(); // structure type
            byte[] name = new byte[in.readShort()];
            in.readFully(name);
            byte[] commarea = new byte[in.readShort()];
            in.readFully(commarea);

            String program = new String(name, StandardCharsets.US_ASCII);
            Path file = bin.resolve(program);
            ByteArrayOutputStream structure = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(structure);
            if (Files.isRegularFile(file) && Files.isExecutable(file)) {
                Process process = new ProcessBuilder(file.toString()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
                try (OutputStream stdin = process.getOutputStream()) {
                    stdin.write(commarea);
                }
                byte[] reply = process.getInputStream().readAllBytes();
                out.writeShort(0x43);
                out.writeShort(name.length);
                out.write(name);
                out.writeShort(reply.length);
                out.write(reply);
            } else {
                byte[] message = ("Program " + program + " is not defined in the region").getBytes(StandardCharsets.US_ASCII);
                out.writeShort(0x07);
                out.write(NO_PROGRAM_SENSE_CODE.getBytes(StandardCharsets.US_ASCII));
                out.writeShort(message.length);
                out.write(message);
            }
            DataOutputStream reply = new DataOutputStream(socket.getOutputStream());
            reply.writeInt(MAGIC_NUMBER);
            reply.writeInt(structure.size());
            structure.writeTo(reply);
            reply.flush();
        } catch (IOException e) {
            System.err.println("RegionListener: " + e);
        }
    }
}
