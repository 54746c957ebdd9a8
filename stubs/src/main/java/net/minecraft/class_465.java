// Stand-in for Minecraft's container screen: a handler's slots drawn in a 176x166 panel
// centred on the screen.
package net.minecraft;

/**
 * Unlike Minecraft's, it draws no background, slot highlight or tooltip, only the title and each
 * non-empty slot's item.
 */
public class class_465<T extends class_1703> extends class_437 {
    private final T handler;
    public int field_2776;
    public int field_2800;

    public class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - 176) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25303(field_22793, title.getString(), field_2776 + 8, field_2800 + 6, 0xFF404040);
        for (class_1735 slot : handler.field_7761) {
            if (!slot.method_7677().method_7960()) {
                context.method_51427(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
            }
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
