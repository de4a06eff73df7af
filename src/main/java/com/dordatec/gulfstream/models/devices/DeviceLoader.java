/*
 * Moves cached Temperatures and SmartPlugs lists from an entry keyed by agreement alone to one
 * keyed by agreement and panel. The public convertFormat reads each old entry as JSON, rewrites it
 * under the new key only when ObjectManager knows the panel for that agreement, and then deletes
 * the old entry. If a type has no old entry, it is skipped. All methods are static and share state
 * only through CacheManager.
 */
package com.dordatec.gulfstream.models.devices;

import androidx.lifecycle.LifecycleObserver;

import com.briletec.utils.CacheManager;
import com.ironwaterstudiolegacy.server.serializers.JsonSerializer;
import com.ironwaterstudiolegacy.server.serializers.Serializer;
import com.ironwaterstudiolegacy.utils.FileUtils;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.agreements.Agreement;

import java.io.File;
import java.io.IOException;

@Deprecated
public abstract class DeviceLoader implements LifecycleObserver {
    private static final String KEY_TEMPERATURE = "temperature-";
    private static final String KEY_SMART_PLUGS = "smartPlugs-";

    private static void writeToFile(Object devices, int selectedAgreementId, int panelId, String key) {
        try {
            File file = CacheManager.INSTANCE.createEmptyFile(buildKey(key, selectedAgreementId, panelId), 315360000000L, ".cache");

            // A null from createEmptyFile means nothing is written for this key.
            if (file == null) return;

            if (!file.exists()) {
                file.createNewFile();
            }

            FileUtils.writeFile(file, Serializer.get(JsonSerializer.class).write(devices));
        } catch (IOException e) {
            // The IOException is printed and swallowed, so callers cannot tell that the write
            // failed.
            e.printStackTrace();
        }
    }

    /**
     * The left operand is already a String, so '-' is appended as text, not added as a number:
     * ("smartPlugs-", 7, 3) gives "smartPlugs-7-3".
     */
    private static String buildKey(String key, int selectedAgreementId, int panelId) {
        return key + selectedAgreementId + '-' + panelId;
    }

    public static void convertFormat(int selectedAgreementId, int panelId) {
        convertFormat(readOldFormat(Temperatures.class, selectedAgreementId, KEY_TEMPERATURE), selectedAgreementId, panelId, KEY_TEMPERATURE);
        convertFormat(readOldFormat(SmartPlugs.class, selectedAgreementId, KEY_SMART_PLUGS), selectedAgreementId, panelId, KEY_SMART_PLUGS);
    }

    private static void convertFormat(Object devices, int selectedAgreementId, int panelId, String keySmartPlugs) {
        if (devices == null) return;

        if (ObjectManager.instanceFor(selectedAgreementId).getPanel(panelId) != Agreement.NO_PANEL) {
            writeToFile(devices, selectedAgreementId, panelId, keySmartPlugs);
        }

        // Runs whether or not the panel exists, so the old entry is dropped even when no new one
        // was written.
        removeOldCache(selectedAgreementId, keySmartPlugs);
    }

    private static <T> T readOldFormat(Class<T> clazz, int selectedAgreementId, String key) {
        File file = CacheManager.INSTANCE.getFile(buildOldKey(key, selectedAgreementId));

        // A missing entry returns null, which makes convertFormat skip this device type.
        if (file == null || !file.exists()) return null;

        return Serializer.get(JsonSerializer.class).read(FileUtils.readFile(file), clazz);
    }

    private static void removeOldCache(int selectedAgreementId, String key) {
        CacheManager.INSTANCE.removeData(buildOldKey(key, selectedAgreementId));
    }

    private static String buildOldKey(String key, int selectedAgreementId) {
        return key + selectedAgreementId;
    }
}
