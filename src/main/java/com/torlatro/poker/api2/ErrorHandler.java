/*
 * Turns Volley failures into toasts, picking a local code and message by error type. Only
 * ServerResponseError bodies are read: their JSON "code" and "msg" go to dispatchErrorCode, which
 * handles code 4 (return to the main screen and log out) and code 5 (forced update) itself, while
 * other codes are shown through showError. Subclasses can override showError to change how
 * messages appear, but onErrorResponse is final.
 */
package com.torlatro.poker.api2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.torlatro.poker.MainActivity_;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.ui.common.update.UpdateActivity;
import com.lanmenex.devkit.core.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorHandler implements Response.ErrorListener{
	
	private final Context context;
	public String serverErrorMessage;
	public String timeoutMessage;
	public String noConnectionMessage;
	
	public ErrorHandler(Context context){
		this.context = context;
		serverErrorMessage = context.getString(R.string.error_server);
		timeoutMessage = context.getString(R.string.error_timeout);
		noConnectionMessage = context.getString(R.string.error_no_internet);
	}

	/**
	 * Nothing is shown when the error carries no network response. The body is decoded with the
	 * platform default charset, and a body that is not a JSON object is reported as -1000 with the
	 * server-error message.
	 */
	private void handleVolleyError(VolleyError volleyError) {
		NetworkResponse response = volleyError.networkResponse;
		if(response != null){
			try{
				LogUtils.info("result:" + new String(response.data));
				JSONObject jsonObject;
				String jsonStr = new String(response.data);
				try{
					jsonObject = new JSONObject(jsonStr);
				}catch(JSONException e){
					jsonObject = null;
				}
			
				if(jsonObject == null){
					showError(-1000, serverErrorMessage);
					return ;
				}
				
				// Missing fields give code 0 and an empty msg.
				int code = jsonObject.optInt("code");
				String msg = jsonObject.optString("msg");
				
				if(dispatchErrorCode(code, msg, jsonObject)) return ;
				
				showError(code, msg);
			}catch(Exception e){
				showError(-1000, serverErrorMessage);
			}
		}
		
	}

	private void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 
	 * @param code 错误码
	 * @param msg 提示信息
	 * @param jsonObject 整个Json body
	 * @return true 处理了该错误; false 未处理该错误，需要调用default
	 */
	private boolean dispatchErrorCode(int code, String msg, JSONObject jsonObject){
		boolean b = false;
		switch(code){
		case 4:
			// back to the main screen and end the current session
			b = true;
			MyApplication.returnToActivity(MainActivity_.class);
			MyApplication.getInstance().logout();
			break;
		case 5:
			// the server asks for an update
			b = true;
			handleForceUpdate(code, msg, jsonObject);
			break;
		}
		return b;
	}
	
	/**
	 * The message is shown first; the update screen opens only when a "result" object exists, and
	 * it gets an empty url if that object lacks one.
	 */
	private void handleForceUpdate(int code, String msg, JSONObject jsonObject){
		showError(code, msg);
		JSONObject result = jsonObject.optJSONObject("result");
		if(result != null){
			String downloadUrl = result.optString("url");
			Context c = MyApplication.getInstance();
			UpdateActivity.start(c, downloadUrl, msg);
		}
	}
	
	public void showError(int code, String msg) {
		showToast(msg);
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		
		if(error == null){
			showError(-1000, serverErrorMessage);
			return;
		}

		LogUtils.error("error:" + error.getMessage());
		// In Volley NoConnectionError is a subclass of NetworkError, so it must be tested first or
		// it would get the timeout message.
		if(error instanceof NoConnectionError){
			showError(-1001, noConnectionMessage);
		}else if(error instanceof NetworkError){
			showError(-1002, timeoutMessage);
		}else if(error instanceof ServerResponseError){
			handleVolleyError(error);
		}else if(error instanceof AuthFailureError){
			showError(-1000, serverErrorMessage);
		}else if(error instanceof ParseError){
			showError(-1000, serverErrorMessage);
		}else if(error instanceof TimeoutError){
			showError(-1002, timeoutMessage);
		}else{
			showError(-1000, serverErrorMessage);
		}
	}
	
}
