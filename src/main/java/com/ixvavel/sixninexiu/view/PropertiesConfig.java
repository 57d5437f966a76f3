package com.ixvavel.sixninexiu.view;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import app.core.AppGlobals;

/**
 * A small key-value store kept as a properties file in the app's files folder; LoginRequest keeps
 * its daily one-key-register counter ("RC") here. Values survive restarts.
 */
public class PropertiesConfig {

    private static final String FILE_NAME = "config.properties";

    private static PropertiesConfig instance;

    private final Properties properties = new Properties();
    private final File file;

    private PropertiesConfig(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized PropertiesConfig getInstance() {
        if (instance == null) {
            instance = new PropertiesConfig(AppGlobals.appContext);
        }
        return instance;
    }

    /** The stored value of the key, or null when there is none. */
    public synchronized String getProperty(String key) {
        return properties.getProperty(key);
    }

    /** Stores the value under the key and writes the file. */
    public synchronized void setProperty(String key, String value) {
        properties.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
