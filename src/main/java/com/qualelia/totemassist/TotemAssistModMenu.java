/*
 * Gives Mod Menu a factory that builds the settings screen, with the opening screen as parent.
 */
package com.qualelia.totemassist;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class TotemAssistModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return TotemAssistConfigScreen::create;
    }
}
