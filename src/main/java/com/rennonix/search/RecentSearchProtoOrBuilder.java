package com.rennonix.search;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by RecentSearchProto and its Builder.
 */
public interface RecentSearchProtoOrBuilder extends MessageLiteOrBuilder {
    String getName();

    ByteString getNameBytes();
}
