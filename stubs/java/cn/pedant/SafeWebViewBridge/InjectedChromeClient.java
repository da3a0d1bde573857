// Stand-in for SafeWebViewBridge's InjectedChromeClient (injects window.<name> into the page; its calls reach the class's public static (WebView, ...) methods through prompt()).
package cn.pedant.SafeWebViewBridge;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers a page's calls on window.<injectedName> by reading each prompt message as JSON, calling
 * the public static method of that name whose first parameter is a WebView, with the page's
 * arguments after the view, and returning {code, result} as JSON, with code 200 on success and 500
 * for an unknown name or a failed call.
 */
public class InjectedChromeClient extends WebChromeClient {

    private final Map<String, Method> methods = new HashMap<String, Method>();
    private final String preloadJs;
    private boolean injected;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        StringBuilder js = new StringBuilder("javascript:(function(){var o=window.").append(injectedName)
                .append("={};function c(m,a){return JSON.parse(prompt(JSON.stringify({method:m,args:")
                .append("Array.prototype.slice.call(a)}))).result;}");
        for (Method method : injectedCls.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())
                    && types.length > 0 && types[0] == WebView.class) {
                methods.put(method.getName(), method);
                js.append("o.").append(method.getName()).append("=function(){return c('")
                        .append(method.getName()).append("',arguments);};");
            }
        }
        preloadJs = js.append("})()").toString();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    /** Reported as handled: the page's confirm waits for the answer of the dialog the subclass shows. */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Injected once per page, after the page has started loading.
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl(preloadJs);
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        result.confirm(call(view, message));
        return true;
    }

    private String call(WebView view, String message) {
        try {
            JSONObject request = new JSONObject(message);
            Method method = methods.get(request.getString("method"));
            if (method == null) {
                return new JSONObject().put("code", 500).put("result", "method not found").toString();
            }
            Class<?>[] types = method.getParameterTypes();
            JSONArray args = request.optJSONArray("args");
            Object[] values = new Object[types.length];
            values[0] = view;
            for (int i = 1; i < types.length; i++) {
                Object arg = args == null || args.isNull(i - 1) ? null : args.get(i - 1);
                values[i] = arg == null ? null : convert(arg, types[i]);
            }
            return new JSONObject().put("code", 200).put("result", method.invoke(null, values)).toString();
        } catch (Exception e) {
            return "{\"code\":500,\"result\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
    }

    private static Object convert(Object arg, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return ((Number) arg).intValue();
        } else if (type == long.class || type == Long.class) {
            return ((Number) arg).longValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) arg).doubleValue();
        } else if (type == String.class) {
            return String.valueOf(arg);
        }
        return arg;
    }
}
