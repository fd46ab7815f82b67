/*
 * Supplies the app's palette as packed ARGB ints. Base colors are built from RGB triples through
 * convertRGB, and derived colors rescale the alpha of a base through getColorWithAlpha.
 * calculateDailyLimitColor separately maps a used-to-total ratio onto one of three fixed hex
 * colors.
 */
package com.mivavik.ldc.utils;

import android.graphics.Color;
import android.os.Build;

public class ColorUtility {
    /*  *************************************************** ALL MANAGED COLORS ********************************************/
    public static int getYellow() {
        // Every convertRGB result is fully opaque, e.g. (255, 185, 0) packs to 0xFFFFB900.
        return convertRGB(255, 185, 0);
    }

    public static int getLightYellow() {
        return convertRGB(255, 213, 102);
    }

    public static int getRed() {
        return convertRGB(208, 28, 16);
    }

    public static int getLightRed() {
        return convertRGB(217, 73, 64);
    }

    public static int getGreen() {
        return convertRGB(75, 216, 99);
    }

    public static int getFocusGreen() {
        return convertRGB(86, 169, 99);
    }

    public static int getDarkGreen() {
        return convertRGB(63, 181, 81);
    }

    public static int getLightGreen() {
        return convertRGB(129, 228, 145);
    }

    public static int getPurple() {
        return convertRGB(154, 122, 207);
    }

    public static int getLightPurple() {
        return convertRGB(180, 163, 217);
    }

    public static int getOrange() {
        return convertRGB(238, 141, 19);
    }

    public static int getBlue() {
        return convertRGB(74, 170, 225);
    }

    public static int getLightBlue() {
        return convertRGB(148, 204, 235);
    }

    /*  ***************************************************************************************************************/


    /*  ************************************************** ALL GREY COLORS ********************************************/
    public static int getLightGrey() {
        return convertRGB(219, 219, 219);
    }

    public static int getLightestGrey() {
        return convertRGB(235, 235, 235);
    }


    /*  ***************************************************************************************************************/

    public static int getPremiumTag() {
        // getYellow is opaque, so the result keeps 70% of full alpha with the yellow channels
        // unchanged.
        return getColorWithAlpha(getYellow(), 0.7f);
    }

    /*  ******************************************** GENERAL USE COLOR ************************************************/

    public static int getButtonColor() {
        return getColorWithAlpha(getDarkGreen(), 1f);
    }

    public static int getDisabledButtonColor() {
        // Alpha 255 scaled by 0.5 gives Math.round(127.5) = 128, a half-transparent button color.
        return getColorWithAlpha(getDarkGreen(), 0.5f);
    }

    public static int getHighLightedButtonColor() {
        return getColorWithAlpha(getDarkGreen(), 0.3f);
    }

    public static int getLogoGreen() {
        return getColorWithAlpha(convertRGB(156, 186, 54), 0.5f);
    }

    public static int getLotusIconColor() {
        // getLogoGreen already has alpha 128, so this 0.7 ratio compounds onto that rather than
        // onto 255.
        return getColorWithAlpha(getLogoGreen(), 0.7f);
    }

    public static int getDarkLogoGreen() {
        return getColorWithAlpha(convertRGB(156, 186, 54), 0.8f);
    }

    public static int getAdvancedColor() {
        return getColorWithAlpha(convertRGB(112, 112, 112), 1f);
    }

    public static int getBottomNavDefaultColor() {
        return getColorWithAlpha(convertRGB(0, 0, 0), 0.3f);
    }

    public static int getBottomNavSettingsSelectedColor() {
        return convertRGB(87, 87, 87);
    }

    /*  ***************************************************************************************************************/


    public static int convertRGB(int r, int g, int b) {

        // Both branches give the same int for inputs in 0..255. The manual branch does not clamp,
        // so larger values spill into neighbouring channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Color.rgb(r, g, b);
        } else {
            //ARGB
            return 0xFF000000 | ((r << 0x10) | (g << 8) | b);
        }
    }

    public static int getColorWithAlpha(int color, float ratio) {
        int newColor = 0;
        // Scales whatever alpha the input already has, so chained calls multiply their ratios. A
        // ratio outside 0..1 is not clamped here.
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    public static int calculateDailyLimitColor(int usedAmount, int totalAmount) {
        String colorCode = "";
        // Integer division truncates, so 139 used of 200 gives 69 rather than 69.5 and still
        // counts as green. A totalAmount of 0 throws ArithmeticException, and usedAmount times 100
        // can overflow int for very large inputs.
        int percentage = usedAmount * 100 / totalAmount;
        // Bands are: below 70 (including negative usage) is green, 70 through 100 is yellow, and
        // above 100 is red. For example, 35 of 50 is exactly 70 and lands in yellow.
        if (percentage < 70)
            colorCode = "green";
        else if (percentage >= 70 && percentage <= 100)
            colorCode = "yellow";
        else
            colorCode = "red";
        // The string code is only an intermediate label. Each case parses its fixed six-digit hex
        // literal into an opaque color int.
        switch (colorCode) {

            case "green": {
                return Color.parseColor("#76e188");
            }

            case "yellow": {
                return Color.parseColor("#fdc42e");
            }

            case "red": {
                return Color.parseColor("#d8453b");
            }

        }
//
//        When the daily limiter is between 0-70%, the limiter number should appear green #76e188.
//
//        When the daily limiter is between 70-100%, the limiter number should appear yellow #fdc42e.
//
//        When the daily limiter is in overtime (more than 100%), the limiter number should appear red #d8453b.
        return 0;
    }
}
