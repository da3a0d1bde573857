// Stand-in for the Thai payment channel's payment result.
package bluepay;

public class BlueMessage {

    public static final int CODE_SUCCESS = 200;
    static final int CODE_CANCEL = 603;

    private final int code;

    BlueMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
