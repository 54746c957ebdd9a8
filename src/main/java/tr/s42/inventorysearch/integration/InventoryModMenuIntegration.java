/*
 * Lets Mod Menu open the config screen, passing Mod Menu's current screen as the parent for
 * createConfigScreen.
 */
package tr.s42.inventorysearch.integration;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import tr.s42.inventorysearch.config.InventoryConfigScreens;

public class InventoryModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return screen -> InventoryConfigScreens.createConfigScreen(screen);
    }
}
