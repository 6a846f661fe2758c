/*
 * Data channel backed by its own UdpDataSource, and closing it closes that source. getLocalPort
 * needs the source opened first, because its socket is null before that.
 */
package rtp;

import datasource.UdpDataSource;

public class UdpChannel implements DataChannel {
    public final UdpDataSource dataSource = new UdpDataSource();
    public UdpChannel rtcpChannel;

    public int getLocalPort() {
        return dataSource.socket.getLocalPort();
    }

    @Override
    public void close() {
        dataSource.close();
    }
}
