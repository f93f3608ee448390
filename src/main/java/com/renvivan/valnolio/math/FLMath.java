package com.renvivan.valnolio.math;

/**
 * 数学助手
 */
public class FLMath {

    /**
     * 把数值限制在 [min, max] 之间
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
