/*
 * An empty-string check, plus packing and reading the two-byte length header.
 */
package torlatro.im.util;

/**
 * 数据工具: 包长度头为2字节, 大端, 无符号
 */
public class DataUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static int readPacketLength(byte[] bytes) {
        // Masking keeps lengths over 32767: the bytes 0x9C,0x40 read back as 40000.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }
}
