package com.rennonix.reactions;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;


public final class RecentReactionsProto extends GeneratedMessageLite<RecentReactionsProto, RecentReactionsProto.Builder> implements RecentReactionsProtoOrBuilder {
  private static final RecentReactionsProto DEFAULT_INSTANCE = new RecentReactionsProto();

  public static final int RECENTREACTIONS_FIELD_NUMBER = 1;

  private Internal.ProtobufList<RecentReactionProto> recentReactions_ = emptyProtobufList();

  private static volatile Parser<RecentReactionsProto> PARSER;

  static {
    GeneratedMessageLite.registerDefaultInstance(RecentReactionsProto.class, DEFAULT_INSTANCE);
  }

  private RecentReactionsProto() {
  }

  @Override
  public List<RecentReactionProto> getRecentReactionsList() {
    return recentReactions_;
  }

  public List<? extends RecentReactionProtoOrBuilder> getRecentReactionsOrBuilderList() {
    return recentReactions_;
  }

  @Override
  public int getRecentReactionsCount() {
    return recentReactions_.size();
  }

  @Override
  public RecentReactionProto getRecentReactions(int index) {
    return recentReactions_.get(index);
  }

  public RecentReactionProtoOrBuilder getRecentReactionsOrBuilder(int index) {
    return recentReactions_.get(index);
  }

  private void ensureRecentReactionsIsMutable() {
    Internal.ProtobufList<RecentReactionProto> tmp = recentReactions_;
    if (!tmp.isModifiable()) {
      recentReactions_ = GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setRecentReactions(int index, RecentReactionProto value) {
    value.getClass();
    ensureRecentReactionsIsMutable();
    recentReactions_.set(index, value);
  }

  private void addRecentReactions(RecentReactionProto value) {
    value.getClass();
    ensureRecentReactionsIsMutable();
    recentReactions_.add(value);
  }

  private void addRecentReactions(int index,
      RecentReactionProto value) {
    value.getClass();
    ensureRecentReactionsIsMutable();
    recentReactions_.add(index, value);
  }

  private void addAllRecentReactions(
      Iterable<? extends RecentReactionProto> values) {
    ensureRecentReactionsIsMutable();
    AbstractMessageLite.addAll(values, recentReactions_);
  }

  private void clearRecentReactions() {
    recentReactions_ = emptyProtobufList();
  }

  private void removeRecentReactions(int index) {
    ensureRecentReactionsIsMutable();
    recentReactions_.remove(index);
  }

  public static RecentReactionsProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RecentReactionsProto parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static RecentReactionsProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RecentReactionsProto parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static RecentReactionsProto parseFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RecentReactionsProto parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RecentReactionsProto parseDelimitedFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static RecentReactionsProto parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RecentReactionsProto parseFrom(CodedInputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RecentReactionsProto parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RecentReactionsProto parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RecentReactionsProto parseFrom(ByteBuffer input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(RecentReactionsProto prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg1,
      Object arg2) {
    switch(method) {
      case NEW_MUTABLE_INSTANCE:
        return new RecentReactionsProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {
            "recentReactions_",
            RecentReactionProto.class,
        };
        // Schema for the repeated recentReactions (1) field.
        String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<RecentReactionsProto> parser = PARSER;
        if (parser == null) {
          synchronized (RecentReactionsProto.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecentReactionsProto>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  public static RecentReactionsProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<RecentReactionsProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<RecentReactionsProto, Builder> implements RecentReactionsProtoOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public List<RecentReactionProto> getRecentReactionsList() {
      return java.util.Collections.unmodifiableList(instance.getRecentReactionsList());
    }

    @Override
    public int getRecentReactionsCount() {
      return instance.getRecentReactionsCount();
    }

    @Override
    public RecentReactionProto getRecentReactions(int index) {
      return instance.getRecentReactions(index);
    }

    public Builder setRecentReactions(int index, RecentReactionProto value) {
      copyOnWrite();
      instance.setRecentReactions(index, value);
      return this;
    }

    public Builder setRecentReactions(int index, RecentReactionProto.Builder builderForValue) {
      copyOnWrite();
      instance.setRecentReactions(index, builderForValue.build());
      return this;
    }

    public Builder addRecentReactions(RecentReactionProto value) {
      copyOnWrite();
      instance.addRecentReactions(value);
      return this;
    }

    public Builder addRecentReactions(int index, RecentReactionProto value) {
      copyOnWrite();
      instance.addRecentReactions(index, value);
      return this;
    }

    public Builder addRecentReactions(RecentReactionProto.Builder builderForValue) {
      copyOnWrite();
      instance.addRecentReactions(builderForValue.build());
      return this;
    }

    public Builder addAllRecentReactions(Iterable<? extends RecentReactionProto> values) {
      copyOnWrite();
      instance.addAllRecentReactions(values);
      return this;
    }

    public Builder clearRecentReactions() {
      copyOnWrite();
      instance.clearRecentReactions();
      return this;
    }

    public Builder removeRecentReactions(int index) {
      copyOnWrite();
      instance.removeRecentReactions(index);
      return this;
    }
  }
}
