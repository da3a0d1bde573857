package torlatro.im.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * 牌局聊天协议
 */
public final class PokerMsg {

    /**
     * Each descriptor and accessor table pair is assigned once in the static block below. The
     * tables are package-private so message classes in this package can share them.
     */
    static final Descriptors.Descriptor internal_static_Msg_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_Msg_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_HBeat_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_HBeat_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_LoginRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_LoginRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_LoginSuccess_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_LoginSuccess_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_MsgAck_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_MsgAck_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_GroupChatInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_GroupChatInfo_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_ChatMsg_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_ChatMsg_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_TableInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_TableInfo_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_SystemMsg_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_SystemMsg_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_MsgError_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_MsgError_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_MsgRead_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_MsgRead_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_MsgTyping_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_MsgTyping_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_LogoutRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_LogoutRequest_fieldAccessorTable;

    /**
     * Returns the descriptor built in the static block below; it is set during class
     * initialization, so callers from outside the class always see it set.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Set only by the assigner callback during static initialization, not by direct assignment.
     */
    static Descriptors.FileDescriptor fileDescriptor;

    static {
        // The library joins these pieces in order and parses them as one serialized file
        // descriptor, so where the pieces break is arbitrary but their order is not. Any hand edit
        // that breaks the parse throws here, Java raises ExceptionInInitializerError, and every
        // later use of this class fails.
        String[] descriptorData = {
                "\n\016PokerMsg.proto\"\273\003\n\003Msg\022\n\n\002id\030\001 \002(\003\022\f\n" +
                        "\004from\030\002 \001(\003\022\n\n\002to\030\003 \001(\003\022\f\n\004time\030\004 \001(\003\022\020\n" +
                        "\010need_ack\030\005 \001(\005\022\'\n\017group_chat_info\030\006 \001(" +
                        "\0132\016.GroupChatInfo\022$\n\rlogin_request\030\007 \001(\013" +
                        "2\r.LoginRequest\022$\n\rlogin_success\030\010 \001(\0132\r" +
                        ".LoginSuccess\022\032\n\010chat_msg\030\t \001(\0132\010.ChatMs" +
                        "g\022\036\n\nsystem_msg\030\n \001(\0132\n.SystemMsg\022\030\n\007msg" +
                        "_ack\030\013 \001(\0132\007.MsgAck\022\034\n\tmsg_error\030\014 \001(\0132\t" +
                        ".MsgError\022\032\n\010msg_read\030\r \001(\0132\010.MsgRead\022\036\n" +
                        "\nmsg_typing\030\016 \001(\0132\n.MsgTyping\022&\n\016logout_re",
                "quest\030\017 \001(\0132\016.LogoutRequest\022\021\n\tpacket_id\030" +
                        "\020 \001(\003\022\016\n\006header\030\021 \001(\005\"\007\n\005HBeat\"}\n\014LoginR" +
                        "equest\022\017\n\007user_id\030\001 \002(\003\022\r\n\005token\030\002 \002(\t\022\022" +
                        "\n\nidentifier\030\003 \002(\t\022\020\n\010platform\030\004 \002(\t\022\022\n\na" +
                        "ppversion\030\005 \002(\t\022\023\n\013device_info\030\006 \001(\t\"\016\n\f" +
                        "LoginSuccess\"=\n\006MsgAck\022\021\n\tfrom_type\030\001 \002(" +
                        "\005\022\016\n\006pre_id\030\002 \001(\003\022\020\n\010pre_time\030\003 \001(\003\"W\n\rGr" +
                        "oupChatInfo\022\023\n\013groupChatId\030\001 \002(\003\022\f\n\004name" +
                        "\030\002 \001(\t\022\023\n\013isFromTable\030\003 \001(\b\022\016\n\006avatar\030\004 \001" +
                        "(\t\"o\n\007ChatMsg\022\f\n\004type\030\001 \001(\005\022\017\n\007conte",
                "nt\030\002 \001(\t\022\013\n\003url\030\003 \001(\t\022\020\n\010property\030\004 \001(\t\022\021" +
                        "\n\tfrom_nick\030\005 \001(\t\022\023\n\013from_avatar\030\006 \001(\t\"k\n" +
                        "\tTableInfo\022\020\n\010table_id\030\001 \002(\003\022\022\n\ntable_na" +
                        "me\030\002 \001(\t\022\024\n\flasting_time\030\003 \001(\005\022\020\n\010sb_chip" +
                        "s\030\004 \001(\003\022\020\n\010bb_chips\030\005 \001(\003\"\216\001\n\tSystemMsg\022" +
                        "\f\n\004type\030\001 \002(\005\022\017\n\007content\030\002 \001(\t\022\036\n\ntable_i" +
                        "nfo\030\003 \001(\0132\n.TableInfo\022\021\n\tfrom_nick\030\004 \001(\t\022" +
                        "\023\n\013from_avatar\030\005 \001(\t\022\r\n\005title\030\006 \001(\t\022\013\n\003ur" +
                        "l\030\007 \001(\t\"F\n\010MsgError\022\f\n\004code\030\001 \002(\005\022\f\n\004inf" +
                        "o\030\002 \002(\t\022\016\n\006expose\030\003 \002(\005\022\016\n\006pre_id\030\004 \002(\003\"\033\n\007MsgRead\022\020\n\bmsg_time\030\001 \002(\003\"\013\n\tMsgTyp" +
                        "ing\"\017\n\rLogoutRequest*\357\001\n\nHeaderType\022\022\n\r",
                "LOGIN_REQUEST\020\351\007\022\022\n\rLOGIN_SUCCESS\020\301>\022\022\n\r" +
                        "HBEAT_REQUEST\020\320\017\022\023\n\016HBEAT_RESPONSE\020\321\017\022\014\n\007M" +
                        "SG_ACK\020\210\'\022\r\n\010MSG_CHAT\020\352\007\022\017\n\nMSG_SYSTEM\020\353" +
                        "\007\022\016\n\tMSG_TABLE\020\354\007\022\r\n\010MSG_CLUB\020\355\007\022\016\n\tMSG" +
                        "_ERROR\020\224\003\022\r\n\010MSG_READ\020\212\'\022\017\n\nMSG_TYPING\020\215" +
                        "\'\022\023\n\016LOGOUT_REQUEST\020\374\007*E\n\013ChatMsgType\022\010\n\004" +
                        "TEXT\020\001\022\t\n\005IMAGE\020\002\022\t\n\005AUDIO\020\003\022\014\n\010LOCATION\020" +
                        "\004\022\010\n\004LINK\020\005B \n\024shuailai.im.protobufB\010Poke" +
                        "rMsg"
        };
        // The assigner hands the parsed root descriptor back to this class, which is the only
        // place fileDescriptor is written.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        // This callback runs inside internalBuildGeneratedFileFrom, so
                        // fileDescriptor is set before the lookups below call getDescriptor();
                        // moving those lookups above the build call would make them fail on a null
                        // descriptor.
                        PokerMsg.fileDescriptor = root;
                        // Null means there are no extensions to register for this file.
                        return null;
                    }
                };
        // The dependency array is empty because every message type these descriptors refer to is
        // declared in this same file; a reference to a type from another file would need that
        // file's descriptor listed here.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);
        // getMessageTypes() follows declaration order in the descriptor data, so indices 0 to 12
        // must stay in step with it; a reorder would bind each accessor table to the wrong message
        // type.
        internal_static_Msg_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are matched by position to the message's fields and turned into accessor names
        // such as getNeedAck and hasNeedAck. Msg lists 17 names, so its descriptor must declare
        // exactly 17 fields in this order.
        internal_static_Msg_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_Msg_descriptor,
                new String[]{"Id", "From", "To", "Time", "NeedAck", "GroupChatInfo", "LoginRequest", "LoginSuccess", "ChatMsg", "SystemMsg", "MsgAck", "MsgError", "MsgRead", "MsgTyping", "LogoutRequest", "PacketId", "Header",});
        internal_static_HBeat_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // HBeat has no fields, so its name list is empty; LoginSuccess, MsgTyping and
        // LogoutRequest are the same.
        internal_static_HBeat_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_HBeat_descriptor,
                new String[]{});
        internal_static_LoginRequest_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_LoginRequest_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_LoginRequest_descriptor,
                new String[]{"UserId", "Token", "Identifier", "Platform", "Appversion", "DeviceInfo",});
        internal_static_LoginSuccess_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_LoginSuccess_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_LoginSuccess_descriptor,
                new String[]{});
        internal_static_MsgAck_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_MsgAck_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_MsgAck_descriptor,
                new String[]{"FromType", "PreId", "PreTime",});
        internal_static_GroupChatInfo_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_GroupChatInfo_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_GroupChatInfo_descriptor,
                new String[]{"GroupChatId", "Name", "IsFromTable", "Avatar",});
        internal_static_ChatMsg_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_ChatMsg_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_ChatMsg_descriptor,
                new String[]{"Type", "Content", "Url", "Property", "FromNick", "FromAvatar",});
        internal_static_TableInfo_descriptor =
                getDescriptor().getMessageTypes().get(7);
        internal_static_TableInfo_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_TableInfo_descriptor,
                new String[]{"TableId", "TableName", "LastingTime", "SbChips", "BbChips",});
        internal_static_SystemMsg_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_SystemMsg_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_SystemMsg_descriptor,
                new String[]{"Type", "Content", "TableInfo", "FromNick", "FromAvatar", "Title", "Url",});
        internal_static_MsgError_descriptor =
                getDescriptor().getMessageTypes().get(9);
        // MsgError lists four names, so its descriptor needs four fields, matched in this order.
        internal_static_MsgError_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_MsgError_descriptor,
                new String[]{"Code", "Info", "Expose", "PreId",});
        internal_static_MsgRead_descriptor =
                getDescriptor().getMessageTypes().get(10);
        internal_static_MsgRead_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_MsgRead_descriptor,
                new String[]{"MsgTime",});
        internal_static_MsgTyping_descriptor =
                getDescriptor().getMessageTypes().get(11);
        internal_static_MsgTyping_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_MsgTyping_descriptor,
                new String[]{});
        // LogoutRequest sits at index 12, the last of the 13 message types; adding a type means
        // adding a new index here and a new descriptor and table pair above.
        internal_static_LogoutRequest_descriptor =
                getDescriptor().getMessageTypes().get(12);
        internal_static_LogoutRequest_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_LogoutRequest_descriptor,
                new String[]{});
    }
}
