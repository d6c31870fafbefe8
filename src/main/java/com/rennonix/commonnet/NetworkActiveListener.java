/*
 * Bridges ConnectivityManager's network-active callback to a coroutines SendChannel given at
 * construction.
 */
package com.rennonix.commonnet;

import android.net.ConnectivityManager;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

public final class NetworkActiveListener implements ConnectivityManager.OnNetworkActiveListener {

  public final SendChannel<Boolean> channel;

  public NetworkActiveListener(SendChannel<Boolean> sendChannel) {
    this.channel = sendChannel;
  }

  // Signals the channel each time the network becomes active.
  @Override
  public final void onNetworkActive() {
    // Blocks the callback thread while the channel is full; a closed channel's failure result is
    // discarded.
    ChannelsKt.trySendBlocking(this.channel, Boolean.TRUE);
  }
}
