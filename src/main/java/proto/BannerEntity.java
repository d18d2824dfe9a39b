package proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** One stored html banner (message BannerEntity { string url = 1; double ratio = 2; string type = 3; }). */
public final class BannerEntity extends GeneratedMessageLite<BannerEntity, BannerEntity.Builder> implements MessageLiteOrBuilder {
    private static final BannerEntity DEFAULT_INSTANCE;
    private static volatile Parser<BannerEntity> PARSER = null;
    public static final int URL_FIELD_NUMBER = 1;
    public static final int RATIO_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 3;
    private String url_ = "";
    private double ratio_;
    private String type_ = "";

    public final String getUrl() {
        return this.url_;
    }

    public final double getRatio() {
        return this.ratio_;
    }

    public final String getType() {
        return this.type_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BannerEntity, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setUrl(String value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.url_ = value;
            return this;
        }

        public final Builder setRatio(double value) {
            copyOnWrite();
            instance.ratio_ = value;
            return this;
        }

        public final Builder setType(String value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.type_ = value;
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BannerEntity();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0000\u0003\u0208",
                        new Object[]{"url_", "ratio_", "type_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BannerEntity> parser = PARSER;
                if (parser == null) {
                    synchronized (BannerEntity.class) {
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
        BannerEntity defaultInstance = new BannerEntity();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BannerEntity.class, defaultInstance);
    }

    public static BannerEntity getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
