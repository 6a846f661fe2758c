package rtp;

import datasource.ChannelOpenException;

/**
 * Opens data channels by track id and offers a fallback factory.
 */
public interface ChannelFactory {
    DataChannel openDataChannel(int trackId) throws ChannelOpenException;

    ChannelFactory createCodec();
}
