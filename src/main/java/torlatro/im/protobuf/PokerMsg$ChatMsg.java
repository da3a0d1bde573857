/*
 * Represents a chat message in the protobuf wire format. A parsing constructor reads tagged fields
 * from a CodedInputStream, records which of the six fields arrived in bitField0_, and keeps
 * unrecognized fields in unknownFields. Text fields hold either a String or a ByteString. The
 * paired getters convert between the two on demand and store the converted form back into the
 * field. getSerializedSize and writeTo use the same presence bits, so both cover only fields that
 * were set, in field-number order, followed by unknown fields. The static parse methods all
 * delegate to PARSER.
 */
package torlatro.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class PokerMsg$ChatMsg extends GeneratedMessage implements PokerMsg$ChatMsgOrBuilder {
    /**
     * Shared parser that every static parseFrom and parseDelimitedFrom overload, and
     * getParserForType, hands work to.
     */
    public static Parser<PokerMsg$ChatMsg> PARSER = new PokerMsg$ChatMsg$1();
    public static final int CONTENT_FIELD_NUMBER = 2;
    public static final int FROM_AVATAR_FIELD_NUMBER = 6;
    public static final int FROM_NICK_FIELD_NUMBER = 5;
    public static final int PROPERTY_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int URL_FIELD_NUMBER = 3;
    private static final PokerMsg$ChatMsg defaultInstance;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 type, 2 content, 4 url, 8 property, 16 fromNick, 32 fromAvatar; each has*,
     * getSerializedSize and writeTo test the matching bit.
     */
    int bitField0_;
    /**
     * Holds a String or a ByteString; the same applies to url_, property_, fromNick_ and
     * fromAvatar_.
     */
    Object content_;
    Object fromAvatar_;
    Object fromNick_;
    /**
     * -1 means not yet computed and 1 means initialized; nothing in this class stores 0.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means the encoded length has not been computed yet; otherwise it is the cached result of
     * getSerializedSize.
     */
    private int memoizedSerializedSize;
    Object property_;
    int type_;
    /**
     * Fields read from the wire whose tags this class does not recognize, kept so that writeTo can
     * emit them again.
     */
    private final UnknownFieldSet unknownFields;
    Object url_;

    /**
     * Reads tags until end of input or a stop signal, filling fields and presence bits as each tag
     * appears.
     */
    private PokerMsg$ChatMsg(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Sets the defaults first, so a field missing from the input reads as 0 or an empty string
        // while its presence bit stays clear.
        initFields();
        UnknownFieldSet$Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean z = false;
        try {
            while (!z) {
                int readTag = codedInputStream.readTag();
                // A tag is the field number shifted left by 3, OR'd with the wire type. For
                // example, content is field 2 with length-delimited type 2, giving (2<<3)|2 = 18.
                switch (readTag) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    case 0:
                        z = true;
                        break;
                    // Field 1 with varint wire type 0 gives tag 8.
                    case 8:
                        this.bitField0_ |= 1;
                        this.type_ = codedInputStream.readInt32();
                        break;
                    case 18:
                        // Raw bytes are stored without UTF-8 decoding; getContent decodes them
                        // later.
                        ByteString readBytes = codedInputStream.readBytes();
                        this.bitField0_ |= 2;
                        this.content_ = readBytes;
                        break;
                    case 26:
                        ByteString readBytes2 = codedInputStream.readBytes();
                        this.bitField0_ |= 4;
                        this.url_ = readBytes2;
                        break;
                    case 34:
                        ByteString readBytes3 = codedInputStream.readBytes();
                        this.bitField0_ |= 8;
                        this.property_ = readBytes3;
                        break;
                    case 42:
                        ByteString readBytes4 = codedInputStream.readBytes();
                        this.bitField0_ |= 16;
                        this.fromNick_ = readBytes4;
                        break;
                    case 50:
                        ByteString readBytes5 = codedInputStream.readBytes();
                        this.bitField0_ |= 32;
                        this.fromAvatar_ = readBytes5;
                        break;
                    default:
                        // Unrecognized tags go into newBuilder. A false return stops parsing
                        // without an error.
                        if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            break;
                        } else {
                            z = true;
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so callers can inspect what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Wraps any other I/O failure in the protobuf exception type, also carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so unknownFields is always assigned before the
            // constructor exits.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Builds from a builder. Only the unknown fields and memo markers are set here; the size and
     * initialization caches start empty.
     */
    private PokerMsg$ChatMsg(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. The flag is ignored, and the fields stay unset until the
     * static block calls initFields.
     */
    private PokerMsg$ChatMsg(boolean z) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        // The default instance has bitField0_ at 0, so every has* method reports false and each
        // getter returns the default.
        defaultInstance = new PokerMsg$ChatMsg(true);
        defaultInstance.initFields();
    }

    public static PokerMsg$ChatMsg getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return PokerMsg.chatMsgDescriptor;
    }

    /**
     * Defaults: type 0 and empty strings. These do not set any presence bit.
     */
    private void initFields() {
        this.type_ = 0;
        this.content_ = "";
        this.url_ = "";
        this.property_ = "";
        this.fromNick_ = "";
        this.fromAvatar_ = "";
    }

    public static PokerMsg$ChatMsg$Builder newBuilder() {
        return PokerMsg$ChatMsg$Builder.create();
    }

    /**
     * Starts a fresh builder and merges the given message into it, so the builder begins with a
     * copy of its set fields.
     */
    public static PokerMsg$ChatMsg$Builder newBuilder(PokerMsg$ChatMsg pokerMsg$ChatMsg) {
        return newBuilder().mergeFrom(pokerMsg$ChatMsg);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static PokerMsg$ChatMsg parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static PokerMsg$ChatMsg parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static PokerMsg$ChatMsg parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static PokerMsg$ChatMsg parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static PokerMsg$ChatMsg parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static PokerMsg$ChatMsg parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static PokerMsg$ChatMsg parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static PokerMsg$ChatMsg parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static PokerMsg$ChatMsg parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static PokerMsg$ChatMsg parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    @Override
    public String getContent() {
        // A String is returned directly; a ByteString is decoded as UTF-8.
        Object obj = this.content_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String toStringUtf8 = byteString.toStringUtf8();
        // Invalid UTF-8 still yields a decoded string, but the field keeps the raw bytes so
        // re-serialization reproduces the original input.
        if (!byteString.isValidUtf8()) {
            return toStringUtf8;
        }
        this.content_ = toStringUtf8;
        return toStringUtf8;
    }

    @Override
    public ByteString getContentBytes() {
        // Converts a cached String to UTF-8 bytes once and stores the bytes, so repeated calls and
        // serialization skip the conversion.
        Object obj = this.content_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.content_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public PokerMsg$ChatMsg getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public String getFromAvatar() {
        // Same lazy String-or-bytes conversion as getContent, applied to fromAvatar_.
        Object obj = this.fromAvatar_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String toStringUtf8 = byteString.toStringUtf8();
        if (!byteString.isValidUtf8()) {
            return toStringUtf8;
        }
        this.fromAvatar_ = toStringUtf8;
        return toStringUtf8;
    }

    @Override
    public ByteString getFromAvatarBytes() {
        Object obj = this.fromAvatar_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.fromAvatar_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public String getFromNick() {
        // Same lazy conversion as getContent, applied to fromNick_.
        Object obj = this.fromNick_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String toStringUtf8 = byteString.toStringUtf8();
        if (!byteString.isValidUtf8()) {
            return toStringUtf8;
        }
        this.fromNick_ = toStringUtf8;
        return toStringUtf8;
    }

    @Override
    public ByteString getFromNickBytes() {
        Object obj = this.fromNick_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.fromNick_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public Parser<PokerMsg$ChatMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public String getProperty() {
        // Same lazy conversion as getContent, applied to property_.
        Object obj = this.property_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String toStringUtf8 = byteString.toStringUtf8();
        if (!byteString.isValidUtf8()) {
            return toStringUtf8;
        }
        this.property_ = toStringUtf8;
        return toStringUtf8;
    }

    @Override
    public ByteString getPropertyBytes() {
        Object obj = this.property_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.property_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public int getSerializedSize() {
        // Sums the tag-plus-value length of each set field, then adds the unknown fields, and
        // caches the total.
        int i = 0;
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        if ((this.bitField0_ & 1) == 1) {
            // For example, type 3 costs one tag byte plus one varint byte, giving 2.
            i = 0 + CodedOutputStream.computeInt32Size(1, this.type_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Bytes fields cost a tag byte, a length varint and the content. For example, "hi"
            // costs 1 + 1 + 2 = 4.
            i += CodedOutputStream.computeBytesSize(2, getContentBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            i += CodedOutputStream.computeBytesSize(3, getUrlBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            i += CodedOutputStream.computeBytesSize(4, getPropertyBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            i += CodedOutputStream.computeBytesSize(5, getFromNickBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            i += CodedOutputStream.computeBytesSize(6, getFromAvatarBytes());
        }
        // The cache is never cleared, which relies on the message not changing after its size is
        // first computed.
        i2 = i + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public int getType() {
        return this.type_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public String getUrl() {
        // Same lazy conversion as getContent, applied to url_.
        Object obj = this.url_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String toStringUtf8 = byteString.toStringUtf8();
        if (!byteString.isValidUtf8()) {
            return toStringUtf8;
        }
        this.url_ = toStringUtf8;
        return toStringUtf8;
    }

    @Override
    public ByteString getUrlBytes() {
        Object obj = this.url_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.url_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public boolean hasContent() {
        // Presence comes from bit 2 alone, so content set explicitly to "" still reports true
        // after parsing.
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public boolean hasFromAvatar() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public boolean hasFromNick() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public boolean hasProperty() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public boolean hasType() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean hasUrl() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor-level field table to this class and its builder for reflective
        // access.
        return PokerMsg.chatMsgFieldAccessorTable.ensureFieldAccessorsInitialized(PokerMsg$ChatMsg.class, PokerMsg$ChatMsg$Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Caches the check result. There are no required fields, so once the value is stored as 1
        // the method always returns true.
        byte b = this.memoizedIsInitialized;
        if (b == (byte) 1) {
            return true;
        }
        if (b == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public PokerMsg$ChatMsg$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected PokerMsg$ChatMsg$Builder newBuilderForType(GeneratedMessage$BuilderParent builderParent) {
        // Creates a builder attached to a parent builder, used when this message is edited as part
        // of an enclosing message.
        return new PokerMsg$ChatMsg$Builder(builderParent);
    }

    @Override
    public PokerMsg$ChatMsg$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates Java serialization to the superclass replacement object instead of serializing
        // these fields directly.
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size first. Through the byte getters, this also leaves every set
        // text field held as a ByteString before writing begins.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeInt32(1, this.type_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBytes(2, getContentBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBytes(3, getUrlBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeBytes(4, getPropertyBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeBytes(5, getFromNickBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeBytes(6, getFromAvatarBytes());
        }
        // Unknown fields are written last, after the known fields in number order.
        getUnknownFields().writeTo(codedOutputStream);
    }
}
