package backend;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Before each test, the host settings point at loopback ports of this JVM, whatever an earlier test left (a
 * shut-down server, a cleared setting, a mock server): the app's HTTP clients keep the host they are first
 * built with and the IM module reads its servers once per JVM, in whichever test that happens. The ports are
 * those of the stand-ins that a first test class started before its tests, else free ones, where the
 * backend and the IM servers' stand-ins start later.
 */
public class BackendPortPlugin implements TestEnvironmentLifecyclePlugin {
    private static String backendUrl;

    /** Ports free now, all different (the sockets are held until all are found). */
    private static int[] freePorts(int n) {
        ServerSocket[] sockets = new ServerSocket[n];
        int[] ports = new int[n];
        try {
            for (int i = 0; i < n; i++) {
                sockets[i] = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
                ports[i] = sockets[i].getLocalPort();
            }
            for (ServerSocket socket : sockets) socket.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ports;
    }

    @Override
    public void onSetupApplicationState() {
        if (backendUrl == null) {
            backendUrl = System.getProperty(BackendServer.PROPERTY);
            if (backendUrl == null) backendUrl = "http://127.0.0.1:" + freePorts(1)[0];
        }
        System.setProperty(BackendServer.PROPERTY, backendUrl);
        // the IM servers' stand-in sets these when it starts, and nothing clears them
        if (System.getProperty(imserver.ChatServers.PROP_IM_PORT) == null) {
            int[] ports = freePorts(2);
            System.setProperty(imserver.ChatServers.PROP_IM_HOST, "127.0.0.1");
            System.setProperty(imserver.ChatServers.PROP_IM_PORT, String.valueOf(ports[0]));
            System.setProperty(imserver.ChatServers.PROP_HTTP_ROOT, "127.0.0.1:" + ports[1]);
        }
    }
}
