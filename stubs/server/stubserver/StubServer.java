/*
 * Stand-in for the app's two servers (stubs/, see README), on 127.0.0.1: the wallpaper list
 * (GET /wallpaper/irene_wallpaper.php, the URLs of the images in data/wallpaper), the developer's
 * app list (GET /worldwallpaper/moreapp.php, data/moreapp.json with its thumbnails made absolute)
 * and every file under data/.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

public class StubServer {
    private static final File DATA = new File("stubs/server/data");

    private final HttpServer server;
    public final String baseUrl;

    /** Starts the server on the given port, or on a free one for 0. */
    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        if (path.equals("/wallpaper/irene_wallpaper.php")) {
            String[] names = new File(DATA, "wallpaper").list((dir, name) -> name.endsWith(".png"));
            Arrays.sort(names);
            body = Arrays.stream(names).map(name -> "\"" + baseUrl + "/wallpaper/" + name + "\"")
                    .collect(Collectors.joining(",", "[", "]")).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/worldwallpaper/moreapp.php")) {
            String apps = new String(Files.readAllBytes(new File(DATA, "moreapp.json").toPath()), StandardCharsets.UTF_8);
            body = apps.replace("\"image\": \"/", "\"image\": \"" + baseUrl + "/").getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(DATA, path);
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
