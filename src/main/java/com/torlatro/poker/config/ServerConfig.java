/*
 * Resolves the hosts and ports for the app API, IM and game servers, caching each one in a static
 * field after the first read from the "appSetting" preference store. Because
 * isServerOverrideEnabled returns false, the app and IM getters return built-in defaults and their
 * setters store nothing. The game host and port are not gated that way: they are always read from
 * and written to preferences. Setters update the cached field and the stored value together, so
 * later getters see the new value without reloading.
 */
package com.torlatro.poker.config;

import android.text.TextUtils;

import com.torlatro.poker.MyApplication;
import com.lanmenex.devkit.util.prefs.PrefsManager;
import com.lanmenex.devkit.util.prefs.PrefsStore;

public class ServerConfig {

    /**
     * -1 for a port and null for a host mean "not loaded yet"; the port setters reject negatives,
     * so -1 is never stored.
     */
    private static int appPort = -1;
    private static String appHost;
    private static String imHost;
    private static int imPort = -1;
    private static String gameHost;
    private static int gamePort = -1;


    public static String getAppBaseUrl() {
        if (isServerOverrideEnabled()) {
            if (appHost == null) {
                reloadServerConfig();
            }
            return buildHttpUrl(appHost, appPort);
        } else {
            return buildHttpUrl("en-api.app.example", 80);
        }
    }

    private static String buildHttpUrl(String host, int port) {
        if (port != 80 && port != 0) {
            return "http://" + host + ":" + port + "/";
        } else {
            return "http://" + host + "/";
        }
    }

    public static void setAppPort(int appPort) {
        if (isServerOverrideEnabled() && appPort >= 0) {
            ServerConfig.appPort = appPort;
            getSettings().putInt("app_port", appPort);
        }
    }

    public static void setAppHost(String appHost) {
        if (isServerOverrideEnabled()) {
            // The local parameter is replaced by its normalized form before the empty check, so
            // input that normalizes to "" is ignored.
            appHost = normalizeHost(appHost);
            if (!TextUtils.isEmpty(appHost)) {
                ServerConfig.appHost = appHost;
                getSettings().putString("app_host", appHost);
            }
        }
    }

    /**
     * Each getter loads only fields still at null or -1, so values already cached are not re-read
     * from preferences by this call.
     */
    public static void reloadServerConfig() {
        getAppHost();
        getAppPort();
        getImHost();
        getImPort();
        getGameHost();
        getGamePort();
    }

    public static void setImPort(int imPort) {
        if (isServerOverrideEnabled() && imPort >= 0) {
            ServerConfig.imPort = imPort;
            getSettings().putInt("im_port", imPort);
        }
    }

    public static void setImHost(String imHost) {
        if (isServerOverrideEnabled()) {
            imHost = normalizeHost(imHost);
            if (!TextUtils.isEmpty(imHost)) {
                ServerConfig.imHost = imHost;
                getSettings().putString("im_host", imHost);
            }
        }
    }

    public static String getAppHost() {
        if (isServerOverrideEnabled()) {
            if (appHost == null) {
                appHost = getSettings().getString("app_host", "en-api.app.example");
            }
            return appHost;
        } else {
            return "en-api.app.example";
        }
    }

    /**
     * Unlike the app and IM setters, this one is not gated by the override flag.
     */
    public static void setGamePort(int gamePort) {
        if (gamePort >= 0) {
            ServerConfig.gamePort = gamePort;
            getSettings().putInt("game_port", gamePort);
        }
    }

    public static void setGameHost(String gameHost) {
        gameHost = normalizeHost(gameHost);
        if (!TextUtils.isEmpty(gameHost)) {
            ServerConfig.gameHost = gameHost;
            getSettings().putString("game_host", gameHost);
        }
    }

    public static int getAppPort() {
        int defaultPort = 80;
        if (isServerOverrideEnabled()) {
            if (appPort == -1) {
                appPort = getSettings().getInt("app_port", defaultPort);
            }
            return appPort;
        } else {
            return defaultPort;
        }

    }

    private static String normalizeHost(String host) {
        String result = host.toLowerCase();
        if (result.startsWith("http://")) {
            result = result.substring("http://".length(), result.length());
        }

        if (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    public static String getImHost() {
        if (isServerOverrideEnabled()) {
            if (imHost == null) {
                imHost = getSettings().getString("im_host", "en-im.app.example");
            }
            return imHost;
        }
        return "en-im.app.example";


    }

    public static int getImPort() {
        if (isServerOverrideEnabled()) {
            int defaultPort = 28001;
            if (imPort == -1) {
                imPort = getSettings().getInt("im_port", defaultPort);
            }
            return imPort;
        }

        return 28001;

    }

    public static String getGameHost() {
        // When nothing is stored, the host stays null and preferences are queried again on every
        // call.
        if (gameHost == null) {
            gameHost = getSettings().getString("game_host", null);
        }

        return gameHost;
    }

    public static int getGamePort() {
        // A missing value loads as 0, which is cached, so preferences are read only once; port 0
        // also counts as "no port" in buildHttpUrl.
        if (gamePort == -1) {
            gamePort = getSettings().getInt("game_port", 0);
        }

        return gamePort;
    }

    // Overriding the app and IM servers is switched off; the built-in hosts are always used
    private static boolean isServerOverrideEnabled() {
        return false;
    }

    private static PrefsStore getSettings() {
        return PrefsManager.get(MyApplication.getInstance(), "appSetting", false);
    }

}
