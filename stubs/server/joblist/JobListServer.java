// Stand-in for the job-list server, which can't be reached from here: serves
// /demo/sarkarinaukri/sarakri_naukari_list.php over HTTP on 127.0.0.1 from a JSON data file,
// read anew on each request, so an edited file is served at once.
package joblist;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class JobListServer {

    static final String PATH = "/demo/sarkarinaukri/";

    private final HttpServer server;

    /** Serves the file at the port given (0: any free port). */
    public JobListServer(int port, final Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH + "sarakri_naukari_list.php", exchange -> {
            int status = 200;
            byte[] body;
            try {
                body = Files.readAllBytes(data);
            } catch (IOException e) {
                status = 500;
                body = e.toString().getBytes("UTF-8");
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address for the app's base_url setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }
}
