package proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The stored html banner list (message BannerEntityList { repeated BannerEntity entity = 1; }), kept in html_banner.proto. */
public final class BannerEntityList extends GeneratedMessageLite<BannerEntityList, BannerEntityList.Builder> implements MessageLiteOrBuilder {
    private static final BannerEntityList DEFAULT_INSTANCE;
    private static volatile Parser<BannerEntityList> PARSER = null;
    public static final int ENTITY_FIELD_NUMBER = 1;
    private Internal.ProtobufList<BannerEntity> entity_ = emptyProtobufList();

    public final List<BannerEntity> getEntityList() {
        return this.entity_;
    }

    public static BannerEntityList parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BannerEntityList, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder addAllEntity(Iterable<? extends BannerEntity> values) {
            copyOnWrite();
            if (!instance.entity_.isModifiable()) {
                instance.entity_ = GeneratedMessageLite.mutableCopy(instance.entity_);
            }
            AbstractMessageLite.addAll(values, instance.entity_);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BannerEntityList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b",
                        new Object[]{"entity_", BannerEntity.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BannerEntityList> parser = PARSER;
                if (parser == null) {
                    synchronized (BannerEntityList.class) {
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
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        BannerEntityList defaultInstance = new BannerEntityList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BannerEntityList.class, defaultInstance);
    }

    public static BannerEntityList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
