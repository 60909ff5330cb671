package cat.joanpujol.eltemps;

import org.junit.After;
import org.junit.Before;

import stubs.server.DataServer;

/**
 * Tests that reach the app's data hosts: a data server for each test, with the proxy setting
 * pointed at it. A test may stop it to try the app's error paths.
 */
public abstract class DataServerTest {

    protected DataServer server;

    @Before
    public void startServer() throws Exception {
        server = new DataServer();
        DataServer.useAsProxy(server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        DataServer.clearProxy();
    }
}
