// Stand-in for the Bluepay client SDK's payment result.
package asia.bluepay.client;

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
