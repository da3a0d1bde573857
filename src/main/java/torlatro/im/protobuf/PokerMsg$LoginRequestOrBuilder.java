package torlatro.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder. The getters return 0 or "" when a field is
 * absent; use has* to tell absent from empty.
 */
public interface PokerMsg$LoginRequestOrBuilder extends MessageOrBuilder {
    // required int64 user_id = 1;
    boolean hasUserId();

    long getUserId();

    // required string token = 2;
    boolean hasToken();

    String getToken();

    ByteString getTokenBytes();

    // required string identifier = 3;
    boolean hasIdentifier();

    String getIdentifier();

    ByteString getIdentifierBytes();

    // required string platform = 4;
    boolean hasPlatform();

    String getPlatform();

    ByteString getPlatformBytes();

    // required string appversion = 5;
    boolean hasAppversion();

    String getAppversion();

    ByteString getAppversionBytes();

    // optional string device_info = 6;
    boolean hasDeviceInfo();

    String getDeviceInfo();

    ByteString getDeviceInfoBytes();
}
