/*
 * Stand-in for the cloud service's MQTT push broker: a moquette broker on a loopback port, with
 * anonymous clients and no persistence, that the app's push client and CloudServer connect to.
 */
package cloudstub;

import io.moquette.broker.Server;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

public final class MqttBroker {

    private Server server = new Server();
    private final int port;
    private final Properties config = new Properties();

    private MqttBroker(int port) {
        this.port = port;
    }

    /** Starts a broker on 127.0.0.1:port; port 0 picks a free one. */
    public static MqttBroker start(int port) throws IOException {
        MqttBroker broker = new MqttBroker(port > 0 ? port : freePort());
        Properties config = broker.config;
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(broker.port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker.server.startServer(config);
        return broker;
    }

    /** The URI to hand to MQTT clients, e.g. tcp://127.0.0.1:1883. */
    public String uri() {
        return "tcp://127.0.0.1:" + port;
    }

    /**
     * While offline the broker cannot be reached: it stops (its clients lose their connections); back online it
     * starts again on its port.
     */
    public synchronized void setOffline(boolean offline) throws IOException {
        if (offline && server != null) {
            server.stopServer();
            server = null;
        } else if (!offline && server == null) {
            server = new Server();
            server.startServer(config);
        }
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static void main(String[] args) throws IOException {
        MqttBroker broker = start(args.length > 0 ? Integer.parseInt(args[0]) : 1883);
        System.out.println("[mqtt] broker at " + broker.uri());
    }
}
