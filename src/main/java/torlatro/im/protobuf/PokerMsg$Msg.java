/*
 * Holds one protocol-buffer envelope message with seventeen optional fields: seven integer scalars
 * and ten nested messages. Decoding goes through PARSER, whose parsePartialFrom calls the stream
 * constructor. That constructor fills the fields, sets a presence bit in bitField0_ for each field
 * it reads, and keeps unrecognised tags in unknownFields. The presence bits then drive the hasX
 * methods, getSerializedSize and writeTo, so only present fields are written back, in field-number
 * order, followed by the unknown fields. isInitialized and getSerializedSize cache their results
 * in per-instance memo fields, and building or editing a message goes through PokerMsg$Msg$Builder
 * via newBuilder or toBuilder.
 */
package torlatro.im.protobuf;

import com.google.protobuf.AbstractParser;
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

/**
 * Instances come only from the three private constructors: the builder path, the stream-parsing
 * path and the static default instance.
 */
public final class PokerMsg$Msg extends GeneratedMessage implements PokerMsg$MsgOrBuilder {
  /**
   * These are wire field numbers. The tags in the parsing switch are the field number shifted left
   * three bits, ORed with the wire type, so CHAT_MSG (9) as a length-delimited message (type 2)
   * arrives as tag 9*8+2 = 74.
   */
  public static final int CHAT_MSG_FIELD_NUMBER = 9;
  public static final int FROM_FIELD_NUMBER = 2;
  public static final int GROUP_CHAT_INFO_FIELD_NUMBER = 6;
  public static final int HEADER_FIELD_NUMBER = 17;
  public static final int ID_FIELD_NUMBER = 1;
  public static final int LOGIN_REQUEST_FIELD_NUMBER = 7;
  public static final int LOGIN_SUCCESS_FIELD_NUMBER = 8;
  public static final int LOGOUT_REQUEST_FIELD_NUMBER = 15;
  public static final int MSG_ACK_FIELD_NUMBER = 11;
  public static final int MSG_ERROR_FIELD_NUMBER = 12;
  public static final int MSG_READ_FIELD_NUMBER = 13;
  public static final int MSG_TYPING_FIELD_NUMBER = 14;
  public static final int NEED_ACK_FIELD_NUMBER = 5;
  public static final int PACKET_ID_FIELD_NUMBER = 16;
  public static final int SYSTEM_MSG_FIELD_NUMBER = 10;
  public static final int TIME_FIELD_NUMBER = 4;
  public static final int TO_FIELD_NUMBER = 3;
  /**
   * This instance is built with the noInit constructor and only gets its field defaults from the
   * static block below, so it must be declared before that block runs.
   */
  private static final PokerMsg$Msg defaultInstance = new PokerMsg$Msg(true);
  private static final long serialVersionUID = 0L;
  /**
   * Field number n is marked present by bit 1<<(n-1). For example, id (1) uses bit 1,
   * groupChatInfo (6) uses 32 and header (17) uses 65536.
   */
  int bitField0_;
  long from_;
  PokerMsg$GroupChatInfo groupChatInfo_;
  int header_;
  long id_;
  PokerMsg$LoginRequest loginRequest_;
  PokerMsg$LoginSuccess loginSuccess_;
  /**
   * Tri-state cache for isInitialized: -1 not yet computed, 0 known false, 1 known true.
   */
  private byte memoizedIsInitialized = (byte) -1;
  /**
   * -1 marks the size as not yet computed. Any other value is returned as is by getSerializedSize,
   * so the cached value assumes the fields no longer change after the first call.
   */
  private int memoizedSerializedSize = -1;
  PokerMsg$ChatMsg chatMsg_;
  PokerMsg$SystemMsg systemMsg_;
  PokerMsg$MsgAck msgAck_;
  PokerMsg$MsgError msgError_;
  PokerMsg$MsgRead msgRead_;
  PokerMsg$MsgTyping msgTyping_;
  PokerMsg$LogoutRequest logoutRequest_;
  long packetId_;
  long time_;
  long to_;
  int needAck_;
  /**
   * Holds tags that no case in the parsing switch recognised. They are written back after the
   * known fields, so they survive a parse-and-reserialise round trip.
   */
  private final UnknownFieldSet unknownFields;

