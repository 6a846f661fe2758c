/*
 * Binds a DatagramSocket to the port given in a SourceSpec and turns bind failures into
 * ChannelOpenException, keeping the SocketException as the cause.
 */
package datasource;

import java.net.DatagramSocket;
import java.net.SocketException;

public class UdpDataSource {
    public DatagramSocket socket;

    public void open(SourceSpec spec) throws ChannelOpenException {
        try {
            socket = new DatagramSocket(spec.port);
        } catch (SocketException e) {
            throw new ChannelOpenException(e);
        }
    }

    public void close() {
        // Before a successful open the socket is null, so close does nothing then.
        if (socket != null) {
            socket.close();
        }
    }
}
