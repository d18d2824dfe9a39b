package app.init;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** One selected value of a widget filter type (message TypeItemEntry { string name = 1; }). */
public final class TypeItemEntry extends GeneratedMessageLite<TypeItemEntry, TypeItemEntry.Builder> implements MessageLiteOrBuilder {
    private static final TypeItemEntry DEFAULT_INSTANCE;
    private static volatile Parser<TypeItemEntry> PARSER = null;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_ = "";

    public final String getName() {
        return this.name_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TypeItemEntry, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setName(String value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.name_ = value;
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TypeItemEntry();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"name_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TypeItemEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (TypeItemEntry.class) {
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
                throw null;
        }
    }

    static {
        TypeItemEntry defaultInstance = new TypeItemEntry();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TypeItemEntry.class, defaultInstance);
    }

    public static TypeItemEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
