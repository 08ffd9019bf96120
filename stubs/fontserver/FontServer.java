package fontserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the two font servers the app downloads from, fonts.gstatic.com and
 * www.dropbox.com, which can't be reached here: an HTTPS server on this machine that answers
 * GET https://<host>/<path> with the file files/<host>/<path> beside this source, or 404. Its
 * certificate (stub.p12, trusted through trust.p12) names both hosts; a run maps the hosts to
 * 127.0.0.1 with -Djdk.net.hosts.file=stubs/fontserver/hosts.
 */
public class FontServer implements HttpHandler {

	private final File root;

	private FontServer(File root) {
		this.root = root;
	}

	/**
	 * Serves dir/files on 127.0.0.1:port with the certificate in dir/stub.p12; stop it with
	 * stop(0).
	 */
	public static HttpsServer start(File dir, int port) throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		char[] password = "stubpass".toCharArray();
		FileInputStream in = new FileInputStream(new File(dir, "stub.p12"));
		keys.load(in, password);
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", new FontServer(new File(dir, "files")));
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
			File file = new File(new File(root, host), exchange.getRequestURI().getPath()).getCanonicalFile();
			boolean found = file.isFile() && file.getPath().startsWith(root.getCanonicalPath());
			byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			// A failure before headers are sent, such as a request with no Host header, closes the
			// connection without a status, where a real server answers with an error code.
			exchange.close();
		}
	}

	/** Run from the project root: serves on port 443 (or the port given) until stopped. */
	public static void main(String[] args) throws Exception {
		start(new File("stubs/fontserver"), args.length > 0 ? Integer.parseInt(args[0]) : 443);
	}
}
