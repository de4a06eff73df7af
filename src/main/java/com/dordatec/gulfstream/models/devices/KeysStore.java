/*
 * Stores the list of contactless keys as a JSON cache file through CacheManager, one entry per
 * agreement and panel. Methods without explicit ids use the agreement and panel currently selected
 * in Settings. getData returns null when no entry exists. convertFormat moves an entry keyed only
 * by agreement to the per-panel key and deletes the old one. The class is static-only and keeps no
 * state of its own.
 */
package com.dordatec.gulfstream.models.devices;

import com.briletec.utils.CacheManager;
import com.ironwaterstudiolegacy.server.serializers.JsonSerializer;
import com.ironwaterstudiolegacy.server.serializers.Serializer;
import com.ironwaterstudiolegacy.utils.FileUtils;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class KeysStore {
    private static final String KEY_KEYS = "keys-";

    /**
     * Private so the class is never instantiated.
     */
    private KeysStore() {}

    public static ArrayList<ContactlessKey> getData() {
        Settings settings = Settings.INSTANCE;
        File file = CacheManager.INSTANCE.getFile(buildKey(KEY_KEYS, settings.getSelectedAgreementId(), settings.getSelectedPanelId()));

        if (file == null || !file.exists()) return null;

        // The result is read as ContactlessKeys, which the return type requires to be an
        // ArrayList<ContactlessKey>.
        return Serializer.get(JsonSerializer.class).read(FileUtils.readFile(file), ContactlessKeys.class);
    }

    public static boolean hasCache() {
        Settings settings = Settings.INSTANCE;
        return hasCache(settings.getSelectedAgreementId(), settings.getSelectedPanelId());
    }

    /**
     * Checks only that the file exists; the contents are not read or validated.
     */
    public static boolean hasCache(int selectedAgreementId, int panelId) {
        File file = CacheManager.INSTANCE.getFile(buildKey(KEY_KEYS, selectedAgreementId, panelId));
        return file != null && file.exists();
    }

    public static void removeCache(int selectedAgreementId, int panelId) {
        removeCache(selectedAgreementId, panelId, KEY_KEYS);
    }

    private static void removeCache(int selectedAgreementId, int panelId, String key) {
        CacheManager.INSTANCE.removeData(buildKey(key, selectedAgreementId, panelId));
    }

    /**
     * Writes under the currently selected agreement and panel, so it must be called while the
     * intended panel is selected.
     */
    public static void saveData(ArrayList<ContactlessKey> contactlessKeys) {
        writeToFile(contactlessKeys, KEY_KEYS);
    }

    private static void writeToFile(ArrayList<ContactlessKey> contactlessKeys, String key) {
        Settings settings = Settings.INSTANCE;
        writeToFile(contactlessKeys, settings.getSelectedAgreementId(), settings.getSelectedPanelId(), key);
    }

    private static void writeToFile(ArrayList<ContactlessKey> contactlessKeys, int selectedAgreementId, int panelId, String key) {
        try {
            File file = CacheManager.INSTANCE.createEmptyFile(buildKey(key, selectedAgreementId, panelId), 315360000000L, ".cache");

            // A null file means nothing is saved, and the caller is not told.
            if (file == null) return;

            if (!file.exists()) {
                file.createNewFile();
            }

            FileUtils.writeFile(file, Serializer.get(JsonSerializer.class).write(contactlessKeys));
        } catch (IOException e) {
            // Write failures are printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * ("keys-", 5, 2) gives "keys-5-2"; the char is appended as text because the left side is
     * already a String.
     */
    private static String buildKey(String key, int selectedAgreementId, int panelId) {
        return key + selectedAgreementId + '-' + panelId;
    }

    public static void convertFormat(int selectedAgreementId, int panelId) {
        ArrayList<ContactlessKey> contactlessKeys = readOldFormat(selectedAgreementId);

        if (contactlessKeys == null) return;

        // The data is written only if the panel exists for that agreement.
        if (ObjectManager.instanceFor(selectedAgreementId).getPanel(panelId) != Agreement.NO_PANEL) {
            writeToFile(contactlessKeys, selectedAgreementId, panelId, KEY_KEYS);
        }

        // Runs whether or not a new entry was written, so the old data is gone either way.
        removeOldCache(selectedAgreementId);
    }

    private static ArrayList<ContactlessKey> readOldFormat(int selectedAgreementId) {
        File file = CacheManager.INSTANCE.getFile(buildOldKey(selectedAgreementId));

        if (file == null || !file.exists()) return null;

        return Serializer.get(JsonSerializer.class).read(FileUtils.readFile(file), ContactlessKeys.class);
    }

    private static void removeOldCache(int selectedAgreementId) {
        CacheManager.INSTANCE.removeData(buildOldKey(selectedAgreementId));
    }

    /**
     * For agreement 5 this gives "keys-5", which can never equal a per-panel key such as
     * "keys-5-2".
     */
    private static String buildOldKey(int selectedAgreementId) {
        return KEY_KEYS + selectedAgreementId;
    }
}
