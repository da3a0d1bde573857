/*
 * Looks up a chat type by wire number through PokerMsg$ChatMsgType.valueOf(int), returning null
 * for numbers it does not know.
 */
package torlatro.im.protobuf;

import com.google.protobuf.Internal$EnumLiteMap;

final class PokerMsg$ChatMsgType$1 implements Internal$EnumLiteMap<PokerMsg$ChatMsgType> {
    PokerMsg$ChatMsgType$1() {
    }

    @Override
    public PokerMsg$ChatMsgType findValueByNumber(int i) {
        return PokerMsg$ChatMsgType.valueOf(i);
    }
}
