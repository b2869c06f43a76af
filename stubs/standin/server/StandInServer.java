// Stand-in for the two servers the app talks to over HTTP, which can't be had here:
// - the log server of LogZDeviceTest (POST /android/upload_log.php, multipart/form-data with the field
//   "uploadedfile"): the file is stored under the file name sent (its last path segment) in the upload folder;
// - the ad server of the bundled ad module (the click and install tracking urls of ClickTracker): it answers
//   as an ad server does, with a redirect to the page named by the url's "target" parameter, or with a small
//   JSON when there is none.
// Every request is recorded (method, path with query, body) and printed.
// Command line: java -cp target/classes standin.server.StandInServer [port [upload folder]]
//   (defaults 8080 and the system property standin.uploads, else ./uploads); in a test: StandInServer.start(0, dir).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer implements HttpHandler {
	private static final String UPLOAD_PATH = "/android/upload_log.php";
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	public static class Request {
		public final String method;
		public final String path;
		public final String body;

		Request(String method, String path, String body) {
			this.method = method;
			this.path = path;
			this.body = body;
		}

		@Override
		public String toString() {
			return method + " " + path + (body.isEmpty() ? "" : " (" + body.length() + " bytes)");
		}
	}

	private final HttpServer server;
	private final File uploads;
	private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

	private StandInServer(int port, File uploads) throws IOException {
		this.uploads = uploads;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
	}

	/** Starts the server on 127.0.0.1 (port 0: a free one), storing uploads in the given folder. */
	public static StandInServer start(int port, File uploads) throws IOException {
		StandInServer s = new StandInServer(port, uploads);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The requests received so far, oldest first. */
	public List<Request> requests() {
		synchronized (requests) {
			return new ArrayList<Request>(requests);
		}
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body = readAll(exchange.getRequestBody());
		// ISO-8859-1 keeps every byte as one char, so file contents pass through unchanged
		Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
				new String(body, "ISO-8859-1"));
		requests.add(request);
		System.out.println(request);
		if (UPLOAD_PATH.equals(exchange.getRequestURI().getPath())) {
			String stored = storeUpload(exchange.getRequestHeaders().getFirst("Content-Type"), request.body);
			answer(exchange, stored != null ? 200 : 400, stored != null ? "stored " + stored : "no uploadedfile");
			return;
		}
		String target = queryParameter(exchange.getRequestURI().getRawQuery(), "target");
		if (target != null) {
			exchange.getResponseHeaders().set("Location", target);
			answer(exchange, 302, "");
		} else {
			answer(exchange, 200, "{\"recorded\":" + requests.size() + "}");
		}
	}

	/** Writes the "uploadedfile" part into the upload folder; returns the file name, or null without one. */
	private String storeUpload(String contentType, String body) throws IOException {
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) {
			return null;
		}
		String delimiter = "--" + contentType.substring(b + "boundary=".length()).trim();
		for (String part : body.split(Pattern.quote(delimiter))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"uploadedfile\"")) {
				continue;
			}
			Matcher m = FILENAME.matcher(part.substring(0, headerEnd));
			String name = m.find() ? new File(m.group(1)).getName() : "";
			if (name.isEmpty()) {
				continue;
			}
			// the part's data ends with the CRLF before the next delimiter
			String data = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
			uploads.mkdirs();
			OutputStream out = new FileOutputStream(new File(uploads, name));
			try {
				out.write(data.getBytes("ISO-8859-1"));
			} finally {
				out.close();
			}
			return name;
		}
		return null;
	}

	private static String queryParameter(String rawQuery, String name) throws IOException {
		if (rawQuery == null) {
			return null;
		}
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		}
		return null;
	}

	private static void answer(HttpExchange exchange, int code, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File uploads = new File(args.length > 1 ? args[1] : System.getProperty("standin.uploads", "uploads"));
		StandInServer s = start(port, uploads);
		System.out.println("stand-in server on http://127.0.0.1:" + s.port() + "/ , uploads in " + uploads.getAbsolutePath());
	}
}
