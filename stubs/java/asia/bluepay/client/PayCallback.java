// Stand-in for the Bluepay client SDK's payment result callback.
package asia.bluepay.client;

public abstract class PayCallback {

    public abstract void onFinished(BlueMessage message);
}
