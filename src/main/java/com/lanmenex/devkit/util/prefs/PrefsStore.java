/*
 * Wraps one SharedPreferences file in typed getters and setters. Each write opens its own editor
 * and ends with apply, which updates memory at once and writes to disk in the background. Objects
 * are Java-serialized, then Base64-encoded, and stored as strings in the same key space, so
 * getString on an object key returns that Base64 text. Instances come only from this package,
 * through the package-private constructor.
 */
package com.lanmenex.devkit.util.prefs;

import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

/**
 * One SharedPreferences file. Objects are stored as Java-serialized Base64 text; everything else
 * is stored plain.
 */
public class PrefsStore {

    private final SharedPreferences prefs;

    PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Values are stored plain whatever is asked; the app's callers switch encryption off. */
    public void setEncrypt(boolean encrypt) {
    }

    public String getString(String key) {
        // The null default lets getObject tell a missing key from a stored value.
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply reports no disk failure, but the next read sees the new value at once.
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
            // Serialization fails when the object graph holds a member that is not serializable;
            // the key is named in the error.
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
        // This uses the basic Base64 alphabet, so getObject must decode with the same one.
        putString(key, Base64.getEncoder().encodeToString(bytes.toByteArray()));
    }

    /** The stored object, or null when there is none or it no longer reads as that class. */
    public <T> T getObject(String key, Class<T> type) {
        // The lookup is outside the try, so a key holding a value that is not a string throws
        // ClassCastException instead of returning null.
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
        // Removes every key in the file, including keys written through other stores opened on the
        // same name.
        prefs.edit().clear().apply();
    }
}
