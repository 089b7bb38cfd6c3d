// Stand-in for Fabric API's FabricClientCommandSource: who typed a client command; its feedback goes to chat.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class FabricClientCommandSource {
    public void sendFeedback(class_2561 message) {
        class_310.method_1551().field_1724.method_7353(message, false);
    }
}
