/*
 * ChannelFactory that returns a new UdpChannel on every call, whatever the track id, so callers
 * must open the channel's data source before asking for its port.
 */
package transfer;

import rtp.ChannelFactory;
import rtp.DataChannel;
import rtp.UdpChannel;

public class TransferChannelFactory implements ChannelFactory {
    /**
     * The channel is not opened, so it binds no UDP port.
     */
    @Override
    public DataChannel openDataChannel(int trackId) {
        return new UdpChannel();
    }

    /**
     * There is no further fallback.
     */
    @Override
    public ChannelFactory createCodec() {
        return null;
    }
}
