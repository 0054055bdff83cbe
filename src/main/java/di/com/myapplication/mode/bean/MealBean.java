/*
 * Immutable recipe dish. All seven values are passed to the constructor as strings and can only be
 * read back.
 */
package di.com.myapplication.mode.bean;

/**
 * 食谱里的一道菜
 */
public class MealBean {
    private String kcal;//热量，如 "120_千卡"
    private String img;
    private String oil;
    private String salt;
    private String name;
    private String weight;//克
    private String type;//餐次，如 "晚加餐"

    /**
     * Stores the arguments in the order kcal, img, oil, salt, name, weight, type. Because all of
     * them are strings, swapping two of them still compiles.
     */
    public MealBean(String kcal, String img, String oil, String salt, String name, String weight, String type) {
        this.kcal = kcal;
        this.img = img;
        this.oil = oil;
        this.salt = salt;
        this.name = name;
        this.weight = weight;
        this.type = type;
    }

    public String getKcal() {
        return kcal;
    }

    public String getImg() {
        return img;
    }

    public String getOil() {
        return oil;
    }

    public String getSalt() {
        return salt;
    }

    public String getName() {
        return name;
    }

    public String getWeight() {
        return weight;
    }

    public String getType() {
        return type;
    }
}
