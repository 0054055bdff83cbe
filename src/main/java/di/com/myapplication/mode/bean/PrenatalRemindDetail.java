/*
 * Carries the details of one prenatal check reminder as eight text fields with plain accessors,
 * and is Serializable.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

public class PrenatalRemindDetail implements Serializable {
    private String special;//特殊检查
    private String routine;//常规检查
    private String ready;//检查要作的准备
    /**
     * The day count is text, so it must be parsed before any date or range arithmetic. The caller
     * has to handle a null or non-numeric value.
     */
    private String pregnancy;//检查时间（天数）
    /**
     * The record flag is compared as the strings "0" and "1", not as a boolean or an int.
     */
    private String isRecord;//是否记录（0不记录，1记录）
    private String items;//检查项目
    private String objective;//检查目的
    private String remind;//检查提醒

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getRoutine() {
        return routine;
    }

    public void setRoutine(String routine) {
        this.routine = routine;
    }

    public String getReady() {
        return ready;
    }

    public void setReady(String ready) {
        this.ready = ready;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    public void setPregnancy(String pregnancy) {
        this.pregnancy = pregnancy;
    }

    public String getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }
}
