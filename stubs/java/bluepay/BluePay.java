// Stand-in for the Thai payment channel behind TailandRechargeActivity (cash card, wallet, SMS): a billing service that answers unpaid.
package bluepay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BluePay {

    private static final BluePay INSTANCE = new BluePay();

    public static BluePay getInstance() {
        return INSTANCE;
    }

    public void payByCashcard(Activity activity, String customerId, String transactionId, String propsName,
            String publisher, String cardNo, String serialNo, PayCallback callback) {
        unpaid(callback);
    }

    public void payByWallet(Activity activity, String customerId, String transactionId, String currency,
            String price, String propsName, String publisher, boolean showDialog, PayCallback callback) {
        unpaid(callback);
    }

    public void payBySMS(Activity activity, String transactionId, String currency, String price, int smsId,
            String propsName, boolean showDialog, PayCallback callback) {
        unpaid(callback);
    }

    /** The answer arrives later on the main thread, as the billing service's would: no payment made. */
    private static void unpaid(final PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinished(new BlueMessage(BlueMessage.CODE_CANCEL));
            }
        });
    }
}
