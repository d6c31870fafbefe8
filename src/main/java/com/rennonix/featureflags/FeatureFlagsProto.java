package com.rennonix.featureflags;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class FeatureFlagsProto extends GeneratedMessageLite<FeatureFlagsProto, FeatureFlagsProto.Builder> implements MessageLiteOrBuilder {
   public static final int FLAGS_FIELD_NUMBER = 1;
   private static final FeatureFlagsProto DEFAULT_INSTANCE;
   private static volatile Parser<FeatureFlagsProto> PARSER;
   private Internal.ProtobufList<FeatureFlagProto> flags_;

   static {
      FeatureFlagsProto defaultInstance = new FeatureFlagsProto();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(FeatureFlagsProto.class, defaultInstance);
   }

   private FeatureFlagsProto() {
      this.flags_ = GeneratedMessageLite.emptyProtobufList();
   }

   final void addAllFlags(Iterable<? extends FeatureFlagProto> values) {
      this.ensureFlagsIsMutable();
      AbstractMessageLite.addAll(values, this.flags_);
   }

   private void addFlags(FeatureFlagProto value) {
      value.getClass();
      this.ensureFlagsIsMutable();
      this.flags_.add(value);
   }

   private void addFlags(int index, FeatureFlagProto value) {
      value.getClass();
      this.ensureFlagsIsMutable();
      this.flags_.add(index, value);
   }

   private void clearFlags() {
      this.flags_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void ensureFlagsIsMutable() {
      Internal.ProtobufList<FeatureFlagProto> flags = this.flags_;
      if (!flags.isModifiable()) {
         this.flags_ = GeneratedMessageLite.mutableCopy(flags);
      }

   }

   public static FeatureFlagsProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static FeatureFlagsProto.Builder newBuilder() {
      return (FeatureFlagsProto.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static FeatureFlagsProto parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static FeatureFlagsProto parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static Parser<FeatureFlagsProto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeFlags(int index) {
      this.ensureFlagsIsMutable();
      this.flags_.remove(index);
   }

   private void setFlags(int index, FeatureFlagProto value) {
      value.getClass();
      this.ensureFlagsIsMutable();
      this.flags_.set(index, value);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new FeatureFlagsProto();
      case NEW_BUILDER:
         return new FeatureFlagsProto.Builder();
      case BUILD_MESSAGE_INFO:
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"flags_", FeatureFlagProto.class});
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<FeatureFlagsProto> parser = PARSER;
         if (parser == null) {
            synchronized(FeatureFlagsProto.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
            return parser;
         } else {
            return parser;
         }
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public FeatureFlagProto getFlags(int index) {
      return this.flags_.get(index);
   }

   public int getFlagsCount() {
      return this.flags_.size();
   }

   public List<FeatureFlagProto> getFlagsList() {
      return this.flags_;
   }

   public FeatureFlagOrBuilder getFlagsOrBuilder(int index) {
      return this.flags_.get(index);
   }

   public List<? extends FeatureFlagOrBuilder> getFlagsOrBuilderList() {
      return this.flags_;
   }

   public static FeatureFlagsProto.Builder newBuilder(FeatureFlagsProto prototype) {
      return (FeatureFlagsProto.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static FeatureFlagsProto parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static FeatureFlagsProto parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static FeatureFlagsProto parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static FeatureFlagsProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
   }

   public static FeatureFlagsProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FeatureFlagsProto parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static FeatureFlagsProto parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static FeatureFlagsProto parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static FeatureFlagsProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static FeatureFlagsProto parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<FeatureFlagsProto, FeatureFlagsProto.Builder> implements MessageLiteOrBuilder {
      public Builder() {
         super(FeatureFlagsProto.DEFAULT_INSTANCE);
      }

      public Builder addAllFlags(Iterable<? extends FeatureFlagProto> values) {
         copyOnWrite();
         instance.addAllFlags(values);
         return this;
      }
   }
}
