package com.rennonix.search;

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


public final class RecentSearchesProto extends com.google.protobuf.GeneratedMessageLite<RecentSearchesProto, RecentSearchesProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final RecentSearchesProto DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<RecentSearchesProto> PARSER = null;
    public static final int RECENTSEARCHES_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<RecentSearchProto> recentSearches_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RecentSearchesProto, RecentSearchesProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(RecentSearchesProto.DEFAULT_INSTANCE);
        }

        public Builder addRecentSearches(RecentSearchProto value) {
            copyOnWrite();
            instance.addRecentSearches(value);
            return this;
        }

        public Builder addAllRecentSearches(Iterable<? extends RecentSearchProto> values) {
            copyOnWrite();
            instance.addAllRecentSearches(values);
            return this;
        }
    }

    static {
        RecentSearchesProto recentSearchesProto = new RecentSearchesProto();
        DEFAULT_INSTANCE = recentSearchesProto;
        GeneratedMessageLite.registerDefaultInstance(RecentSearchesProto.class, recentSearchesProto);
    }

    private RecentSearchesProto() {
    }

    public final void addAllRecentSearches(Iterable<? extends RecentSearchProto> iterable) {
        ensureRecentSearchesIsMutable();
        AbstractMessageLite.addAll(iterable, this.recentSearches_);
    }

    public final void addRecentSearches(RecentSearchProto recentSearchProto) {
        recentSearchProto.getClass();
        ensureRecentSearchesIsMutable();
        this.recentSearches_.add(recentSearchProto);
    }

    private void addRecentSearches(int index, RecentSearchProto value) {
        value.getClass();
        ensureRecentSearchesIsMutable();
        this.recentSearches_.add(index, value);
    }

    private void clearRecentSearches() {
        this.recentSearches_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureRecentSearchesIsMutable() {
        Internal.ProtobufList<RecentSearchProto> tmp = this.recentSearches_;
        if (!tmp.isModifiable()) {
            this.recentSearches_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static RecentSearchesProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RecentSearchesProto.Builder newBuilder() {
        return (RecentSearchesProto.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RecentSearchesProto.Builder newBuilder(RecentSearchesProto prototype) {
        return (RecentSearchesProto.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RecentSearchesProto parseDelimitedFrom(InputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RecentSearchesProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RecentSearchesProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RecentSearchesProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RecentSearchesProto parseFrom(ByteBuffer data) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<RecentSearchesProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeRecentSearches(int index) {
        ensureRecentSearchesIsMutable();
        this.recentSearches_.remove(index);
    }

    private void setRecentSearches(int index, RecentSearchProto value) {
        value.getClass();
        ensureRecentSearchesIsMutable();
        this.recentSearches_.set(index, value);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RecentSearchesProto();
            case NEW_BUILDER:
                return new RecentSearchesProto.Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"recentSearches_", RecentSearchProto.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RecentSearchesProto> parser = PARSER;
                if (parser == null) {
                    Parser<RecentSearchesProto> tmp;
                    synchronized (RecentSearchesProto.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                    parser = tmp;
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public RecentSearchProto getRecentSearches(int index) {
        return this.recentSearches_.get(index);
    }

    public int getRecentSearchesCount() {
        return this.recentSearches_.size();
    }

    public List<RecentSearchProto> getRecentSearchesList() {
        return this.recentSearches_;
    }

    public RecentSearchProtoOrBuilder getRecentSearchesOrBuilder(int index) {
        return this.recentSearches_.get(index);
    }

    public List<? extends RecentSearchProtoOrBuilder> getRecentSearchesOrBuilderList() {
        return this.recentSearches_;
    }

    public static RecentSearchesProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RecentSearchesProto parseFrom(byte[] data) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RecentSearchesProto parseFrom(InputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RecentSearchesProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RecentSearchesProto parseFrom(CodedInputStream data) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RecentSearchesProto parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RecentSearchesProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
