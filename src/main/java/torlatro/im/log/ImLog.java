/*
 * Forwards log lines to the listener registered on ImClient and drops them while none is set;
 * nothing is printed locally.
 */
package torlatro.im.log;

import torlatro.im.listener.ConnectionListener;
import torlatro.im.packet.ImClient;

/**接口回调输出日志
 */
public class ImLog {

	/**
	 * 输出/打印日志
	 */
	public static void log(String tag, String msg){
		ConnectionListener listener = ImClient.getInstance().getListener();
		if(listener!=null){
			listener.onLog(tag, msg);
		}
	}
}