  static {
    // The noInit constructor leaves every nested-message field null. This call replaces them with
    // each type's default instance so that getters on the default message return objects rather
    // than null.
    defaultInstance.initFields();
  }

  /**
   * Takes the unknown fields accumulated in the builder. The field values themselves are assigned
   * by builder code.
   */
  private PokerMsg$Msg(GeneratedMessage$Builder<?> parentBuilder) {
    super(parentBuilder);
    this.unknownFields = parentBuilder.getUnknownFields();
  }

  /**
   * Used only for defaultInstance. It skips initFields here because the static block does that
   * step after construction.
   */
  private PokerMsg$Msg(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private PokerMsg$Msg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set before reading, so any nested field absent from the input stays its type's
    // default instance instead of null, and absent scalars read as 0.
    this.initFields();
    UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            continue;
          // Tag 8 is field 1 with varint wire type 0. For scalar fields a repeated occurrence
          // simply overwrites the earlier value, so the last one wins.
          case 8:
            this.bitField0_ = this.bitField0_ | 1;
            this.id_ = input.readInt64();
            continue;
          case 16:
            this.bitField0_ = this.bitField0_ | 2;
            this.from_ = input.readInt64();
            continue;
          case 24:
            this.bitField0_ = this.bitField0_ | 4;
            this.to_ = input.readInt64();
            continue;
          case 32:
            this.bitField0_ = this.bitField0_ | 8;
            this.time_ = input.readInt64();
            continue;
          case 40:
            this.bitField0_ = this.bitField0_ | 16;
            this.needAck_ = input.readInt32();
            continue;
          // When field 6 has already been seen, the new occurrence is merged into the earlier one
          // through a builder instead of replacing it. If both carry the same scalar, the later
          // value wins, while other sub-fields are combined. buildPartial skips the required-field
          // check, which is left to isInitialized.
          case 50: {
            PokerMsg$GroupChatInfo$Builder subBuilder = null;
            if ((this.bitField0_ & 32) == 32) {
              subBuilder = this.groupChatInfo_.toBuilder();
            }

            this.groupChatInfo_ = input.readMessage(PokerMsg$GroupChatInfo.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.groupChatInfo_);
              this.groupChatInfo_ = subBuilder.buildPartial();
            }

            this.bitField0_ = this.bitField0_ | 32;
            continue;
          }
          case 58: {
            PokerMsg$LoginRequest$Builder subBuilder = null;
            if ((this.bitField0_ & 64) == 64) {
              subBuilder = this.loginRequest_.toBuilder();
            }

            this.loginRequest_ = input.readMessage(PokerMsg$LoginRequest.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.loginRequest_);
              this.loginRequest_ = subBuilder.buildPartial();
            }

