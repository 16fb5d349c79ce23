/*
 * Maps each OrderType ordinal to a case number from 1 to 4 for switch dispatch; for example,
 * MAGICBAG.ordinal() reads 2.
 */
package app.di;

import com.app.tgtg.model.remote.order.OrderType;

public abstract class OrderTypeSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values(), so ordinals not set below keep 0.
        int[] mapping = new int[OrderType.values().length];
        // A NoSuchFieldError for a constant missing at runtime only skips that entry.
        try {
            mapping[OrderType.MANUFACTURER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderType.MAGICBAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderType.FLASH_SALES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderType.CHARITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
