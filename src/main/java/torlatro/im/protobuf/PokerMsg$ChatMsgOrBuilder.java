/*
 * Read-only view shared by the chat message and its builder. It pairs each text field with a
 * String getter and a ByteString getter, and gives every field a has* presence check.
 */
package torlatro.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PokerMsg$ChatMsgOrBuilder extends MessageOrBuilder {
    String getContent();

    ByteString getContentBytes();

    String getFromAvatar();

    ByteString getFromAvatarBytes();

    String getFromNick();

    ByteString getFromNickBytes();

    String getProperty();

    ByteString getPropertyBytes();

    int getType();

    String getUrl();

    ByteString getUrlBytes();

    boolean hasContent();

    boolean hasFromAvatar();

    boolean hasFromNick();

    boolean hasProperty();

    boolean hasType();

    boolean hasUrl();
}
