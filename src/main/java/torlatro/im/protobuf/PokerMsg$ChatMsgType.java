/*
 * Enumerates chat message kinds, each carrying a position index from 0 to 4 and a wire number from
 * 1 to 5. valueOf(int) converts wire numbers, valueOf(descriptor) converts reflective descriptors,
 * and getValueDescriptor maps each constant back to its descriptor by index.
 */
package torlatro.im.protobuf;

import com.google.protobuf.Descriptors$EnumDescriptor;
import com.google.protobuf.Descriptors$EnumValueDescriptor;
import com.google.protobuf.Internal$EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum PokerMsg$ChatMsgType implements ProtocolMessageEnum {
    TEXT(0, 1),
    IMAGE(1, 2),
    AUDIO(2, 3),
    LOCATION(3, 4),
    LINK(4, 5);

    public static final int AUDIO_VALUE = 3;
    public static final int IMAGE_VALUE = 2;
    public static final int LINK_VALUE = 5;
    public static final int LOCATION_VALUE = 4;
    public static final int TEXT_VALUE = 1;
    private static Internal$EnumLiteMap<PokerMsg$ChatMsgType> internalValueMap;
    private static final PokerMsg$ChatMsgType[] VALUES;
    private final int index;
    private final int value;

    /**
     * index is the position among this enum's values in the descriptor; value is the number
     * written on the wire.
     */
    private PokerMsg$ChatMsgType(int i, int i2) {
        this.index = i;
        this.value = i2;
    }

    static {
        internalValueMap = new PokerMsg$ChatMsgType$1();
        // Caches the constant array so valueOf(descriptor) can index it without calling values()
        // each time.
        VALUES = values();
    }

    public static final Descriptors$EnumDescriptor getDescriptor() {
        // Takes the second enum declared in the PokerMsg file descriptor.
        return (Descriptors$EnumDescriptor) PokerMsg.getDescriptor().getEnumTypes().get(1);
    }

    public static Internal$EnumLiteMap<PokerMsg$ChatMsgType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Returns null for numbers outside 1 to 5, including 0. For example, 5 gives LINK, and 6 gives
     * null.
     */
    public static PokerMsg$ChatMsgType valueOf(int i) {
        switch (i) {
            case 1:
                return TEXT;
            case 2:
                return IMAGE;
            case 3:
                return AUDIO;
            case 4:
                return LOCATION;
            case 5:
                return LINK;
            default:
                return null;
        }
    }

    public static PokerMsg$ChatMsgType valueOf(Descriptors$EnumValueDescriptor enumValueDescriptor) {
        if (enumValueDescriptor.getType() == getDescriptor()) {
            // The descriptor's index selects the constant; for example, index 4 gives LINK, whose
            // wire number is 5.
            return VALUES[enumValueDescriptor.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    @Override
    public final Descriptors$EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    @Override
    public final Descriptors$EnumValueDescriptor getValueDescriptor() {
        // Uses the position index rather than the wire number; for example, TEXT reads entry 0,
        // even though its number is 1.
        return (Descriptors$EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }
}
