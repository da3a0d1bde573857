/*
 * Holds a login request with six fields (a user id, a token, an identifier, a platform, an app
 * version and an optional device info) and moves it to and from the protocol buffer wire format.
 * Bytes come in through PARSER, which runs the stream constructor. That constructor fills the
 * fields and sets one presence bit per field in bitField0_, and builders create instances the
 * other way. isInitialized checks the five required bits. getSerializedSize and writeTo emit only
 * fields whose bit is set, then any unknown fields kept from parsing. String fields hold either a
 * String or a ByteString and switch form lazily as their getters are called.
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

public final class PokerMsg$LoginRequest extends
        GeneratedMessage implements PokerMsg$LoginRequestOrBuilder {
    // Use LoginRequest.newBuilder() to construct.
    private PokerMsg$LoginRequest(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The builder's unknown fields are carried over so that writeTo emits them again along
        // with the built field values.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block for the shared default instance. Nothing is parsed, unknown
     * fields are empty and bitField0_ stays zero, so every has method returns false on it.
     */
    private PokerMsg$LoginRequest(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message, set once in the static block at the end of the class; its getters
     * return 0L or the empty string.
     */
    private static final PokerMsg$LoginRequest defaultInstance;

    public static PokerMsg$LoginRequest getDefaultInstance() {
        return defaultInstance;
    }

    public PokerMsg$LoginRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // Reads the message from the wire; tags that are not known are kept in unknownFields.
    private PokerMsg$LoginRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so that any field absent from the stream reads as 0L or an empty
        // string rather than null.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop. Each tag packs (field
                // number << 3) | wire type, so 8 is field 1 as a varint and 18 is field 2 as
                // length-delimited bytes, up to 50 for field 6.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField stores the field in the builder and returns false on
                        // an end-group tag, which also stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // When a field appears twice in the input, the later value overwrites the
                        // earlier one and the bit is simply set again.
                        bitField0_ |= 0x00000001;
                        userId_ = input.readInt64();
                        break;
                    }
                    case 18: {
                        // Strings are kept as raw bytes here and decoded only when a String getter
                        // is called, so bytes that are not valid UTF-8 do not fail the parse.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        token_ = bs;
                        break;
                    }
                    case 26: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000004;
                        identifier_ = bs;
                        break;
                    }
                    case 34: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000008;
                        platform_ = bs;
                        break;
                    }
                    case 42: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000010;
                        appversion_ = bs;
                        break;
                    }
                    case 50: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000020;
                        deviceInfo_ = bs;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception, so a caller can still see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped, since this constructor may only throw
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unknown fields gathered so far are kept
            // even in the message attached to an exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return PokerMsg.loginRequestDescriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors to this class and its builder on first use; later calls
        // reuse the same table.
        return PokerMsg.loginRequestFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PokerMsg$LoginRequest.class, PokerMsg$LoginRequest$Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom below goes through this parser. AbstractParser calls
     * parsePartialFrom and then rejects the result if isInitialized is false, so input lacking any
     * required field fails to parse.
     */
    public static Parser<PokerMsg$LoginRequest> PARSER =
            new AbstractParser<PokerMsg$LoginRequest>() {
                @Override
                public PokerMsg$LoginRequest parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PokerMsg$LoginRequest(input, extensionRegistry);
                }
            };

    @Override
    public Parser<PokerMsg$LoginRequest> getParserForType() {
        return PARSER;
    }

    /**
     * One presence bit per field: 0x01 user id, 0x02 token, 0x04 identifier, 0x08 platform, 0x10
     * app version, 0x20 device info. A field with a clear bit is left out of size and output.
     */
    int bitField0_;
    // required int64 user_id = 1;
    public static final int USER_ID_FIELD_NUMBER = 1;
    long userId_;

    public boolean hasUserId() {
        // For example, bitField0_ = 0x05 gives 0x05 & 0x01 = 0x01, so the user id counts as
        // present, and so does the identifier through 0x04.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public long getUserId() {
        // Returns 0 when the id was never set, so only hasUserId can tell an unset id from a zero
        // one.
        return userId_;
    }

    // required string token = 2;
    public static final int TOKEN_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString; the two getters below convert between them and store the
     * converted form back here.
     */
    Object token_;

    public boolean hasToken() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public String getToken() {
        Object ref = token_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only for valid UTF-8. Otherwise the raw bytes stay, so
            // getTokenBytes still returns exactly what was read, and each call decodes again.
            if (bs.isValidUtf8()) {
                token_ = s;
            }
            return s;
        }
    }

    public ByteString getTokenBytes() {
        Object ref = token_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Encodes once and keeps the ByteString, so later size and write calls reuse these
            // bytes.
            token_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string identifier = 3;
    public static final int IDENTIFIER_FIELD_NUMBER = 3;
    /**
     * Uses the same String-or-ByteString caching as token_.
     */
    Object identifier_;

    public boolean hasIdentifier() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public String getIdentifier() {
        Object ref = identifier_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                identifier_ = s;
            }
            return s;
        }
    }

    public ByteString getIdentifierBytes() {
        Object ref = identifier_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            identifier_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string platform = 4;
    public static final int PLATFORM_FIELD_NUMBER = 4;
    /**
     * Uses the same String-or-ByteString caching as token_.
     */
    Object platform_;

    public boolean hasPlatform() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public String getPlatform() {
        Object ref = platform_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                platform_ = s;
            }
            return s;
        }
    }

    public ByteString getPlatformBytes() {
        Object ref = platform_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            platform_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string appversion = 5;
    public static final int APPVERSION_FIELD_NUMBER = 5;
    /**
     * Uses the same String-or-ByteString caching as token_.
     */
    Object appversion_;

    public boolean hasAppversion() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public String getAppversion() {
        Object ref = appversion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                appversion_ = s;
            }
            return s;
        }
    }

    public ByteString getAppversionBytes() {
        Object ref = appversion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            appversion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string device_info = 6;
    public static final int DEVICE_INFO_FIELD_NUMBER = 6;
    /**
     * This field is optional: isInitialized never checks its bit, so a request without it still
     * passes.
     */
    Object deviceInfo_;

    public boolean hasDeviceInfo() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public String getDeviceInfo() {
        Object ref = deviceInfo_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceInfo_ = s;
            }
            return s;
        }
    }

    public ByteString getDeviceInfoBytes() {
        Object ref = deviceInfo_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceInfo_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        // Only values are reset; the presence bits are untouched, so the has methods still report
        // what was actually read or built.
        userId_ = 0L;
        token_ = "";
        identifier_ = "";
        platform_ = "";
        appversion_ = "";
        deviceInfo_ = "";
    }

    /**
     * Holds -1 for not yet checked, 0 for a required field missing, and 1 for all present; the
     * first answer is cached for later calls.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Checks the required fields in field order and stops at the first missing one.
        if (!hasUserId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasToken()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasIdentifier()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPlatform()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAppversion()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Sizes are computed and cached first. As a side effect, the Bytes getters turn each set
        // string field into its ByteString form, so the writes below reuse those bytes.
        getSerializedSize();
        // Fields are written in field-number order, each only when its presence bit is set.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, userId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getTokenBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getIdentifierBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getPlatformBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getAppversionBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getDeviceInfoBytes());
        }
        // Unknown fields go last, so a message that is read and written again keeps the tags it
        // did not recognise.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; after the first call the cached total is returned without
        // reading the fields again.
        if (size != -1) return size;

        size = 0;
        // Each present field adds tag plus payload: user id 1 costs 1 tag byte + 1 varint byte =
        // 2, and a 5-byte token costs 1 tag + 1 length + 5 = 7.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt64Size(1, userId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getTokenBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getIdentifierBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getPlatformBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getAppversionBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getDeviceInfoBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object rather than through
        // these fields directly.
        return super.writeReplace();
    }

    public static PokerMsg$LoginRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PokerMsg$LoginRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PokerMsg$LoginRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PokerMsg$LoginRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PokerMsg$LoginRequest parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static PokerMsg$LoginRequest parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PokerMsg$LoginRequest parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then that many bytes, so several messages can share one
        // stream; it returns null if the stream is already at its end.
        return PARSER.parseDelimitedFrom(input);
    }

    public static PokerMsg$LoginRequest parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PokerMsg$LoginRequest parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static PokerMsg$LoginRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PokerMsg$LoginRequest$Builder newBuilder() {
        return PokerMsg$LoginRequest$Builder.create();
    }

    public PokerMsg$LoginRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PokerMsg$LoginRequest$Builder newBuilder(PokerMsg$LoginRequest prototype) {
        // Merges the prototype into a fresh builder, giving a builder that starts with the
        // prototype's values.
        return newBuilder().mergeFrom(prototype);
    }

    public PokerMsg$LoginRequest$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PokerMsg$LoginRequest$Builder newBuilderForType(
            BuilderParent parent) {
        // The builder is linked to a parent builder so that it can signal changes when this
        // message sits inside another builder.
        PokerMsg$LoginRequest$Builder builder = new PokerMsg$LoginRequest$Builder(parent);
        return builder;
    }

    static {
        // Runs once at class load; the no-parse constructor leaves the fields null until
        // initFields gives them their defaults.
        defaultInstance = new PokerMsg$LoginRequest(true);
        defaultInstance.initFields();
    }
}
