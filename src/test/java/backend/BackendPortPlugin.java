/*
 * Runs before each test's application is created. It installs a media-info provider for
 * Robolectric's player, then writes the backend address and the IM ports into system properties.
 * The backend address is fixed once per JVM and written again on every run. The IM properties are
 * written only when absent.
 */
package backend;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * Before each test, the host settings point at loopback ports of this JVM, whatever an earlier test left (a
 * shut-down server, a cleared setting, a mock server): the app's HTTP clients keep the host they are first
 * built with and the IM module reads its servers once per JVM, in whichever test that happens. The ports are
 * those of the stand-ins that a first test class started before its tests, else free ones, where the
 * backend and the IM servers' stand-ins start later. The host's media player opens an http address as a
 * device's does: it plays what the address serves, as long as the file says (an MP4's movie header).
 */
public class BackendPortPlugin implements TestEnvironmentLifecyclePlugin {
    /**
     * Kept for the whole JVM, so every test gets the same backend address as the first.
     */
    private static String backendUrl;

    /** Ports free now, all different (the sockets are held until all are found). */
    private static int[] freePorts(int n) {
        // All n sockets stay open until every port is taken, so no port can be handed out twice;
        // closing them frees the ports for servers started later.
        ServerSocket[] sockets = new ServerSocket[n];
        int[] ports = new int[n];
        try {
            for (int i = 0; i < n; i++) {
                // Port 0 asks the OS for any free port on the loopback address.
                sockets[i] = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
                ports[i] = sockets[i].getLocalPort();
            }
            for (ServerSocket socket : sockets) socket.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ports;
    }

    /** What the player learns from an http address: the length of the MP4 it serves, else nothing (it will not open). */
    private static ShadowMediaPlayer.MediaInfo served(DataSource source) {
        try {
            // The address sits in a private field read by reflection; if the field is missing, the
            // catch below returns null.
            java.lang.reflect.Field address = DataSource.class.getDeclaredField("dataSource");
            address.setAccessible(true);
            String url = (String) address.get(source);
            // Only http addresses are fetched; files, https and other sources give no media info.
            if (url == null || !url.startsWith("http://")) return null;
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(2000);
            if (connection.getResponseCode() != 200) return null;
            byte[] file;
            try (InputStream in = connection.getInputStream()) {
                file = in.readAllBytes();
            }
            // ISO-8859-1 maps each byte to one char, so an index in text is also the byte offset
            // in file.
            String text = new String(file, java.nio.charset.StandardCharsets.ISO_8859_1);
            int at = text.indexOf("mvhd") + 4; // version 0: flags, two times, then the time scale and the duration
            // A missing tag makes at 3 (indexOf's -1 plus 4), which this check rejects; version 1
            // headers are also refused.
            if (at < 4 || file[at] != 0) return null;
            // version (1) plus flags (3) plus two 4-byte times put the time scale 12 bytes past
            // the version byte, followed by the duration.
            ByteBuffer header = ByteBuffer.wrap(file, at + 12, 8);
            // The duration is read unsigned; for example, scale 1000 and duration 5000 give 5000 *
            // 1000 / 1000 = 5000 ms.
            long scale = header.getInt(), duration = header.getInt() & 0xffffffffL;
            return new ShadowMediaPlayer.MediaInfo((int) (duration * 1000 / scale), 0);
        } catch (IOException | ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public void onSetupApplicationState() {
        ShadowMediaPlayer.setMediaInfoProvider(BackendPortPlugin::served);
        if (backendUrl == null) {
            backendUrl = System.getProperty(BackendServer.PROPERTY);
            if (backendUrl == null) backendUrl = "http://127.0.0.1:" + freePorts(1)[0];
        }
        System.setProperty(BackendServer.PROPERTY, backendUrl);
        // the IM servers' stand-in sets these when it starts, and nothing clears them
        if (System.getProperty(imserver.ChatServers.PROP_IM_PORT) == null) {
            // Two different ports: the first for the IM server, the second for the HTTP root.
            int[] ports = freePorts(2);
            System.setProperty(imserver.ChatServers.PROP_IM_HOST, "127.0.0.1");
            System.setProperty(imserver.ChatServers.PROP_IM_PORT, String.valueOf(ports[0]));
            System.setProperty(imserver.ChatServers.PROP_HTTP_ROOT, "127.0.0.1:" + ports[1]);
        }
    }
}
