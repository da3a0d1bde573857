/*
 * Carries a message type with no declared fields: anything found in its bytes is kept as unknown
 * fields and written back unchanged. PARSER runs the stream constructor, and builders produce
 * instances the other way. getSerializedSize and writeTo deal only with the unknown field set.
 * isInitialized always reports true, since there is nothing required.
 */
package torlatro.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class PokerMsg$LoginSuccess extends
        GeneratedMessage implements PokerMsg$LoginSuccessOrBuilder {
    // Use LoginSuccess.newBuilder() to construct.
    private PokerMsg$LoginSuccess(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Only the unknown fields come over from the builder, as there are no other fields to
        // copy.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to build the empty default instance.
     */
    private PokerMsg$LoginSuccess(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty instance; it has no unknown fields, so its serialized size is 0 bytes.
     */
    private static final PokerMsg$LoginSuccess defaultInstance;

    public static PokerMsg$LoginSuccess getDefaultInstance() {
        return defaultInstance;
    }

    public PokerMsg$LoginSuccess getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // The message has no fields; every tag read is kept in unknownFields.
    private PokerMsg$LoginSuccess(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Has nothing to set but keeps the same order of steps as messages that have fields.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 marks the end of input. Every other tag goes to the default branch,
                // for example 8 for field 1 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Stores the field in the builder, or returns false on an end-group tag to
                        // stop reading.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message rides on the exception so callers can inspect it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the message attached to the exception keeps the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return PokerMsg.loginSuccessDescriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors to this class and its builder on first use.
        return PokerMsg.loginSuccessFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PokerMsg$LoginSuccess.class, PokerMsg$LoginSuccess$Builder.class);
    }

    /**
     * Every parseFrom overload delegates here. Since isInitialized is always true, only malformed
     * bytes make a parse fail.
     */
    public static Parser<PokerMsg$LoginSuccess> PARSER =
            new AbstractParser<PokerMsg$LoginSuccess>() {
                @Override
                public PokerMsg$LoginSuccess parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PokerMsg$LoginSuccess(input, extensionRegistry);
                }
            };

    @Override
    public Parser<PokerMsg$LoginSuccess> getParserForType() {
        return PARSER;
    }

    /**
     * Empty because no fields are declared; the stream constructor and the static block still call
     * it.
     */
    private void initFields() {
    }

    /**
     * Only ever becomes 1, since there are no required fields to check.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // The size is cached before writing; the bytes written are exactly the unknown fields, or
        // none for the default instance.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; later calls return the cached total.
        if (size != -1) return size;

        size = 0;
        // For example, input holding only field 1 as varint 1 keeps 2 unknown bytes, so the size
        // is 2.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object.
        return super.writeReplace();
    }

    public static PokerMsg$LoginSuccess parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PokerMsg$LoginSuccess parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PokerMsg$LoginSuccess parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PokerMsg$LoginSuccess parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PokerMsg$LoginSuccess parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static PokerMsg$LoginSuccess parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PokerMsg$LoginSuccess parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then that many bytes; it returns null if the stream is
        // already at its end.
        return PARSER.parseDelimitedFrom(input);
    }

    public static PokerMsg$LoginSuccess parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PokerMsg$LoginSuccess parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static PokerMsg$LoginSuccess parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PokerMsg$LoginSuccess$Builder newBuilder() {
        return PokerMsg$LoginSuccess$Builder.create();
    }

    public PokerMsg$LoginSuccess$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PokerMsg$LoginSuccess$Builder newBuilder(PokerMsg$LoginSuccess prototype) {
        // Merges the prototype into a fresh builder, which carries over its unknown fields.
        return newBuilder().mergeFrom(prototype);
    }

    public PokerMsg$LoginSuccess$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PokerMsg$LoginSuccess$Builder newBuilderForType(
            BuilderParent parent) {
        // The builder is linked to a parent so that it can signal changes when nested in another
        // builder.
        PokerMsg$LoginSuccess$Builder builder = new PokerMsg$LoginSuccess$Builder(parent);
        return builder;
    }

    static {
        // Runs once at class load to set up the shared empty instance.
        defaultInstance = new PokerMsg$LoginSuccess(true);
        defaultInstance.initFields();
    }
}
