package com.mivavik.questionManage.utils;

public class Constants {

    /**
     * The screen type of a section, from the first part of its (dotted) category id.
     */
    public static String getType(String categoryId) {
        if (categoryId == null) {
            return "";
        }
        // split takes a regex, hence the escaped dot. Example: "3.12.4" gives "3", which is
        // "Terminology". An id without a dot is compared whole, so "12" gives "".
        switch (categoryId.split("\\.")[0]) {
            case "1":
                return "Questions";
            case "2":
                return "Quiz";
            case "3":
                return "Terminology";
            case "4":
                return "Mnemonics";
            case "5":
                return "Bullet";
            case "6":
                return "Dictionary";
            case "7":
                return "Multimedia";
            case "8":
                return "Help";
            case "9":
                return "More";
            default:
                return "";
        }
    }

    /**
     * P1, P2 and P3 are the paid plans; P0 is the free 24 hours.
     */
    public static boolean paidAppPlan(String plan) {
        // Comparing on the literal makes a null plan false, not an exception.
        return "P1".equals(plan) || "P2".equals(plan) || "P3".equals(plan);
    }

    public static String getPlanName(String plan) {
        // Unlike paidAppPlan, plan must not be null. Any other value, "P0" included, is "Free".
        switch (plan) {
            case "P1":
                return "Three Months";
            case "P2":
                return "Six Months";
            case "P3":
                return "One Year";
            default:
                return "Free";
        }
    }
}
