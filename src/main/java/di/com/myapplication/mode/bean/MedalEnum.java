/*
 * Maps medal type codes, the strings "1" to "8", to enum constants, and getValue returns each
 * constant's code.
 */
package di.com.myapplication.mode.bean;

/**
 * 勋章类型枚举
 */

public enum MedalEnum {
    /**普通*/
    TYPE_ORDINARY("1"),
    /**运动*/
    TYPE_MOTION("2"),
    /**美国梯*/
    TYPE_AMERICAN_TI("3"),
    /**美容*/
    TYPE_COSMETOLOGY("4"),
    /**美食*/
    TYPE_DELICIOUS_FOOD("5"),
    /**旅游*/
    TYPE_TRAVEL("6"),
    /**达人*/
    TYPE_MANUAL("7"),
    /**版主*/
    TYPE_MODERATOR("8");
    private String value = "";

    MedalEnum(String value) {
        this.value = value;
    }

    /**
     * Compares in declaration order, so "5" returns TYPE_DELICIOUS_FOOD, while an unmatched code
     * such as "9" or "" falls back to TYPE_ORDINARY. A null argument throws NullPointerException
     * because equals is called on it.
     */
    public static MedalEnum getEnum(String value){
        return (value.equals(TYPE_ORDINARY.getValue())) ? TYPE_ORDINARY : (value.equals(TYPE_MOTION.getValue())) ? TYPE_MOTION :
                (value.equals(TYPE_AMERICAN_TI.getValue())) ? TYPE_AMERICAN_TI : (value.equals(TYPE_COSMETOLOGY.getValue())) ? TYPE_COSMETOLOGY :
                (value.equals(TYPE_DELICIOUS_FOOD.getValue())) ? TYPE_DELICIOUS_FOOD : (value.equals(TYPE_TRAVEL.getValue())) ? TYPE_TRAVEL :
                (value.equals(TYPE_MANUAL.getValue())) ? TYPE_MANUAL : (value.equals(TYPE_MODERATOR.getValue())) ? TYPE_MODERATOR : TYPE_ORDINARY;
    }

    public String getValue() {
        return value;
    }
}
