package com.lanmenex.devkit.util.prefs;

import android.content.SharedPreferences;

import com.lanmenex.devkit.core.codec.AesUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * One SharedPreferences file. Objects are stored as Java-serialized Base64 text. With encrypt on,
 * strings and objects are stored AES-encrypted under the file name; numbers and booleans are stored
 * plain.
 */
public class PrefsStore {

    private final SharedPreferences prefs;
    private final byte[] secret;
    private boolean encrypt;

    PrefsStore(SharedPreferences prefs, String name, boolean encrypt) {
        this.prefs = prefs;
        this.secret = name.getBytes(StandardCharsets.UTF_8);
        this.encrypt = encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        String value = prefs.getString(key, null);
        if (value == null) {
            return defValue;
        }
        return encrypt ? new String(AesUtils.decrypt(Base64.getDecoder().decode(value), secret),
                StandardCharsets.UTF_8) : value;
    }

    public void putString(String key, String value) {
        if (encrypt && value != null) {
            value = Base64.getEncoder().encodeToString(
                    AesUtils.encrypt(value.getBytes(StandardCharsets.UTF_8), secret));
        }
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putObject(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
        putString(key, Base64.getEncoder().encodeToString(bytes.toByteArray()));
    }

    /** The stored object, or null when there is none or it no longer reads as that class. */
    public <T> T getObject(String key, Class<T> type) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.getDecoder().decode(value)))) {
            return type.cast(in.readObject());
        } catch (IOException | ClassNotFoundException | ClassCastException | IllegalArgumentException e) {
            return null;
        }
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
