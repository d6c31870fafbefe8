/*
 * Read access to a list of recent reactions: the whole list, one entry by index, and the number of
 * entries.
 */
package com.rennonix.reactions;

import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface RecentReactionsProtoOrBuilder extends MessageLiteOrBuilder {

  List<RecentReactionProto> getRecentReactionsList();

  RecentReactionProto getRecentReactions(int index);

  int getRecentReactionsCount();
}
