package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

/**
 * Protocol buffer messages of the TDP token store: one token per video id.
 */
public final class TdpToken {
    private TdpToken() {
    }

    public static final class TdpTokenProto extends GeneratedMessageLite<TdpTokenProto, TdpTokenProto.Builder> implements MessageLiteOrBuilder {
        public static final int EXPIRATION_TIME_MS_FIELD_NUMBER = 3;
        private static volatile Parser<TdpTokenProto> PARSER = null;
        public static final int TOKEN_FIELD_NUMBER = 2;
        public static final int VIDEO_ID_FIELD_NUMBER = 1;
        private static final TdpTokenProto DEFAULT_INSTANCE = new TdpTokenProto();
        private long expirationTimeMs_;
        private String videoId_ = "";
        private String token_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(TdpTokenProto.class, DEFAULT_INSTANCE);
        }

        private TdpTokenProto() {
        }

        private void clearExpirationTimeMs() {
            this.expirationTimeMs_ = 0L;
        }

        private void clearToken() {
            this.token_ = getDefaultInstance().getToken();
        }

        private void clearVideoId() {
            this.videoId_ = getDefaultInstance().getVideoId();
        }

        public static TdpTokenProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static TdpTokenProto parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TdpTokenProto parseFrom(ByteBuffer byteBuffer) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<TdpTokenProto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setExpirationTimeMs(long value) {
            this.expirationTimeMs_ = value;
        }

        public final void setToken(String str) {
            str.getClass();
            this.token_ = str;
        }

        private void setTokenBytes(ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.token_ = value.toStringUtf8();
        }

        public final void setVideoId(String str) {
            str.getClass();
            this.videoId_ = str;
        }

        private void setVideoIdBytes(ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.videoId_ = value.toStringUtf8();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TdpTokenProto();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0002", new Object[]{"videoId_", "token_", "expirationTimeMs_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<TdpTokenProto> parser = PARSER;
                    if (parser == null) {
                        synchronized (TdpTokenProto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public long getExpirationTimeMs() {
            return this.expirationTimeMs_;
        }

        public String getToken() {
            return this.token_;
        }

        public ByteString getTokenBytes() {
            return ByteString.copyFromUtf8(this.token_);
        }

        public String getVideoId() {
            return this.videoId_;
        }

        public ByteString getVideoIdBytes() {
            return ByteString.copyFromUtf8(this.videoId_);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TdpTokenProto, Builder> implements MessageLiteOrBuilder {
            public Builder() {
                super(TdpTokenProto.DEFAULT_INSTANCE);
            }

            public Builder setVideoId(String value) {
                copyOnWrite();
                instance.setVideoId(value);
                return this;
            }

            public Builder setToken(String value) {
                copyOnWrite();
                instance.setToken(value);
                return this;
            }

            public Builder setExpirationTimeMs(long value) {
                copyOnWrite();
                instance.setExpirationTimeMs(value);
                return this;
            }
        }

        public static Builder newBuilder(TdpTokenProto tdpTokenProto) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(tdpTokenProto);
        }

        public static TdpTokenProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static TdpTokenProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static TdpTokenProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static TdpTokenProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static TdpTokenProto parseFrom(byte[] bytes) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static TdpTokenProto parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static TdpTokenProto parseFrom(InputStream inputStream) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TdpTokenProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static TdpTokenProto parseFrom(CodedInputStream codedInputStream) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static TdpTokenProto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }
    }

    public static final class TdpTokenStore extends GeneratedMessageLite<TdpTokenStore, TdpTokenStore.Builder> implements MessageLiteOrBuilder {
        private static volatile Parser<TdpTokenStore> PARSER = null;
        public static final int TOKENS_FIELD_NUMBER = 1;
        private static final TdpTokenStore DEFAULT_INSTANCE = new TdpTokenStore();
        private MapFieldLite<String, TdpTokenProto> tokens_ = MapFieldLite.emptyMapField();

        // Default entry describing the key and value types of the tokens map.
        public static final class TokensEntryHolder {
            public static final MapEntryLite<String, TdpTokenProto> entryDefaults = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, TdpTokenProto.getDefaultInstance());
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(TdpTokenStore.class, DEFAULT_INSTANCE);
        }

        private TdpTokenStore() {
        }

        public static TdpTokenStore getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public final Map<String, TdpTokenProto> getMutableTokensMap() {
            return internalGetMutableTokens();
        }

        private MapFieldLite<String, TdpTokenProto> internalGetMutableTokens() {
            if (!this.tokens_.isMutable()) {
                this.tokens_ = this.tokens_.mutableCopy();
            }
            return this.tokens_;
        }

        private MapFieldLite<String, TdpTokenProto> internalGetTokens() {
            return this.tokens_;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static TdpTokenStore parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TdpTokenStore parseFrom(ByteBuffer byteBuffer) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<TdpTokenStore> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean containsTokens(String str) {
            str.getClass();
            return internalGetTokens().containsKey(str);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TdpTokenStore();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\u0001\0\0\u00012", new Object[]{"tokens_", TokensEntryHolder.entryDefaults});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<TdpTokenStore> parser = PARSER;
                    if (parser == null) {
                        synchronized (TdpTokenStore.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Deprecated
        public Map<String, TdpTokenProto> getTokens() {
            return getTokensMap();
        }

        public int getTokensCount() {
            return internalGetTokens().size();
        }

        public Map<String, TdpTokenProto> getTokensMap() {
            return Collections.unmodifiableMap(internalGetTokens());
        }

        public TdpTokenProto getTokensOrDefault(String str, TdpTokenProto tdpTokenProto) {
            str.getClass();
            MapFieldLite<String, TdpTokenProto> internalGetTokens = internalGetTokens();
            if (internalGetTokens.containsKey(str)) {
                return internalGetTokens.get(str);
            }
            return tdpTokenProto;
        }

        public TdpTokenProto getTokensOrThrow(String str) {
            str.getClass();
            MapFieldLite<String, TdpTokenProto> internalGetTokens = internalGetTokens();
            if (internalGetTokens.containsKey(str)) {
                return internalGetTokens.get(str);
            }
            throw new IllegalArgumentException();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TdpTokenStore, Builder> implements MessageLiteOrBuilder {
            public Builder() {
                super(TdpTokenStore.DEFAULT_INSTANCE);
            }

            public Builder putTokens(String key, TdpTokenProto value) {
                key.getClass();
                value.getClass();
                copyOnWrite();
                instance.getMutableTokensMap().put(key, value);
                return this;
            }
        }

        public static Builder newBuilder(TdpTokenStore tdpTokenStore) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(tdpTokenStore);
        }

        public static TdpTokenStore parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static TdpTokenStore parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static TdpTokenStore parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static TdpTokenStore parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static TdpTokenStore parseFrom(byte[] bytes) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static TdpTokenStore parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static TdpTokenStore parseFrom(InputStream inputStream) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TdpTokenStore parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static TdpTokenStore parseFrom(CodedInputStream codedInputStream) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static TdpTokenStore parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }
    }
}
