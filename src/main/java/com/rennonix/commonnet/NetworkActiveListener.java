package com.rennonix.commonnet;

import android.net.ConnectivityManager;

import kotlinx.coroutines.channels.a0_2;

import oh.d0_2;

/**
 * The channel is fixed at construction, and every callback sends to that same channel.
 */
public final class NetworkActiveListener implements ConnectivityManager.OnNetworkActiveListener {

  public final a0_2 channel;

  public NetworkActiveListener(a0_2 sendChannel) {
    this.channel = sendChannel;
  }

  // Signals the channel each time the network becomes active.
  @Override
  public final void onNetworkActive() {
    kotlinx.coroutines.channels.q_2.O(this.channel, d0_2.a);
  }
}
