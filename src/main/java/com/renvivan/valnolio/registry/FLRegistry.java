/*
 * Registers blocks and items with Forge, either right away through ForgeRegistries or later
 * through registry events. registerBlock and registerItem record each object in static pending
 * lists, then try direct registration and swallow any failure. The two event handlers register
 * whatever is still missing from the global registry. Non-static handlers only run when an
 * instance is subscribed to the event bus. The class also builds recipe names, tile entity keys
 * and creative tabs.
 */
package com.renvivan.valnolio.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * 注册助手
 */
public class FLRegistry {

    public static final List<Block> PENDING_BLOCKS = new ArrayList<>();
    public static final List<Item> PENDING_ITEMS = new ArrayList<>();

    /**
     * 注册方块 (兼容 Forge 注册生命周期)
     */
    public static void registerBlock(Block block) {
        // The equals-based check keeps duplicates out, so the event handler never sees the same
        // block twice.
        if (!PENDING_BLOCKS.contains(block)) {
            PENDING_BLOCKS.add(block);
        }
        
        // A null key means the block is not yet in the global registry.
        if (ForgeRegistries.BLOCKS.getKey(block) == null) {
            try {
                // The wrapping item block shares the block's registry name, and it is queued and
                // registered before the block itself.
                ItemBlock itemBlock = new ItemBlock(block);
                itemBlock.setRegistryName(block.getRegistryName());
                registerItem(itemBlock);
                ForgeRegistries.BLOCKS.register(block);
            } catch (Throwable ignored) {
                // 如果注册表已经封闭，后续交由 RegistryEvent 处理
            }
        }
    }

    /**
     * 注册物品
     */
    public static void registerItem(Item item) {
        if (!PENDING_ITEMS.contains(item)) {
            PENDING_ITEMS.add(item);
        }

        if (ForgeRegistries.ITEMS.getKey(item) == null) {
            try {
                ForgeRegistries.ITEMS.register(item);
            } catch (Throwable ignored) {
                // 如果注册表已经封闭，后续交由 RegistryEvent 处理
            }
        }
    }

    @SubscribeEvent
    public void onRegisterBlocks(RegistryEvent.Register<Block> event) {
        for (Block b : PENDING_BLOCKS) {
            // This check runs again here because direct registration may already have succeeded
            // earlier.
            if (ForgeRegistries.BLOCKS.getKey(b) == null) {
                event.getRegistry().register(b);
            }
        }
    }

    @SubscribeEvent
    public void onRegisterItems(RegistryEvent.Register<Item> event) {
        for (Item i : PENDING_ITEMS) {
            if (ForgeRegistries.ITEMS.getKey(i) == null) {
                event.getRegistry().register(i);
            }
        }
    }

    /**
     * This counter is shared by every recipe and never reset, so each name is unique within one
     * run but depends on call order.
     */
    private static int recipeCount = 0;

    /**
     * 配方注册名 (输出物品名加序号, 同一物品的多个配方互不覆盖)
     */
    public static ResourceLocation recipeName(ItemStack output) {
        // An output named modid:ingot with the counter at 3 yields modid:ingot_3, and the counter
        // becomes 4.
        return new ResourceLocation(output.func_77973_b().getRegistryName() + "_" + recipeCount++);
    }

    /**
     * 注册 TileEntity
     */
    public static void registerTileEntity(Class<? extends TileEntity> clazz, String modId, String name) {
        GameRegistry.registerTileEntity(clazz, 
            new ResourceLocation(modId, name));
    }

    /**
     * 创建创造模式物品栏标签
     */
    public static CreativeTabs createCreativeTab(String name, 
            Supplier<ItemStack> iconSupplier) {
        return new CreativeTabs(name) {
            @Override
            public ItemStack func_78016_d() {
                // The supplier runs on every call, not once, so it may build a new stack each
                // time.
                return iconSupplier.get();
            }
        };
    }
}
