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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class TdpToken$TdpTokenStore extends GeneratedMessageLite<TdpToken$TdpTokenStore, TdpToken$TdpTokenStore.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<TdpToken$TdpTokenStore> PARSER = null;
    public static final int TOKENS_FIELD_NUMBER = 1;
    private static final TdpToken$TdpTokenStore DEFAULT_INSTANCE = new TdpToken$TdpTokenStore();
    private MapFieldLite<String, TdpToken$TdpTokenProto> tokens_ = MapFieldLite.EMPTY_MAP_FIELD;

    // Default entry describing the key and value types of the tokens map.
    public static final class TokensEntryHolder {
        public static final MapEntryLite<String, TdpToken$TdpTokenProto> entryDefaults = new MapEntryLite<>(WireFormat.FieldType.STRING, WireFormat.FieldType.MESSAGE, TdpToken$TdpTokenProto.getDefaultInstance());
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(TdpToken$TdpTokenStore.class, DEFAULT_INSTANCE);
    }

    private TdpToken$TdpTokenStore() {
    }

    public static TdpToken$TdpTokenStore getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Map<String, TdpToken$TdpTokenProto> getMutableTokensMap() {
        return internalGetMutableTokens();
    }

    private MapFieldLite<String, TdpToken$TdpTokenProto> internalGetMutableTokens() {
        if (!this.tokens_.isMutable()) {
            this.tokens_ = this.tokens_.mutableCopy();
        }
        return this.tokens_;
    }

    private MapFieldLite<String, TdpToken$TdpTokenProto> internalGetTokens() {
        return this.tokens_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TdpToken$TdpTokenStore parseDelimitedFrom(InputStream inputStream) {
        try {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static TdpToken$TdpTokenStore parseFrom(ByteBuffer byteBuffer) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Parser<TdpToken$TdpTokenStore> parser() {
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
                return new TdpToken$TdpTokenStore();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\u0001\0\0\u00012", new Object[]{"tokens_", TokensEntryHolder.entryDefaults});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TdpToken$TdpTokenStore> parser = PARSER;
                if (parser == null) {
                    synchronized (TdpToken$TdpTokenStore.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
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
    public Map<String, TdpToken$TdpTokenProto> getTokens() {
        return getTokensMap();
    }

    public int getTokensCount() {
        return internalGetTokens().size();
    }

    public Map<String, TdpToken$TdpTokenProto> getTokensMap() {
        return Collections.unmodifiableMap(internalGetTokens());
    }

    public TdpToken$TdpTokenProto getTokensOrDefault(String str, TdpToken$TdpTokenProto tdpTokenProto) {
        str.getClass();
        MapFieldLite<String, TdpToken$TdpTokenProto> internalGetTokens = internalGetTokens();
        if (internalGetTokens.containsKey(str)) {
            return internalGetTokens.get(str);
        }
        return tdpTokenProto;
    }

    public TdpToken$TdpTokenProto getTokensOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, TdpToken$TdpTokenProto> internalGetTokens = internalGetTokens();
        if (internalGetTokens.containsKey(str)) {
            return internalGetTokens.get(str);
        }
        throw new IllegalArgumentException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TdpToken$TdpTokenStore, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TdpToken$TdpTokenStore.DEFAULT_INSTANCE);
        }
    }

    public static Builder newBuilder(TdpToken$TdpTokenStore tdpTokenStore) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(tdpTokenStore);
    }

    public static TdpToken$TdpTokenStore parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
        try {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static TdpToken$TdpTokenStore parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static TdpToken$TdpTokenStore parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TdpToken$TdpTokenStore parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static TdpToken$TdpTokenStore parseFrom(byte[] bytes) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static TdpToken$TdpTokenStore parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static TdpToken$TdpTokenStore parseFrom(InputStream inputStream) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static TdpToken$TdpTokenStore parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static TdpToken$TdpTokenStore parseFrom(CodedInputStream codedInputStream) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static TdpToken$TdpTokenStore parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
