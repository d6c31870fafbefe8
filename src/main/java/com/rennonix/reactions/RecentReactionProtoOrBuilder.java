/*
 * Getters for one recent reaction: its alias, as a string or as bytes, and its usage count.
 */
package com.rennonix.reactions;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RecentReactionProtoOrBuilder extends MessageLiteOrBuilder {

  String getAlias();

  ByteString getAliasBytes();

  int getUsageCount();
}
