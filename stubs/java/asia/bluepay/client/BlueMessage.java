// Stand-in for the Bluepay client SDK's payment result.
package asia.bluepay.client;

public class BlueMessage {

    public static final int CODE_SUCCESS = 200;
    static final int CODE_CANCEL = 603;

    private final int code;
    private final String desc;
    private final String transactionId;

    BlueMessage(int code, String desc, String transactionId) {
        this.code = code;
        this.desc = desc;
        this.transactionId = transactionId;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
