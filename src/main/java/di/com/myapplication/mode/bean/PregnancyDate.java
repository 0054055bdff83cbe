/*
 * Stands for one day of the pregnancy calendar. The date is kept as three separate year, month and
 * day strings, next to a position string, the last menstruation time and a selected flag. All
 * fields have setters, and the class is Serializable so a whole day can be written out as one
 * object.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

/**
 * 孕期日历的一天
 */
public class PregnancyDate implements Serializable {
    private String year;
    private String month;
    private String day;
    private String position;
    private String lastmenstruationtime;
    /**
     * The only boolean here; it starts false, and setSelected lets the calendar mark or clear a
     * day.
     */
    private boolean selected;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLastmenstruationtime() {
        return lastmenstruationtime;
    }

    public void setLastmenstruationtime(String lastmenstruationtime) {
        this.lastmenstruationtime = lastmenstruationtime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
