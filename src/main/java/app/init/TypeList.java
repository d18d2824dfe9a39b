package app.init;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class TypeList extends GeneratedMessageLite<TypeList, TypeList.Builder> implements MessageLiteOrBuilder {
    private static final TypeList DEFAULT_INSTANCE;
    private static volatile Parser<TypeList> PARSER = null;
    public static final int TYPE_FIELD_NUMBER = 1;
    private Internal.ProtobufList<TypeItem> type_ = emptyProtobufList();

    public final Internal.ProtobufList<TypeItem> getTypeList() {
        return this.type_;
    }

    public final int getTypeCount() {
        return this.type_.size();
    }

    public static void setType(TypeList message, int index, TypeItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        Internal.ProtobufList<TypeItem> tmp = message.type_;
        if (!tmp.isModifiable()) {
            message.type_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        message.type_.set(index, value);
    }

    public static void addAllType(TypeList message, ArrayList values) {
        Internal.ProtobufList<TypeItem> tmp = message.type_;
        if (!tmp.isModifiable()) {
            message.type_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(values, message.type_);
    }

    public static void clearType(TypeList message) {
        message.type_ = emptyProtobufList();
    }

    public static TypeList parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TypeList, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TypeList.defaultInstanceForBuilder());
        }

        public final void setType(int index, TypeItem.Builder builderForValue) {
            copyOnWrite();
            TypeList.setType(instance, index, builderForValue.build());
        }

        public final Builder setType(int index, TypeItem value) {
            copyOnWrite();
            TypeList.setType(instance, index, value);
            return this;
        }

        public final Builder addAllType(java.util.List values) {
            copyOnWrite();
            TypeList.addAllType(instance, new ArrayList(values));
            return this;
        }

        public final Builder clearType() {
            copyOnWrite();
            TypeList.clearType(instance);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TypeList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"type_", TypeItem.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TypeList> parser = PARSER;
                if (parser == null) {
                    synchronized (TypeList.class) {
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
        TypeList defaultInstance = new TypeList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TypeList.class, defaultInstance);
    }

    public static TypeList defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static TypeList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
