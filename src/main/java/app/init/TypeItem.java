package app.init;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One widget filter type with its selected values
 * (message TypeItem { string name = 1; repeated TypeItemEntry item = 2; }).
 */
public final class TypeItem extends GeneratedMessageLite<TypeItem, TypeItem.Builder> implements MessageLiteOrBuilder {
    private static final TypeItem DEFAULT_INSTANCE;
    private static volatile Parser<TypeItem> PARSER = null;
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int ITEM_FIELD_NUMBER = 2;
    private String name_ = "";
    private Internal.ProtobufList<TypeItemEntry> item_ = emptyProtobufList();

    public final String getName() {
        return this.name_;
    }

    public final java.util.List<TypeItemEntry> getItemList() {
        return this.item_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TypeItem, Builder> implements MessageLiteOrBuilder {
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

        public final Builder clearItem() {
            copyOnWrite();
            instance.item_ = emptyProtobufList();
            return this;
        }

        public final Builder addAllItem(Iterable<? extends TypeItemEntry> values) {
            copyOnWrite();
            if (!instance.item_.isModifiable()) {
                instance.item_ = GeneratedMessageLite.mutableCopy(instance.item_);
            }
            AbstractMessageLite.addAll(values, instance.item_);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TypeItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002\u001b", new Object[]{"name_", "item_", TypeItemEntry.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TypeItem> parser = PARSER;
                if (parser == null) {
                    synchronized (TypeItem.class) {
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
        TypeItem defaultInstance = new TypeItem();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TypeItem.class, defaultInstance);
    }

    public static TypeItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