            this.bitField0_ = this.bitField0_ | 64;
            continue;
          }
          case 66: {
            PokerMsg$LoginSuccess$Builder subBuilder = null;
            if ((this.bitField0_ & 128) == 128) {
              subBuilder = this.loginSuccess_.toBuilder();
            }

            this.loginSuccess_ = input.readMessage(PokerMsg$LoginSuccess.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.loginSuccess_);
              this.loginSuccess_ = subBuilder.buildPartial();
            }

            this.bitField0_ = this.bitField0_ | 128;
            continue;
          }
          case 74: {
            PokerMsg$ChatMsg$Builder subBuilder = null;
            if ((this.bitField0_ & 256) == 256) {
              subBuilder = this.chatMsg_.toBuilder();
            }

            this.chatMsg_ = input.readMessage(PokerMsg$ChatMsg.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.chatMsg_);
              this.chatMsg_ = subBuilder.buildPartial();
            }

            this.bitField0_ = this.bitField0_ | 256;
            continue;
          }
          case 82: {
            PokerMsg$SystemMsg$Builder subBuilder = null;
            if ((this.bitField0_ & 512) == 512) {
              subBuilder = this.systemMsg_.toBuilder();
            }

            this.systemMsg_ = input.readMessage(PokerMsg$SystemMsg.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.systemMsg_);
              this.systemMsg_ = subBuilder.buildPartial();
            }

            this.bitField0_ = this.bitField0_ | 512;
            continue;
          }
          case 90: {
            PokerMsg$MsgAck$Builder subBuilder = null;
            if ((this.bitField0_ & 1024) == 1024) {
              subBuilder = this.msgAck_.toBuilder();
            }

            this.msgAck_ = input.readMessage(PokerMsg$MsgAck.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.msgAck_);
              this.msgAck_ = subBuilder.buildPartial();
            }

            this.bitField0_ = this.bitField0_ | 1024;
            continue;
          }
          case 98: {
            PokerMsg$MsgError$Builder subBuilder = null;
            if ((this.bitField0_ & 2048) == 2048) {
              subBuilder = this.msgError_.toBuilder();
            }

            this.msgError_ = input.readMessage(PokerMsg$MsgError.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.msgError_);
              this.msgError_ = subBuilder.buildPartial();
            }

            this.bitField0_ = this.bitField0_ | 2048;
            continue;
          }
          case 106: {
            PokerMsg$MsgRead$Builder subBuilder = null;
            if ((this.bitField0_ & 4096) == 4096) {
              subBuilder = this.msgRead_.toBuilder();
            }

            this.msgRead_ = input.readMessage(PokerMsg$MsgRead.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.msgRead_);
              this.msgRead_ = subBuilder.buildPartial();
            }

            this.bitField0_ = this.bitField0_ | 4096;
            continue;
          }
          case 114: {
            PokerMsg$MsgTyping$Builder subBuilder = null;
            if ((this.bitField0_ & 8192) == 8192) {
              subBuilder = this.msgTyping_.toBuilder();
            }

            this.msgTyping_ = input.readMessage(PokerMsg$MsgTyping.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.msgTyping_);
              this.msgTyping_ = subBuilder.buildPartial();
            }

            this.bitField0_ = this.bitField0_ | 8192;
            continue;
          }
          case 122: {
            PokerMsg$LogoutRequest$Builder subBuilder = null;
            if ((this.bitField0_ & 16384) == 16384) {
              subBuilder = this.logoutRequest_.toBuilder();
            }

            this.logoutRequest_ = input.readMessage(PokerMsg$LogoutRequest.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.logoutRequest_);
              this.logoutRequest_ = subBuilder.buildPartial();
            }

            this.bitField0_ = this.bitField0_ | 16384;
            continue;
          }
          // Tag 128 is field 16 with varint type 0. Because 128 does not fit in seven bits, this
          // tag takes two bytes on the wire, unlike the one-byte tags of fields 1 to 15.
          case 128:
            this.bitField0_ = this.bitField0_ | 32768;
            this.packetId_ = input.readInt64();
            continue;
          // Tag 136 is field 17 (17*8 = 136) as an int32 varint. The break leaves only the switch,
          // so the loop keeps reading, just as continue does in the other cases.
          case 136:
            this.bitField0_ = this.bitField0_ | 65536;
            this.header_ = input.readInt32();
            break;
          default:
            // Unrecognised tags are stored in unknownFields. parseUnknownField returns false when
            // the tag ends a group, and that stops the loop without error.
            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException exc) {
      // Attaching this lets a caller recover whatever fields were read before the malformed data.
      throw exc.setUnfinishedMessage(this);
    } catch (IOException exc) {
      // Plain I/O failures are rewrapped so that every failure leaves this constructor as
      // InvalidProtocolBufferException carrying the partial message.
      throw (new InvalidProtocolBufferException(exc.getMessage())).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so a partial message attached to an exception still has
      // its unknown fields and is not left with a null unknownFields.
      this.unknownFields = unknownFields.build();
      this.makeExtensionsImmutable();
    }
  }

  public static PokerMsg$Msg getDefaultInstance() {
    return defaultInstance;
  }

  public static final Descriptors$Descriptor getDescriptor() {
    return PokerMsg.msgDescriptor;
  }

  /**
   * parsePartialFrom does no required-field check. The inherited parseFrom and parseDelimitedFrom
   * variants run it afterwards and reject a message for which isInitialized is false, for example
   * one without an id.
   */
  public static Parser<PokerMsg$Msg> PARSER = new AbstractParser<PokerMsg$Msg>() {
    @Override
    public PokerMsg$Msg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PokerMsg$Msg(input, extensionRegistry);
    }
  };

  /**
   * Resets every field to its wire default: 0 for scalars and the type's default instance for
   * nested messages. It leaves bitField0_ untouched, so hasX stays false until a field is actually
   * read.
   */
  private void initFields() {
    this.id_ = 0L;
    this.from_ = 0L;
    this.to_ = 0L;
    this.time_ = 0L;
    this.needAck_ = 0;
    this.groupChatInfo_ = PokerMsg$GroupChatInfo.getDefaultInstance();
    this.loginRequest_ = PokerMsg$LoginRequest.getDefaultInstance();
    this.loginSuccess_ = PokerMsg$LoginSuccess.getDefaultInstance();
    this.chatMsg_ = PokerMsg$ChatMsg.getDefaultInstance();
    this.systemMsg_ = PokerMsg$SystemMsg.getDefaultInstance();
    this.msgAck_ = PokerMsg$MsgAck.getDefaultInstance();
    this.msgError_ = PokerMsg$MsgError.getDefaultInstance();
    this.msgRead_ = PokerMsg$MsgRead.getDefaultInstance();
    this.msgTyping_ = PokerMsg$MsgTyping.getDefaultInstance();
    this.logoutRequest_ = PokerMsg$LogoutRequest.getDefaultInstance();
    this.packetId_ = 0L;
    this.header_ = 0;
  }

  public static PokerMsg$Msg$Builder newBuilder() {
    return PokerMsg$Msg$Builder.create();
  }

  /**
   * Starts from an empty builder and merges the prototype into it, so the builder holds a copy of
   * the prototype's present fields.
   */
  public static PokerMsg$Msg$Builder newBuilder(PokerMsg$Msg prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Reads a varint length prefix before the message bytes, which lets several messages be read one
   * after another from the same stream.
   */
  public static PokerMsg$Msg parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static PokerMsg$Msg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  /**
   * Each parseFrom overload delegates to PARSER. The overloads without a registry parse nested
   * messages without extension lookups.
   */
  public static PokerMsg$Msg parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static PokerMsg$Msg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static PokerMsg$Msg parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static PokerMsg$Msg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PokerMsg$Msg parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static PokerMsg$Msg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PokerMsg$Msg parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static PokerMsg$Msg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  @Override
  public PokerMsg$Msg$Builder toBuilder() {
    // Returns a builder pre-filled with this message's fields. Edits on it produce a new message
    // and leave this one unchanged.
    return newBuilder(this);
  }

  @Override
  public PokerMsg$ChatMsg getChatMsg() {
    // For parsed messages and the default instance, this returns the ChatMsg default instance when
    // field 9 is absent, never null. Use hasChatMsg to tell an absent field from an empty one.
    return chatMsg_;
  }

  @Override
  public PokerMsg$ChatMsgOrBuilder getChatMsgOrBuilder() {
    // The message object itself serves as the OrBuilder view, so this returns the same reference
    // as getChatMsg.
    return chatMsg_;
  }

  @Override
  public PokerMsg$Msg getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public long getFrom() {
    // When hasFrom is false, this returns 0, which cannot be told apart from an explicit 0 without
    // checking hasFrom.
    return from_;
  }

  @Override
  public PokerMsg$GroupChatInfo getGroupChatInfo() {
    return groupChatInfo_;
  }

  @Override
  public PokerMsg$GroupChatInfoOrBuilder getGroupChatInfoOrBuilder() {
    return groupChatInfo_;
  }

  @Override
  public int getHeader() {
    // Encoded as a signed int32 varint, so a negative header is sign-extended and costs ten bytes
    // on the wire.
    return header_;
  }

  @Override
  public long getId() {
    return id_;
  }

  @Override
  public PokerMsg$LoginRequest getLoginRequest() {
    return loginRequest_;
  }

  @Override
  public PokerMsg$LoginRequestOrBuilder getLoginRequestOrBuilder() {
    return loginRequest_;
  }

  @Override
  public PokerMsg$LoginSuccess getLoginSuccess() {
    return loginSuccess_;
  }

  @Override
  public PokerMsg$LoginSuccessOrBuilder getLoginSuccessOrBuilder() {
    return loginSuccess_;
  }

  @Override
  public PokerMsg$LogoutRequest getLogoutRequest() {
    return logoutRequest_;
  }

  @Override
  public PokerMsg$LogoutRequestOrBuilder getLogoutRequestOrBuilder() {
    return logoutRequest_;
  }

  @Override
  public PokerMsg$MsgAck getMsgAck() {
    return msgAck_;
  }

  @Override
  public PokerMsg$MsgAckOrBuilder getMsgAckOrBuilder() {
    return msgAck_;
  }

  @Override
  public PokerMsg$MsgError getMsgError() {
    return msgError_;
  }

  @Override
  public PokerMsg$MsgErrorOrBuilder getMsgErrorOrBuilder() {
    return msgError_;
  }

  @Override
  public PokerMsg$MsgRead getMsgRead() {
    return msgRead_;
  }

  @Override
  public PokerMsg$MsgReadOrBuilder getMsgReadOrBuilder() {
    return msgRead_;
  }

  @Override
  public PokerMsg$MsgTyping getMsgTyping() {
    return msgTyping_;
  }

  @Override
  public PokerMsg$MsgTypingOrBuilder getMsgTypingOrBuilder() {
    return msgTyping_;
  }

  @Override
  public int getNeedAck() {
    return needAck_;
  }

  @Override
  public long getPacketId() {
    return packetId_;
  }

  @Override
  public Parser<PokerMsg$Msg> getParserForType() {
    return PARSER;
  }

  /**
   * The total is the sum, over each present field, of tag bytes plus payload. For example, with
   * only id = 1 set, computeInt64Size(1, 1) gives one tag byte plus one varint byte, so the size
   * is 2. With id = -1 it is 1 + 10 = 11, because negative int64 values always take ten varint
   * bytes.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;
      if ((this.bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeInt64Size(1, this.id_);
      }

      if ((this.bitField0_ & 2) == 2) {
        size += CodedOutputStream.computeInt64Size(2, this.from_);
      }

      if ((this.bitField0_ & 4) == 4) {
        size += CodedOutputStream.computeInt64Size(3, this.to_);
      }

      if ((this.bitField0_ & 8) == 8) {
        size += CodedOutputStream.computeInt64Size(4, this.time_);
      }

      if ((this.bitField0_ & 16) == 16) {
        size += CodedOutputStream.computeInt32Size(5, this.needAck_);
      }

      if ((this.bitField0_ & 32) == 32) {
        // computeMessageSize counts the tag, a length prefix and the nested message's own
        // getSerializedSize. That last call fills the nested message's cache as well.
        size += CodedOutputStream.computeMessageSize(6, this.groupChatInfo_);
      }

      if ((this.bitField0_ & 64) == 64) {
        size += CodedOutputStream.computeMessageSize(7, this.loginRequest_);
      }

      if ((this.bitField0_ & 128) == 128) {
        size += CodedOutputStream.computeMessageSize(8, this.loginSuccess_);
      }

      if ((this.bitField0_ & 256) == 256) {
        size += CodedOutputStream.computeMessageSize(9, this.chatMsg_);
      }

      if ((this.bitField0_ & 512) == 512) {
        size += CodedOutputStream.computeMessageSize(10, this.systemMsg_);
      }

      if ((this.bitField0_ & 1024) == 1024) {
        size += CodedOutputStream.computeMessageSize(11, this.msgAck_);
      }

      if ((this.bitField0_ & 2048) == 2048) {
        size += CodedOutputStream.computeMessageSize(12, this.msgError_);
      }

      if ((this.bitField0_ & 4096) == 4096) {
        size += CodedOutputStream.computeMessageSize(13, this.msgRead_);
      }

      if ((this.bitField0_ & 8192) == 8192) {
        size += CodedOutputStream.computeMessageSize(14, this.msgTyping_);
      }

      if ((this.bitField0_ & 16384) == 16384) {
        size += CodedOutputStream.computeMessageSize(15, this.logoutRequest_);
      }

      if ((this.bitField0_ & 32768) == 32768) {
        // Field 16 needs a two-byte tag, so packetId = 5 costs 2 + 1 = 3 bytes.
        size += CodedOutputStream.computeInt64Size(16, this.packetId_);
      }

      if ((this.bitField0_ & 65536) == 65536) {
        size += CodedOutputStream.computeInt32Size(17, this.header_);
      }

      // Unknown fields are added last, matching the order writeTo emits them.
      size += this.getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
  }

  @Override
  public PokerMsg$SystemMsg getSystemMsg() {
    return systemMsg_;
  }

  @Override
  public PokerMsg$SystemMsgOrBuilder getSystemMsgOrBuilder() {
    return systemMsg_;
  }

  @Override
  public long getTime() {
    return time_;
  }

  @Override
  public long getTo() {
    return to_;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public boolean hasChatMsg() {
    // Presence comes from bitField0_, not from the value, so a chatMsg equal to the default
    // instance still reports true once it has been read.
    return (bitField0_ & 256) == 256;
  }

  @Override
  public boolean hasFrom() {
    return (bitField0_ & 2) == 2;
  }

  @Override
  public boolean hasGroupChatInfo() {
    return (bitField0_ & 32) == 32;
  }

  @Override
  public boolean hasHeader() {
    // header is field 17 and therefore sits at bit 1<<16.
    return (bitField0_ & 65536) == 65536;
  }

  @Override
  public boolean hasId() {
    return (bitField0_ & 1) == 1;
  }

  @Override
  public boolean hasLoginRequest() {
    return (bitField0_ & 64) == 64;
  }

  @Override
  public boolean hasLoginSuccess() {
    return (bitField0_ & 128) == 128;
  }

  @Override
  public boolean hasLogoutRequest() {
    return (bitField0_ & 16384) == 16384;
  }

  @Override
  public boolean hasMsgAck() {
    return (bitField0_ & 1024) == 1024;
  }

  @Override
  public boolean hasMsgError() {
    return (bitField0_ & 2048) == 2048;
  }

  @Override
  public boolean hasMsgRead() {
    return (bitField0_ & 4096) == 4096;
  }

  @Override
  public boolean hasMsgTyping() {
    return (bitField0_ & 8192) == 8192;
  }

  @Override
  public boolean hasNeedAck() {
    return (bitField0_ & 16) == 16;
  }

  @Override
  public boolean hasPacketId() {
    return (bitField0_ & 32768) == 32768;
  }

  @Override
  public boolean hasSystemMsg() {
    return (bitField0_ & 512) == 512;
  }

  @Override
  public boolean hasTime() {
    return (bitField0_ & 8) == 8;
  }

  @Override
  public boolean hasTo() {
    return (bitField0_ & 4) == 4;
  }

  @Override
  protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
    // Reflection accessors are bound to this class and its Builder on first use and shared through
    // the table held in PokerMsg.
    return PokerMsg.msgFieldAccessorTable.ensureFieldAccessorsInitialized(PokerMsg$Msg.class, PokerMsg$Msg$Builder.class);
  }

  @Override
  public final boolean isInitialized() {
    // The first call walks the checks below and stores 0 or 1. Later calls return the stored
    // answer without rechecking the nested messages.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    } else if (isInitialized == 0) {
      return false;
    } else if (!this.hasId()) {
      memoizedIsInitialized = 0;
      return false;
    } else if (this.hasGroupChatInfo() && !this.getGroupChatInfo().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    } else if (this.hasLoginRequest() && !this.getLoginRequest().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    } else if (this.hasSystemMsg() && !this.getSystemMsg().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    } else if (this.hasMsgAck() && !this.getMsgAck().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    } else if (this.hasMsgError() && !this.getMsgError().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    } else if (this.hasMsgRead() && !this.getMsgRead().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    } else {
      memoizedIsInitialized = 1;
      return true;
    }
  }

  @Override
  public PokerMsg$Msg$Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected PokerMsg$Msg$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
    // Used when this message is edited as a nested field of another builder. The parent is passed
    // so that changes made here can notify it.
    return new PokerMsg$Msg$Builder(parent);
  }

  @Override
  protected Object writeReplace() {
    // Java serialization goes through the superclass's replacement object, which is why
    // serialVersionUID can stay 0 while the wire bytes carry the data.
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // The result is discarded. The call fills the size caches of this message and of its nested
    // messages, and writeMessage then reuses those cached sizes for the length prefixes below
    // instead of recomputing them.
    this.getSerializedSize();
    if ((this.bitField0_ & 1) == 1) {
      // Fields are written in ascending field number, each only if its presence bit is set. An
      // absent id therefore writes nothing, even though getId returns 0.
      output.writeInt64(1, this.id_);
    }

    if ((this.bitField0_ & 2) == 2) {
      output.writeInt64(2, this.from_);
    }

    if ((this.bitField0_ & 4) == 4) {
      output.writeInt64(3, this.to_);
    }

    if ((this.bitField0_ & 8) == 8) {
      output.writeInt64(4, this.time_);
    }

    if ((this.bitField0_ & 16) == 16) {
      output.writeInt32(5, this.needAck_);
    }

    if ((this.bitField0_ & 32) == 32) {
      output.writeMessage(6, this.groupChatInfo_);
    }

    if ((this.bitField0_ & 64) == 64) {
      output.writeMessage(7, this.loginRequest_);
    }

    if ((this.bitField0_ & 128) == 128) {
      output.writeMessage(8, this.loginSuccess_);
    }

    if ((this.bitField0_ & 256) == 256) {
      output.writeMessage(9, this.chatMsg_);
    }

    if ((this.bitField0_ & 512) == 512) {
      output.writeMessage(10, this.systemMsg_);
    }

    if ((this.bitField0_ & 1024) == 1024) {
      output.writeMessage(11, this.msgAck_);
    }

    if ((this.bitField0_ & 2048) == 2048) {
      output.writeMessage(12, this.msgError_);
    }

    if ((this.bitField0_ & 4096) == 4096) {
      output.writeMessage(13, this.msgRead_);
    }

    if ((this.bitField0_ & 8192) == 8192) {
      output.writeMessage(14, this.msgTyping_);
    }

    if ((this.bitField0_ & 16384) == 16384) {
      output.writeMessage(15, this.logoutRequest_);
    }

    if ((this.bitField0_ & 32768) == 32768) {
      output.writeInt64(16, this.packetId_);
    }

    if ((this.bitField0_ & 65536) == 65536) {
      output.writeInt32(17, this.header_);
    }

    // Unknown fields go after all known fields, preserving data from newer senders that this class
    // does not recognise.
    this.getUnknownFields().writeTo(output);
  }
}
