/*
 * Memberless class given to JsWebChromeClient as the injected bridge type.
 */
package com.torlatro.poker.ui.common;

public class JsBridge {
}
