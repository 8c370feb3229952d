// Stand-in for the game's rank server: a loopback HTTP server that answers 200 to every request and keeps each one.
// The app reaches it as its HTTP proxy: start() points http.proxyHost and http.proxyPort at it, so TransJNI's URLs stay.
package rankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RankServer
{
	/** Each request that it got, as the URL that was asked for. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();

	private final HttpServer server;

	private RankServer() throws IOException
	{
		// Port 0 lets the system pick a free port, which start hands to the proxy properties.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				requests.add(exchange.getRequestURI().toString());
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
	}

	public static RankServer start() throws IOException
	{
		RankServer rank = new RankServer();
		rank.server.start();
		System.setProperty("http.proxyHost", rank.server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(rank.server.getAddress().getPort()));
		return rank;
	}

	public void stop()
	{
		server.stop(0);
	}
}
