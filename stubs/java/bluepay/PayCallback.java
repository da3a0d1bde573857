// Stand-in for the Thai payment channel's payment result callback.
package bluepay;

public abstract class PayCallback {

    public abstract void onFinished(BlueMessage message);
}
